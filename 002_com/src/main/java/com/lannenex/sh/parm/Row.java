/*
 * Holds one row of a Table as an array of Items indexed like the table's columns, with names
 * mapped to indexes by Table.getColumnIdx. The addColumn overloads set a cell by name or index,
 * each wrapping the value in a new Item, and the getColumn methods read cells and fall back to a
 * shared empty Item. When the table's column list grows, addColumns must run to resize the array,
 * since the array length bounds every index check. The copy and copyTo methods move values between
 * rows and CommandData by column name, optionally copying each Item deeply.
 */
package com.lannenex.sh.parm;

import com.lannenex.sh.comm.JsonUnit;
import com.lannenex.sh.comm.Unit;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * 表格实际数据类 存放在Table中<br>
 * Row的列规格由其父Table决定，进行传值或者赋值需要与其父Table的列一致
 */
public class Row implements Serializable {

    private static final long serialVersionUID = -8706840026162545217L;

    /**
     * 每一列的数据容器
     */
    private Item[] cols;

    /**
     * 预设一个Item，当索引越界时，返回此对象，不做新增操作
     */
    private Item nullItem = new Item("");

    /**
     * 父Table对象
     */
    private Table tab;

    /**
     * 每一行的数据容器
     */
    public Row(Table tab) {
        // The table must not be null, and its current column count fixes the array length; every
        // cell starts null and reads back as the shared empty Item.
        this.tab = tab;
        this.cols = new Item[this.tab.getColumns().length];
    }

    /**
     * 返回父table
     *
     * @return
     */
    public Table getTable() {
        return this.tab;
    }

    public void addColumns() {
        Item[] cols = new Item[this.tab.getColumns().length];

        // Copies as many cells as both arrays hold: growing from 3 to 5 columns keeps the 3 values
        // and leaves 2 empty slots, while shrinking from 5 to 3 drops the last 2.
        System.arraycopy(this.cols, 0, cols, 0, this.cols.length > cols.length ? cols.length : this.cols.length);
        this.cols = cols;
    }

    /**
     * 增加列 由table进行列的增加
     *
     * @param name
     * @param val
     * @return
     */
    public Item addColumn(String name, String val) {
        // Any index outside the array, such as one for a column the table gained after this row
        // was sized, drops the value and returns the shared nullItem.
        int idx = tab.getColumnIdx(name);
        if (idx >= 0 && idx < cols.length) {
            Item ret = new Item(val);
            cols[idx] = ret;
            return ret;
        } else {
            return nullItem;
        }
    }

    /**
     * 增加列 由table进行列的增加
     *
     * @param idx
     * @param val
     * @return
     */
    public Item addColumn(int idx, String val) {
        // The index overloads return null instead of nullItem for an index outside the array, so
        // their callers must check for null.
        if (idx >= 0 && idx < cols.length) {
            Item ret = new Item(val);
            cols[idx] = ret;
            return ret;
        } else {
            return null;
        }
    }

    /**
     * 增加列 由table进行列的增加
     *
     * @param name
     * @param val
     * @return
     */
    public Item addColumn(String name, int val) {
        // Numbers and chars are stored as text: 7 becomes "7" and 2.5 becomes "2.5".
        return addColumn(name, String.valueOf(val));
    }

    /**
     * 增加列 由table进行列的增加
     *
     * @param idx
     * @param val
     * @return
     */
    public Item addColumn(int idx, int val) {
        return addColumn(idx, String.valueOf(val));
    }

    /**
     * 增加列 由table进行列的增加
     *
     * @param name
     * @param val
     * @return
     */
    public Item addColumn(String name, BigDecimal val) {
        int idx = tab.getColumnIdx(name);
        if (idx >= 0 && idx < cols.length) {
            Item ret = new Item(val);
            cols[idx] = ret;
            return ret;
        } else {
            return nullItem;
        }
    }

    /**
     * 增加列 由table进行列的增加
     *
     * @param idx
     * @param val
     * @return
     */
    public Item addColumn(int idx, BigDecimal val) {
        if (idx >= 0 && idx < cols.length) {
            Item ret = new Item(val);
            cols[idx] = ret;
            return ret;
        } else {
            return null;
        }
    }

    /**
     * 增加列 由table进行列的增加
     *
     * @param name
     * @param val
     * @return
     */
    public Item addColumn(String name, long val) {
        return addColumn(name, String.valueOf(val));
    }

