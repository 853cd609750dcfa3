/*
 * Holds the list of payment entries under the key "payInfo". read hands the raw item to ArrayData,
 * which takes an object or a table, and write stores it as a table.
 */
package com.lannenex.sh.epay.data;

import com.lannenex.sh.parm.CommandData;

public class payinfos_T extends BaseData
{
	public ArrayData<PayInfoType_T> payInfo = new ArrayData<>(PayInfoType_T.class);
	public String[] getColumns()
	{
		return new String[]{
			"payInfo"
		};
	}
	public void read(CommandData data)
	{
		if(data == null)return;
		// Entries are appended to any already in the list.
		this.payInfo.read(data.getParm("payInfo"));
	}
	public void write(CommandData data)
	{
		data.addParm("payInfo", this.payInfo.write());
	}
}
