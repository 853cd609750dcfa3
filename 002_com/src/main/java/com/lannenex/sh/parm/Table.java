/*
 * Holds an in-memory table of Row objects whose column layout lives in two shared structures that
 * must stay in step: the cols array gives column order and the colnames map gives each name's
 * position. Rows are created against the owning table through newRow or addRow, filled from
 * CommandData by appRow, reordered in place by the sort methods and copied into new tables by
 * copy. Adding columns updates both structures and then tells every existing row through
 * addColumns. Iteration goes through TableIterator, which reads rows by index.
 */
package com.lannenex.sh.parm;

import com.lannenex.sh.comm.JsonUnit;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

/**
 * 交易数据表
 *
 */
public class Table implements Serializable,Iterable<Row> {
	private static final long serialVersionUID = -8422022983338154974L;
	//数据行
	private ArrayList<Row> rows=new ArrayList<Row>();
	//默认列索引集合
	private HashMap<String,Integer> colnames=new HashMap<String,Integer>();
	//默认列
	private String[] cols=new String[0];

	/**
	 * 构建一个默认列的空表
	 */
	public Table() {
	}
	/**
	 * 构建一个表，默认包含如参数所述的列
	 * @param cols 列表
	 */
	public Table(String ...cols) {
		// A null or empty argument leaves the table with no columns. Names are stored as given,
		// without trimming, and a repeated name keeps the index of its last position in the map.
		if (cols==null || cols.length<=0) return;
		this.cols=new String[cols.length];
		for(int i=0;i<cols.length;i++) {	
			this.cols[i]=cols[i];
			this.colnames.put(this.cols[i], i);
		}
	}
	/**
	 * 构建一个表
	 * @param mutiCols 默认列的序列
	 */
	public Table(String[] ...mutiCols) {
		// Merges several column lists into one. Names are trimmed, null or blank names are dropped
		// and repeats are kept only at their first position, so {"a"," b"},{"b","c"} gives a, b,
		// c.
		List<String> list=new LinkedList<String>();
		for(String[] cols:mutiCols) {
			if (cols==null || cols.length<=0) continue;
			for(String col:cols) {
				col=col==null?"":col.trim();
				if (col.length()<=0) continue;
				if (list.contains(col)) continue;
				list.add(col);
			}
		}
		// Here cols is the field again, since the loop variable has gone out of scope.
		cols=new String[list.size()];
		for(int i=0;i<cols.length;i++) {
			this.cols[i]=list.get(i);
			this.colnames.put(this.cols[i], i);
		}
	}
	/**
	 * 根据标量数据构建一个新表
	 * @param data 标量数据
	 */
	public Table(final CommandData data) {
		// The columns are the data's item names in the set's iteration order, and the data itself
		// becomes the first row.
		Set<String> set = data.getItemList();
		this.cols = set.toArray(new String[set.size()]);
		for(int i=0;i<this.cols.length;i++) {
			colnames.put(this.cols[i], i);
		}
		this.appRow(data);
	}
	/**
	 * 构建一个新表
	 * @param row 行数据
	 */
	public Table(Row row) {
		// The new table copies the source table's column array and index map, so renaming or
		// adding columns through either table leaves the other's index alone.
		this.cols=row.getTable().cols.clone();
		this.colnames=new HashMap<String,Integer>(row.getTable().colnames);
		// The row is copied with this table passed as its owner, not the source table.
		this.appRow(row.copy(this));
	}
	/**
	 * 获取默认列名对应的列索引
	 * @param name 默认列名
	 * @return 默认列索引,-1表示没有找到
	 */
	public int getColumnIdx(String name) {
		// The containsKey check avoids unboxing a null Integer for an unknown name.
		if (!this.colnames.containsKey(name)) return -1;
		return this.colnames.get(name);
	}
	/**
	 * 获取默认列列表
	 * @return 默认列列表
	 */
	public String[] getColumns() {
		// Returns the array itself, not a copy, so writing into it changes this table's column
		// names without touching colnames.
		return this.cols;
	}
	/**
	 * 重命名原有默认列
	 * @param oldCol 原有默认列名
	 * @param newCol 现默认列名
	 * @return 是否成功
	 */
	public boolean renameColumn(String oldCol,String newCol) {
		// Fails when newCol is already a column, including when it equals oldCol, or when oldCol
		// is missing. The position is kept, so renaming b to x in a,b,c gives a,x,c. Rows are not
		// told about the rename.
		if (this.colnames.containsKey(newCol)) return false;
		if (this.colnames.containsKey(oldCol)) {
			int i=this.colnames.get(oldCol);
			this.colnames.put(newCol, i);
			this.colnames.remove(oldCol);
			this.cols[i]=newCol;
			return true;
		}
		return false;
	}
	/**
	 * 表中增加新的列
	 * @param columns 列名集合
	 */
	public void addColumns(final String []columns) {
		if (columns==null || columns.length<=0) return;		
		ArrayList<String> columnlist=new ArrayList<String>();
		int j=0;
		// New names get positions after the existing ones, in input order. Names already present
		// or repeated in the input are skipped, so adding b,c,c,d to a,b gives a,b,c,d with c at 2
		// and d at 3.
		for(int i=0;i<columns.length;i++) {
			if (this.colnames.containsKey(columns[i])) continue;
			this.colnames.put(columns[i],j+this.cols.length);
			j++;
			columnlist.add(columns[i]);
		}
		
		String [] arr=columnlist.toArray(new String[0]);
		String [] cols=new String[this.cols.length+arr.length];
		System.arraycopy(this.cols, 0, cols, 0, this.cols.length);
		System.arraycopy(arr, 0, cols, this.cols.length, arr.length);
		this.cols=cols;
		
		// Each existing row is told about the change only after cols has been replaced by the
		// wider array.
		for(Row row:this.rows) {
			row.addColumns();
		}
	}
	/**
	 * 表中追加新的行
	 * @param row 新的行
	 */
	public void appRow(final Row row) {
		this.rows.add(row);
	}
	/**
	 * 根据标量追加新的行
	 * @param data 标量数据
	 */
	public void appRow(final CommandData data) {
		// The cast picks the String[] overload; a bare null would match both two-argument
		// overloads.
		this.appRow(data,(String[])null);
	}
	/**
	 * 根据标量追加新的行
	 * @param data 标量数据
	 * @param key 主键
	 */
	public void appRow(final CommandData data,String key) {
		this.appRow(data,key==null?null:new String[] {key});
	}
	/**
	 * 根据标量追加新的行
	 * @param data 标量数据
	 * @param keys 组合键
	 */
	public void appRow(final CommandData data,String [] keys) {
		if (data==null) return;				
		// If any key item is missing from the data, the method returns before a row is created, so
		// no partial row is left in the table.
		if (keys!=null && keys.length>0) {
			for(int i=0;i<keys.length;i++) {
				if (!data.exitItem(keys[i])) return;
			}			
		}
		// The row is appended before it is filled. Only items whose names are table columns are
		// copied; any other items of the data are ignored.
		Row row=this.addRow();
		for(int i=0;i<this.cols.length;i++) {
			if (!data.exitItem(this.cols[i])) continue;
			row.addColumn(this.cols[i],data.getParm(this.cols[i]));
		}
	}
	/**
	 * 返回表中行数
	 * @return 表中行数
	 */
	public int getRowCount() {
		return this.rows.size();
	}
	/**
	 * 获取指定索引的行
	 * @param idx 索引
	 * @return 行数据
	 */
	public Row getRow(int idx) {
		// An out-of-range index gives null instead of throwing; TableIterator's next passes its
		// index straight here.
		if (idx<0 || idx>=this.rows.size()) return null;
		return this.rows.get(idx);
	}
	/**
	 * 删除指定索引的数据行
	 * @param idx 索引
	 */
	public void delRow(int idx) {
		// An out-of-range index is ignored.
		if (idx<0 || idx>=this.rows.size()) return;
		this.rows.remove(idx);
	}
	/**
	 * 清除所有行
	 */
	public void clear() {
		this.rows.clear();
	}
	/**
	 * 生成一个新行，包括默认列，置NULL值
	 * @return 新行
	 */
	public Row newRow() {
		// The row is not added to the table; appRow(Row) appends it.
		return new Row(this);
	}
	/**
	 * 返回一个新行，包括默认列，置NULL，同时追加到表尾
	 * @return 新行
	 */
	public Row addRow() {
		Row row=new Row(this);
		rows.add(row);
		return row;
	}	
	/**
	 * 排序，String类型比较
	 * @param columns 比较的列组
	 */
	public void sort(String columns) {
		// The columns are a comma-separated list that is not trimmed, so "a, b" looks up " b".
		// Columns are compared left to right and the first differing one decides: with "a,b", rows
		// (x,2) and (x,1) tie on a and are ordered by b. A null argument throws here.
		// Collections.sort is stable, so rows equal on every column keep their order.
		if (columns.equals("")) return;
		final String [] columnlist=columns.split(",");
		Comparator<Row> comparator=new Comparator<Row>() {
			public int compare(Row row1,Row row2) {
				for(String column:columnlist) {
					String col1 = row1.getColumn(column).getStringColumn();
					String col2 = row2.getColumn(column).getStringColumn();
					if (!col1.equals(col2)) return col1.compareTo(col2);
				}				
				return 0;
			}
		};
		Collections.sort(this.rows, comparator);
	}
	/**
	 * 排序，Integer类型比较
	 * @param columns 比较的列组
	 */
	public void sortInteger(String columns) {
		// Same column rules as sort, but compares Integer values, so 9 comes before 10, where the
		// string sort puts 10 first.
		if (columns.equals("")) return;
		final String [] columnlist=columns.split(",");
		Comparator<Row> comparator=new Comparator<Row>() {
			public int compare(Row row1,Row row2) {
				for(String column:columnlist) {
					Integer col1 = row1.getColumn(column).getIntegerColumn();
					Integer col2 = row2.getColumn(column).getIntegerColumn();
					if (!col1.equals(col2)) return col1.compareTo(col2);
				}				
				return 0;
			}
		};
		Collections.sort(this.rows, comparator);
	}
	/**
	 * 排序，BigDecimal类型比较
	 * @param columns 比较的列组
	 */
	public void sortBigDecimal(String columns) {
		if (columns.equals("")) return;
		final String [] columnlist=columns.split(",");
		Comparator<Row> comparator=new Comparator<Row>() {
			public int compare(Row row1,Row row2) {
				for(String column:columnlist) {
					BigDecimal col1 = row1.getColumn(column).getBigDecimalColumn();
					BigDecimal col2 = row2.getColumn(column).getBigDecimalColumn();
					// compareTo ignores scale, so 1.0 and 1.00 count as equal and the next column
					// decides.
					if (col1.compareTo(col2) != 0) return col1.compareTo(col2);
				}				
				return 0;
			}
		};
		Collections.sort(this.rows, comparator);
	}
	/**
	 * 排序，Date类型比较
	 * @param columns 比较的列组
	 */
	public void sortDate(String columns) {
		// Same column rules as sort, comparing Date values.
		if (columns.equals("")) return;
		final String [] columnlist=columns.split(",");
		Comparator<Row> comparator=new Comparator<Row>() {
			public int compare(Row row1,Row row2) {
				for(String column:columnlist) {
					Date col1 = row1.getColumn(column).getDateColumn();
					Date col2 = row2.getColumn(column).getDateColumn();
					// An empty date sorts first; two empty dates leave the order to the next column.
					if (col1 == col2) continue;
					if (col1 == null || col2 == null) return col1 == null ? -1 : 1;
					if (!col1.equals(col2)) return col1.compareTo(col2);
				}				
				return 0;
			}
		};
		Collections.sort(this.rows, comparator);
	}
	/**
	 * 排序,String类型比较,倒序
	 * @param columns 比较的列组
	 */
	public void sortDesc(String columns) {
		if (columns.equals("")) return;
		final String [] columnlist=columns.split(",");
		Comparator<Row> comparator=new Comparator<Row>() {
			public int compare(Row row1,Row row2) {
				for(String column:columnlist) {
					String col1 = row1.getColumn(column).getStringColumn();
					String col2 = row2.getColumn(column).getStringColumn();
					// Negating the ascending result reverses the order; ties still fall through to
					// the next column.
					if (!col1.equals(col2)) return (0 - col1.compareTo(col2));
				}				
				return 0;
			}
		};
		Collections.sort(this.rows, comparator);
	}
	/**
	 * 排序,Integer类型比较,倒序
	 * @param columns 比较的列组
	 */
	public void sortIntegerDesc(String columns) {
		if (columns.equals("")) return;
		final String [] columnlist=columns.split(",");
		Comparator<Row> comparator=new Comparator<Row>() {
			public int compare(Row row1,Row row2) {
				for(String column:columnlist) {
					Integer col1 = row1.getColumn(column).getIntegerColumn();
					Integer col2 = row2.getColumn(column).getIntegerColumn();
					if (!col1.equals(col2)) return (0 - col1.compareTo(col2));
				}				
				return 0;
			}
		};
		Collections.sort(this.rows, comparator);
	}
	/**
	 * 排序,Date类型比较,倒序
	 * @param columns 比较的列组
	 */
	public void sortDateDesc(String columns) {
		if (columns.equals("")) return;
		final String [] columnlist=columns.split(",");
		Comparator<Row> comparator=new Comparator<Row>() {
			public int compare(Row row1,Row row2) {
				for(String column:columnlist) {
					Date col1 = row1.getColumn(column).getDateColumn();
					Date col2 = row2.getColumn(column).getDateColumn();
					// An empty date sorts first; two empty dates leave the order to the next column.
					if (col1 == col2) continue;
					if (col1 == null || col2 == null) return col1 == null ? -1 : 1;
					// Only non-empty dates are reversed; empty dates still come first, as in
					// sortDate.
					if (!col1.equals(col2)) return (0 - col1.compareTo(col2));
				}				
				return 0;
			}
		};
		Collections.sort(this.rows, comparator);
	}
	/**
	 * 排序，String类型比较,用于表数据为嵌入情况
	 * @param column 表字段
	 * @param innerColumn 表字段内含字段
	 */
	public void sortByInnerColumn(String column,String innerColumn) {
		if (column.equals("")) return;
		final String col=column;
		final String incol=innerColumn;
		Comparator<Row> comparator=new Comparator<Row>() {
			public int compare(Row row1,Row row2) {
				Table tab1 = row1.getColumn(col).getTableColumn();
				Table tab2 = row2.getColumn(col).getTableColumn();
				// Only the first nested row's innerColumn is compared. A row whose nested table is
				// missing or empty counts as equal to any other row.
				if (tab1==null || tab2==null || tab1.getRowCount()<1 || tab2.getRowCount()<1) return 0;
				String col1 = tab1.getRow(0).getColumn(incol).getStringColumn();
				String col2 = tab2.getRow(0).getColumn(incol).getStringColumn();
				if (!col1.equals(col2)) return col1.compareTo(col2);					
				return 0;
			}
		};
		Collections.sort(this.rows, comparator);
	}
	/**
	 * 根据比较器排序
	 * @param comparator 比较器
	 */
	public void sort(Comparator<Row> comparator) {
		Collections.sort(this.rows, comparator);
	}
	/**
	 * 数据表的深层复制
	 */
	public Table copy() {
		// The new table starts from this table's column names, and each row is copied with the new
		// table passed as its owner.
		Table tab=new Table(this.getColumns());		
		for(int i=0;i<this.getRowCount();i++) {
			Row row=this.getRow(i);
			tab.appRow(row.copy(tab));
		}
		return tab;
	}
	/**
	 * 将数据表根据传入的表字段重新生成新表
	 * @param columns 表字段
	 * @return 表对象
	 */
	public Table copy(String[] columns) {
		// Keeps only the listed columns, in the given order. A null item from getColumn is stored
		// as null rather than copied.
		Table tab=new Table(columns);		
		for(int i=0;i<this.getRowCount();i++) {
			Row row=this.getRow(i);		
			Row newrow=new Row(tab);
			for(String col:columns) {
				Item item=row.getColumn(col);
				newrow.addColumn(col,item==null?null:item.copy());
			}
			tab.appRow(newrow);
		}
		return tab;
	}
	
	public Iterator<Row> iterator() {
		// Each call returns a fresh iterator that starts at row 0.
		return new TableIterator(this);
	}
	
	public String toString(){
		// The text form is the JSON produced by JsonUnit.tableToJson.
		return JsonUnit.tableToJson(this);
	}

}