    /**
     * 增加列 由table进行列的增加
     *
     * @param idx
     * @param val
     * @return
     */
    public Item addColumn(int idx, long val) {
        return addColumn(idx, String.valueOf(val));
    }

    /**
     * 增加列 由table进行列的增加
     *
     * @param name
     * @param val
     * @return
     */
    public Item addColumn(String name, double val) {
        return addColumn(name, String.valueOf(val));
    }

    /**
     * 增加列 由table进行列的增加
     *
     * @param idx
     * @param val
     * @return
     */
    public Item addColumn(int idx, double val) {
        return addColumn(idx, String.valueOf(val));
    }

    /**
     * 增加列 由table进行列的增加
     *
     * @param name
     * @param val
     * @return
     */
    public Item addColumn(String name, char val) {
        return addColumn(name, String.valueOf(val));
    }

    /**
     * 增加列 由table进行列的增加
     *
     * @param idx
     * @param val
     * @return
     */
    public Item addColumn(int idx, char val) {
        return addColumn(idx, String.valueOf(val));
    }

    /**
     * 增加列 由table进行列的增加
     *
     * @param name
     * @param val
     * @return
     */
    public Item addColumn(String name, Date val) {
        int idx = tab.getColumnIdx(name);
        if (idx >= 0 && idx < cols.length) {
            Item ret = new Item(val);
            cols[idx] = ret;
            return ret;
        } else {
            return nullItem;
        }
    }

    /**
     * 增加列 由table进行列的增加
     *
     * @param idx
     * @param val
     * @return
     */
    public Item addColumn(int idx, Date val) {
        if (idx >= 0 && idx < cols.length) {
            Item ret = new Item(val);
            cols[idx] = ret;
            return ret;
        } else {
            return null;
        }
    }

    /**
     * 增加列 由table进行列的增加
     *
     * @param name
     * @param val
     * @return
     */
    public Item addColumn(String name, Item val) {
        // Rebuilds the Item from val's kind; nested Table, CommandData and Date values are stored
        // by reference, and a null val stores an empty string.
        if (val == null) {
            return addColumn(name, (String) null);
        } else if (val.isObject()) {
            return addColumn(name, val.getObjectColumn());
        } else if (val.isTable()) {
            return addColumn(name, val.getTableColumn());
        } else if (val.isBigDecimal()) {
            return addColumn(name, val.getBigDecimalColumn());
        } else if (val.isDate()) {
            return addColumn(name, val.getDateColumn());
        } else {
            return addColumn(name, val.getStringColumn());
        }
    }

    /**
     * 增加列 由table进行列的增加
     *
     * @param idx
     * @param val
     * @return
     */
    public Item addColumn(int idx, Item val) {
        if (val == null) {
            return addColumn(idx, (String) null);
        } else if (val.isObject()) {
            return addColumn(idx, val.getObjectColumn());
        } else if (val.isTable()) {
            return addColumn(idx, val.getTableColumn());
        } else if (val.isBigDecimal()) {
            return addColumn(idx, val.getBigDecimalColumn());
        } else if (val.isDate()) {
            return addColumn(idx, val.getDateColumn());
        } else {
            return addColumn(idx, val.getStringColumn());
        }
    }

    /**
     * 增加列 由table进行列的增加
     *
     * @param name
     * @param val
     * @param format
     * @return
     */
    public Item addColumn(String name, Date val, String format) {
        // The date is formatted by Unit.getString first, so the cell holds text, not a Date.
        return addColumn(name, Unit.getString(val, format));
    }

    /**
     * 增加列 由table进行列的增加
     *
     * @param idx
     * @param val
     * @param format
     * @return
     */
    public Item addColumn(int idx, Date val, String format) {
        return addColumn(idx, Unit.getString(val, format));
    }

    /**
     * 增加列 由table进行列的增加
     *
     * @param name
     * @param val
     * @return
     */
    public Item addColumn(String name, Table val) {
        int idx = tab.getColumnIdx(name);
        if (idx >= 0 && idx < cols.length) {
            Item ret = new Item(val);
            cols[idx] = ret;
            return ret;
        } else {
            return nullItem;
        }
    }

    /**
     * 增加列 由table进行列的增加
     *
     * @param idx
     * @param val
     * @return
     */
    public Item addColumn(int idx, Table val) {
        if (idx >= 0 && idx < cols.length) {
            Item ret = new Item(val);
            cols[idx] = ret;
            return ret;
        } else {
            return null;
        }
    }

