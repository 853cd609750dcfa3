/*
 * The outer response of a payment query. read steps into a nested "QueryPayInfo_Response" object
 * when present, then loads the "payinfos" object. write nests payinfos under that key.
 */
package com.lannenex.sh.epay.data;

import com.lannenex.sh.parm.CommandData;

public class QueryPayInfo_Response_T extends BaseData
{
	public payinfos_T payinfos = new payinfos_T();
	public String[] getColumns()
	{
		return new String[]{
			"payinfos"
		};
	}
	public void read(CommandData data)
	{
		if(data == null)return;
		if(data.getParm("QueryPayInfo_Response").getObjectColumn() != null)
		{
			data = data.getParm("QueryPayInfo_Response").getObjectColumn();
		}
		this.payinfos.read(data.getParm("payinfos").getObjectColumn());
	}
	public void write(CommandData data)
	{
		// addParm's result gives the new CommandData that payinfos fills.
		this.payinfos.write(data.addParm("payinfos", new CommandData()).getObjectColumn());
	}
}
