/*
 * The base for records that move to and from a CommandData. Subclasses name their columns and fill
 * or dump their fields. The typed readers give a default when neither the named key nor "Value" is
 * present.
 */
package com.lannenex.sh.epay.data;

import com.lannenex.sh.parm.CommandData;

import java.util.Date;

public abstract class BaseData
{
	public abstract String[] getColumns();
	public abstract void read(CommandData data);
	public abstract void write(CommandData data);

	// Each reader falls back to a "Value" entry when the named one is absent
	public String readString(CommandData data,String name)
	{
		// The defaults are "" for strings, 0 for integers, 0.0 for doubles and null for dates, so
		// a missing field never fails the read.
		String ret = "";
		if(data.exitItem(name))
		{
			ret = data.getParm(name).getStringColumn();
		}
		else if(data.exitItem("Value"))
		{
			ret = data.getParm("Value").getStringColumn();
		}
		return ret;
	}

	public int readInteger(CommandData data,String name)
	{
		int ret = 0;
		if(data.exitItem(name))
		{
			ret = data.getParm(name).getIntegerColumn();
		}
		else if(data.exitItem("Value"))
		{
			ret = data.getParm("Value").getIntegerColumn();
		}
		return ret;
	}

	public double readDouble(CommandData data,String name)
	{
		double ret = 0;		
		if(data.exitItem(name))
		{
			ret = data.getParm(name).getDoubleColumn();
		}
		else if(data.exitItem("Value"))
		{
			ret = data.getParm("Value").getDoubleColumn();
		}
		return ret;
	}

	public Date readDate(CommandData data,String name)
	{
		Date ret = null;
		if(data.exitItem(name))
		{
			ret = data.getParm(name).getDateColumn();
		}
		else if(data.exitItem("Value"))
		{
			ret = data.getParm("Value").getDateColumn();
		}
		return ret;
	}

}