    /**
     * 增加列 由table进行列的增加
     *
     * @param name
     * @param val
     * @return
     */
    public Item addColumn(String name, CommandData val) {
        int idx = tab.getColumnIdx(name);
        if (idx >= 0 && idx < cols.length) {
            Item ret = new Item(val);
            cols[idx] = ret;
            return ret;
        } else {
            return nullItem;
        }
    }

    /**
     * 增加列 由table进行列的增加
     *
     * @param idx
     * @param val
     * @return
     */
    public Item addColumn(int idx, CommandData val) {
        if (idx >= 0 && idx < cols.length) {
            Item ret = new Item(val);
            cols[idx] = ret;
            return ret;
        } else {
            return null;
        }
    }

    /**
     * 获取某一个列的值
     *
     * @param name
     * @return
     */
    public Item getColumn(String name) {
        int idx = tab.getColumnIdx(name);
        if (idx >= 0 && idx < cols.length) {
            // A slot never set reads as the shared empty Item, so an unset cell and an unknown
            // name look alike here.
            if (cols[idx] == null) {
                return nullItem;
            } else {
                return cols[idx];
            }
        } else {
            return nullItem;
        }
    }

    /**
     * 是否包含某一个列
     *
     * @param name
     * @return
     */
    public boolean hasColumn(String name) {
        // Checks only that the name maps to a slot, not that the slot holds a value; a row without
        // a table answers false.
        int idx = tab == null ? -1 : tab.getColumnIdx(name);
        if (idx >= 0 && idx < cols.length) {
            return true;
        }
        return false;
    }

    /**
     * 获取某一个列的值
     *
     * @param idx
     * @return
     */
    public Item getColumn(int idx) {
        if (idx >= 0 && idx < cols.length) {
            if (cols[idx] == null) {
                return nullItem;
            } else {
                return cols[idx];
            }
        } else {
            return nullItem;
        }
    }

    /**
     * 拷贝row
     *
     * @param tab
     * @return
     */
    public Row copy(Table tab) {
        // Pairs cells by position, so the target table's columns should be in the same order; a
        // target with fewer columns than this row makes the loop index past the new array and
        // throw.
        Row row = new Row(tab);
        for (int i = 0; i < cols.length; i++) {
            if (cols[i] != null) {
                row.cols[i] = cols[i].copy();
            }
        }
        return row;
    }

    /**
     * 按当前table的列名，从otherRow取值赋给当前row
     *
     * @param otherRow
     * @param deep
     */
    public void copy(Row otherRow, boolean deep) {
        String cn;
        String[] colnames = this.tab.getColumns();
        if (colnames != null && colnames.length != 0) {
            // Reads each of this table's column names from otherRow; names it lacks come back as
            // the empty Item, so those cells here become empty strings, and without deep, nested
            // Tables and CommandData end up shared with otherRow.
            for (String name : colnames) {
                cn = name;
                this.addColumn(cn, deep ? otherRow.getColumn(cn).copy() : otherRow.getColumn(cn));
            }
        }

    }

    /**
     * 按当前table的列名，将数据data的内容赋给当前row
     */
    public void copy(CommandData data, boolean deep) {
        String cn;

        String[] colnames = this.tab.getColumns();
        if (colnames != null && colnames.length != 0) {
            for (String name : colnames) {
                cn = name;
                // A parameter missing from data sets the cell to an empty string, and a shallow
                // copy shares nested values with data.
                this.addColumn(cn, deep ? data.getParm(cn).copy() : data.getParm(cn));
            }
        }
    }

    /**
     * 按当前table的列名，将当前row的内容写入data
     *
     * @param data
     * @param deep
     */
    public void copyTo(CommandData data, boolean deep) {
        String cn;
        String[] colnames = this.tab.getColumns();
        if (colnames != null && colnames.length != 0) {
            for (String name : colnames) {
                cn = name;
                // Every column of the table is written to data, replacing parameters of the same
                // name; unset cells arrive as empty strings.
                data.addParm(cn, deep ? this.getColumn(cn).copy() : this.getColumn(cn));
            }
        }

    }

    /**
     * 转换为标准的字符串后返回
     */
    @Override
    public String toString() {
        // Builds a Table from this single row and renders it with JsonUnit.tableToJson.
        return JsonUnit.tableToJson(new Table(this));
    }
}
