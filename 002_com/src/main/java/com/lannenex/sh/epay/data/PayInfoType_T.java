/*
 * A flat record of 24 string fields for one payment entry. It is usually built per table row by
 * ArrayData. getColumns, read and write all list the same keys in the same order. ArrayData uses
 * getColumns both to build the table and to pick which written values are copied into it. So a
 * field added to read and write but not to getColumns is lost when the list is written.
 */
package com.lannenex.sh.epay.data;

import com.lannenex.sh.parm.CommandData;

public class PayInfoType_T extends BaseData
{
	public String sysbillno = "";
	public String appname = "";
	public String orgid = "";
	public String apptype = "";
	public String orderno = "";
	public String orderdate = "";
	public String ordertime = "";
	/**
	 * Amounts and dates are kept as text as received; nothing here parses them.
	 */
	public String orderamount = "";
	public String ordercurtype = "";
	public String ordertype = "";
	public String billno = "";
	public String bankid = "";
	public String paystatus = "";
	public String paydate = "";
	public String lastpaydate = "";
	public String returndate = "";
	public String isrefund = "";
	public String ext1 = "";
	public String ext2 = "";
	public String remark = "";
	public String returnid = "";
	public String language = "";
	public String message = "";
	/**
	 * The array order sets the column order of the table that ArrayData.write builds.
	 */
	public String errsign = "";	public String[] getColumns()
	{
		return new String[]{
			"sysbillno","appname","orgid","apptype","orderno","orderdate","ordertime","orderamount","ordercurtype","ordertype","billno","bankid","paystatus","paydate","lastpaydate","returndate","isrefund","ext1","ext2","remark","returnid","language","message","errsign"
		};
	}
	public void read(CommandData data)
	{
		// Unlike the response records, no wrapper object is stepped into; data must already hold
		// these keys.
		if(data == null)return;
		
		// A missing key falls back to a "Value" entry, or else to "".
		this.sysbillno=readString(data,"sysbillno");
		this.appname=readString(data,"appname");
		this.orgid=readString(data,"orgid");
		this.apptype=readString(data,"apptype");
		this.orderno=readString(data,"orderno");
		this.orderdate=readString(data,"orderdate");
		this.ordertime=readString(data,"ordertime");
		this.orderamount=readString(data,"orderamount");
		this.ordercurtype=readString(data,"ordercurtype");
		this.ordertype=readString(data,"ordertype");
		this.billno=readString(data,"billno");
		this.bankid=readString(data,"bankid");
		this.paystatus=readString(data,"paystatus");
		this.paydate=readString(data,"paydate");
		this.lastpaydate=readString(data,"lastpaydate");
		this.returndate=readString(data,"returndate");
		this.isrefund=readString(data,"isrefund");
		this.ext1=readString(data,"ext1");
		this.ext2=readString(data,"ext2");
		this.remark=readString(data,"remark");
		this.returnid=readString(data,"returnid");
		this.language=readString(data,"language");
		this.message=readString(data,"message");
		this.errsign=readString(data,"errsign");
	}
	public void write(CommandData data)
	{
		// Every field is written even when empty, so each row gets a value in all 24 columns.
		data.addParm("sysbillno",this.sysbillno);
		data.addParm("appname",this.appname);
		data.addParm("orgid",this.orgid);
		data.addParm("apptype",this.apptype);
		data.addParm("orderno",this.orderno);
		data.addParm("orderdate",this.orderdate);
		data.addParm("ordertime",this.ordertime);
		data.addParm("orderamount",this.orderamount);
		data.addParm("ordercurtype",this.ordercurtype);
		data.addParm("ordertype",this.ordertype);
		data.addParm("billno",this.billno);
		data.addParm("bankid",this.bankid);
		data.addParm("paystatus",this.paystatus);
		data.addParm("paydate",this.paydate);
		data.addParm("lastpaydate",this.lastpaydate);
		data.addParm("returndate",this.returndate);
		data.addParm("isrefund",this.isrefund);
		data.addParm("ext1",this.ext1);
		data.addParm("ext2",this.ext2);
		data.addParm("remark",this.remark);
		data.addParm("returnid",this.returnid);
		data.addParm("language",this.language);
		data.addParm("message",this.message);
		data.addParm("errsign",this.errsign);
	}
}
