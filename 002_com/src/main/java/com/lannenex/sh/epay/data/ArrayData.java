/*
 * A list that turns parameter items into typed elements and back into a table. read appends
 * elements: an object item gives one BaseData element, a table gives one element per row, and a
 * scalar gives one String, Integer, Double or Date. write builds a Table. For BaseData elements
 * the columns come from getColumns and each element is written to a CommandData, then copied into
 * its row by column name. Other elements go into a single column. The two convert methods move
 * values between a Row and a CommandData by column name.
 */
package com.lannenex.sh.epay.data;

import com.lannenex.sh.parm.CommandData;
import com.lannenex.sh.parm.Item;
import com.lannenex.sh.parm.Row;
import com.lannenex.sh.parm.Table;

import java.util.ArrayList;
import java.util.Date;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ArrayData<T> extends ArrayList<T>
{
	private static final long serialVersionUID = -7264827891846298527L;
	private static final Logger LOGGER = LoggerFactory.getLogger(ArrayData.class);
	/**
	 * Picks the branch in read and write; a BaseData class needs a public no-argument constructor,
	 * since newInstance builds each element.
	 */
	Class<T> cls;
	
	public ArrayData(Class<T> cls)
	{
		this.cls = cls;
	}
		
	@SuppressWarnings("unchecked")
	public void read(Item data)
	{
		// A null item leaves the list as it is; read never clears, so each call appends to what
		// earlier calls added.
		if(data == null)return;
		if(data.isObject())
		{
			try
			{
				// If the class can't be built or isn't a BaseData, the exception is logged and no
				// element is added.
				BaseData item = (BaseData)this.cls.newInstance();
				T t = (T)item;
				item.read(data.getObjectColumn());
				this.add(t);
			}
			catch(Exception e)
			{
				LOGGER.error("read err:{}",e.getMessage());
			}
		}
		else if(data.isTable())
		{
			// Each row becomes one element, so a three-row table adds three elements.
			for(int i=0;i<data.getTableColumn().getRowCount();i++)
			{
				Row row = data.getTableColumn().getRow(i);
				if(BaseData.class.isAssignableFrom(this.cls))
				{
					try
					{
						BaseData item = (BaseData)this.cls.newInstance();
						T t = (T)item;
						// The row is copied into a CommandData keyed by column name, which lets
						// BaseData.read look its fields up by name.
						CommandData parms = this.convert(row);
						item.read(parms);
						this.add(t);
					}
					catch(Exception e)
					{
						LOGGER.error("convert err:{}",e.getMessage());
					}
				}
				else
				{
					// Only String and Date are read from column 0 here; rows for any other class
					// add nothing.
					if(this.cls.equals(String.class))
					{
						this.add((T)row.getColumn(0).getStringColumn());						
					}
					else if(this.cls.equals(Date.class))
					{
						this.add((T)row.getColumn(0).getDateColumn());						
					}
				}
			}
		}
		else if(!BaseData.class.isAssignableFrom(this.cls))
		{
			if(this.cls.equals(String.class))
			{
				this.add((T)data.getStringColumn());						
			}
			else if(this.cls.equals(Integer.class))
			{
				this.add((T)Integer.valueOf(data.getIntegerColumn()));						
			}
			else if(this.cls.equals(Double.class))
			{
				this.add((T)Double.valueOf(data.getDoubleColumn()));						
			}
			else if(this.cls.equals(Date.class))
			{
				this.add((T)data.getDateColumn());						
			}
		}
	}


	@SuppressWarnings("unchecked")
	public Table write()
	{
		if(BaseData.class.isAssignableFrom(this.cls))
		{
			try
			{
				// This instance is used only for its column list, so a value that write stores
				// under a name missing from getColumns never reaches the table.
				BaseData item = (BaseData)this.cls.newInstance();
				Table tab = new Table(item.getColumns());
				for(T element:this)
				{
					CommandData data = new CommandData();
					((BaseData)element).write(data);
					Row row = tab.addRow();
					convert(data,row);
				}
				return tab;
			}
			catch(Exception e)
			{
				LOGGER.error("convert err:{}",e.getMessage());
				return null;
			}
		}
		else
		{
			// Simple values go into a single-column table
			Table tab = new Table("col");
			for(T item:this)
			{
				// Each element becomes one row holding its toString text at column 0.
				tab.addRow().addColumn(0,item.toString());
			}
			return tab;
		}
	}

	
	public CommandData convert(Row row)
	{
		CommandData ret = new CommandData();
		for(String key : row.getTable().getColumns())
		{
			ret.addParm(key, row.getColumn(key));
		}
		return ret;
	}
	
	public void convert(CommandData data,Row row)
	{
		// Only the table's own columns are filled from data; other keys in data are ignored.
		for(String key : row.getTable().getColumns())
		{
			row.addColumn(key, data.getParm(key));
		}
	}
}
