/*
 * Describes one field of a record by its type text, name and description, and emits Java source
 * lines for it. write gives the declaration with a default. write_read and write_write give the
 * statements that load and store the field through a CommandData, in the shape the BaseData
 * subclasses use. Any type other than String, int, double, Date or ArrayData<...> is treated as a
 * nested BaseData object.
 */
package com.lannenex.sh.epay.data;

public class ClassItem
{
	private String type = "";
	private String name = "";
	private String desc = "";
	public String getName()
	{
		return name;
	}
	public String getType()
	{
		return type;
	}
	public ClassItem(String type, String name,String desc)
	{
		if(name.equals("") || type.equals(""))
		{
			System.out.println("error");
		}
		this.type = type;
		this.name = name;
		this.desc = desc;
	}
	public boolean test()
	{
		// True for list fields, whose type text starts with "ArrayData<".
		if(this.type.startsWith("ArrayData<"))
		{
			return true;
		}
		return false;
	}
	public boolean testDate()
	{
		if(this.type.equals("Date"))
		{
			return true;
		}
		return false;
	}
	// Generates the source line that reads this field
	public String write_read()
	{
		String ret="";
		String name = this.name;
		// "class" is a Java keyword, so the generated identifier becomes "Class" while the
		// parameter key stays "class".
		if(name.equals("class"))name = "Class";
		if(this.type.equals("String"))
		{
			// For type "String" and name "billNo" this gives a tab-indented line,
			// billNo=readString(data,"billNo"); ending in CRLF.
			ret = "\t\t"+name+"=readString(data,\""+this.name+"\");\r\n";
		}
		else if(this.type.equals("int"))
		{
			ret = "\t\t"+name+"=readInteger(data,\""+this.name+"\");\r\n";
		}
		else if(this.type.equals("double"))
		{
			ret = "\t\t"+name+"=readDouble(data,\""+this.name+"\");\r\n";
		}
		else if(this.type.equals("Date"))
		{
			ret = "\t\t"+name+"=readDate(data,\""+this.name+"\");\r\n";
		}
		else if(this.type.startsWith("ArrayData<"))
		{
			ret = "\t\t"+name+".read(data.getParm(\""+this.name+"\"));\r\n";
		}
		else
		{
			// A nested object is read from the object column stored under its own name.
			ret = "\t\t"+name+".read(data.getParm(\""+this.name+"\").getObjectColumn());\r\n";
		}
		return ret;
	}
	// Generates the source line that writes this field
	public String write_write()
	{
		String ret="";
		String name = this.name;
		if(name.equals("class"))name = "Class";
		if(this.type.equals("String"))
		{
			ret = "\t\tdata.addParm(\""+this.name+"\","+name+");\r\n";
		}
		else if(this.type.equals("int"))
		{
			ret = "\t\tdata.addParm(\""+this.name+"\","+name+");\r\n";
		}
		else if(this.type.equals("double"))
		{
			ret = "\t\tdata.addParm(\""+this.name+"\","+name+");\r\n";
		}
		else if(this.type.equals("Date"))
		{
			ret = "\t\tdata.addParm(\""+this.name+"\","+name+");\r\n";
		}
		else if(this.type.startsWith("ArrayData<"))
		{
			ret = "\t\tdata.addParm(\""+this.name+"\","+name+".write());\r\n";
		}
		else
		{
			// A nested object is written into a fresh CommandData that is added under its name,
			// which is how QueryPayInfo_Response_T stores payinfos.
			ret = "\t\t"+name+".write(data.addParm(\""+this.name+"\", new CommandData()).getObjectColumn());\r\n";
		}
		return ret;
	}
	// Generates the field declaration with its initializer
	public String write()
	{
		String ret="\t/**"+this.desc+"**/\r\n";
		String name = this.name;
		if(name.equals("class"))name = "Class";
		ret+= "\tpublic "+this.type+" "+name;
		if(this.type.equals("String"))
		{
			ret+= " = \"\";";
		}
		else if(this.type.equals("int"))
		{
			ret+= " = 0;";
		}
		else if(this.type.equals("double"))
		{
			ret+= " = 0;";
		}
		else if(this.type.equals("Date"))
		{
			ret+= " = null;";
		}
		else if(this.type.startsWith("ArrayData<"))
		{
			// "ArrayData<" is 10 characters, so for "ArrayData<PayInfoType_T>" the cut from 10 to
			// length-1 leaves "PayInfoType_T", which becomes the class argument.
			String t = this.type.substring(10, this.type.length()-1);
			ret+= " = new "+this.type+"("+t+".class);";
		}
		else
		{
			ret+= " = new "+this.type+"();";
		}
		ret+= "\r\n";
		return ret;
	}
}
