/*
 * A response record holding one string, billNo. read first steps into a nested
 * "GetBillNo_response" object when it exists, and otherwise reads from the data as given.
 */
package com.lannenex.sh.epay.data;

import com.lannenex.sh.parm.CommandData;

public class GetBillNo_response_T extends BaseData
{
	public String billNo = "";
	public String[] getColumns()
	{
		return new String[]{
			"billNo"
		};
	}
	public void read(CommandData data)
	{
		if(data == null)return;
		if(data.getParm("GetBillNo_response").getObjectColumn() != null)
		{
			data = data.getParm("GetBillNo_response").getObjectColumn();
		}
		this.billNo=readString(data,"billNo");
	}
	public void write(CommandData data)
	{
		// Written flat, without the wrapper that read accepts.
		data.addParm("billNo",this.billNo);
	}
}
