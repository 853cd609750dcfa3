/*
 * Converts command objects and tables to and from JSON text, using MyStringBuilder for output and
 * MyJsonTokener for input. toJson and tableToJson write the reserved header keys and then each
 * item through writeItem, which recurses into nested tables and objects and escapes strings with
 * quote. fromJson and tableFromJson read the text with getObject, getTable and getRow, which call
 * each other for nested braces and brackets. Keys such as errorcode and cmdname are routed to
 * setters, and all other keys become parameters. Exceptions are passed to Unit.process, and the
 * method returns a default or partly filled result instead of throwing.
 */
package com.lannenex.sh.comm;

import com.lannenex.sh.parm.CommandData;
import com.lannenex.sh.parm.CommandInput;
import com.lannenex.sh.parm.CommandRet;
import com.lannenex.sh.parm.Item;
import com.lannenex.sh.parm.Row;
import com.lannenex.sh.parm.Table;

import java.io.IOException;

/**
 * json工具类
 *
 */
public class JsonUnit {

	/**
	 * 转换为json串
	 */
	public static String toJson(CommandData data) {
		// A null command yields an empty string, not "{}".
		if (data == null) {
			return "";
		}
		String ret = "";
		try {
			MyStringBuilder out = new MyStringBuilder();
			out.write('{');

			// Controls the comma before each pair; writeItem returns false once it has written
			// anything.
			boolean first = true;

			if (!data.getId().equals("")) {
				first = writeItem(first, out, "cmdid", new Item(data.getId()));
			}

			if (data instanceof CommandRet) {
				first = writeItem(first, out, "errorcode", new Item(((CommandRet) data).getErrorCode()));
				first = writeItem(first, out, "errordesc", new Item(((CommandRet) data).getErrorDesc()));
				first = writeItem(first, out, "innerdesc", new Item(((CommandRet) data).getInnerdesc()));
				// The parameters are joined with commas, so {"A", 3} is written as "A,3", and a
				// null array is written as an empty string.
				Object[] errorparams = ((CommandRet) data).getErrorparms();
				StringBuffer sb = new StringBuffer("");
				if (errorparams != null) {
					for (int i = 0; i < errorparams.length; i++) {
						if (i != 0) {
							sb.append(",").append(String.valueOf(errorparams[i]));
						} else {
							sb.append(String.valueOf(errorparams[i]));
						}
					}
				}
				first = writeItem(first, out, "errorparams", new Item(sb.toString()));
			}
			if (data instanceof CommandInput) {
				first = writeItem(first, out, "cmdname", new Item(((CommandInput) data).getName()));
			}
			// writeObject continues the same comma state, writes the remaining items and closes
			// the brace opened above.
			writeObject(first, out, data);
			ret = out.toString();
		} catch (Exception ex) {
			Unit.process(ex);
		}
		return ret;
	}

	/**
	 * Fills the given object in place and returns it; a null object or empty text returns the
	 * argument untouched.
	 */
	public static CommandData fromJson(CommandData data, String json) {
		if (data == null) {
			return data;
		}
		if (json == null || json.equals("")) {
			return data;
		}
		try {
			MyJsonTokener tok = new MyJsonTokener(json);
			switch (tok.nextClean()) {
				case '{':
					JsonUnit.getObject(tok, data);
					break;
				default:
					throw tok.syntaxError("A JSONObject text must begin with '{'");
			}
		} catch (Exception ex) {
			// Pairs read before the failure stay in data; a CommandRet also gets a fixed error
			// code.
			Unit.process(ex);
			if (data instanceof CommandRet) {
				((CommandRet) data).setError("900-00-01-00801");
			}
		}
		return data;
	}

	/**
	 * Returns null for empty input or on any parse failure.
	 */
	public static Table tableFromJson(String json) {
		if (json == null || json.equals("")) {
			return null;
		}
		Table tab = null;
		try {
			MyJsonTokener tok = new MyJsonTokener(json);
			switch (tok.nextClean()) {
				case '[':
					tab = getTable(tok);
					break;
				default:
					throw tok.syntaxError("A JSONObject text must begin with '['");
			}
		} catch (Exception ex) {
			Unit.process(ex);
		}
		return tab;
	}

	/**
	 * Both a null table and a failed write yield "[]".
	 */
	public static String tableToJson(Table tab) {
		if (tab == null) {
			return "[]";
		}
		String ret = "";
		MyStringBuilder builder = new MyStringBuilder();
		try {
			writeTable(builder, tab);
			ret = builder.toString();
		} catch (Exception ex) {
			Unit.process(ex);
			ret = "[]";
		}
		return ret;
	}

	private static void writeTable(MyStringBuilder out, Table tab) throws IOException {
		out.write('[');
		for (int i = 0; i < tab.getRowCount(); i++) {
			Row row = tab.getRow(i);
			if (i > 0) {
				out.write(',');
			}
			writeRow(out, row);
		}
		out.write(']');
	}

	/**
	 * Keys come from the row's table columns, in column order, and each cell goes through
	 * writeItem.
	 */
	private static void writeRow(MyStringBuilder out, Row row) throws IOException {
		out.write('{');
		boolean first = true;
		for (int i = 0; i < row.getTable().getColumns().length; i++) {
			String key = row.getTable().getColumns()[i];
			Item item = row.getColumn(i);
			first = writeItem(first, out, key, item);
		}
		out.write('}');
	}

	/**
	 * The caller writes the opening '{'; only the closing brace is written here.
	 */
	private static void writeObject(boolean first, MyStringBuilder out, CommandData data) throws IOException {
		boolean itemFirst = first;
		for (String key : data.getItemList()) {
			Item item = data.getParm(key);
			itemFirst = writeItem(itemFirst, out, key, item);
		}
		out.write('}');
	}

	/**
	 * The first object element sets the columns: its keys become columns and its values the first
	 * row. Later objects go through getRow, which keeps only those columns. Scalars and nested
	 * arrays go into an "empty" column, one new row each. For example,
	 * [{"a":"1","b":"2"},{"a":"3","c":"4"}] gives columns a and b and two rows, and c is dropped.
	 */
	private static Table getTable(MyJsonTokener tok) {
		Table tab = new Table(new String[0]);
		boolean first = true;
		while (true) {
			char c = tok.nextClean();
			String key = "empty";
			String val = "";
			Table subTab = null;
			CommandData data = null;
			switch (c) {
				case '\"':
				case '\'':
					val = tok.nextString(c);
					break;
				case '[':
					subTab = getTable(tok);
					break;
				case ']':
					return tab;
				case '{':
					if (first) {
						data = getObject(tok);
						first = false;
					} else {
						getRow(tok, tab);
					}
					break;
				// A char of 0 means the input ended before the closing ']'.
				case 0:
					throw tok.syntaxError("A JSONObject text must end with '}'");
				default:
					val = tok.nextString2(c);
					break;
			}
			// Replaces the table so far with one whose columns are the first object's keys, in its
			// item order.
			if (data != null) {
				String[] columns = data.getItemList().toArray(new String[0]);
				tab = new Table(columns);
				Row row = tab.addRow();
				for (int i = 0; i < columns.length; i++) {
					Item item = data.getParm(columns[i]);
					// Each cell keeps the item's kind, so nested objects and tables stay
					// structured.
					if (item.isObject()) {
						row.addColumn(i, item.getObjectColumn());
					} else if (item.isTable()) {
						row.addColumn(i, item.getTableColumn());
					} else {
						row.addColumn(i, item.getStringColumn());
					}
				}
			}
			if (subTab != null) {
				int idx = tab.getColumnIdx(key);
				if (idx == -1) {
					tab.addColumns(new String[]{key});
					idx = tab.getColumnIdx(key);
				}
				tab.addRow().addColumn(idx, subTab);
			} else if (!val.equals("")) {
				int idx = tab.getColumnIdx(key);
				if (idx == -1) {
					tab.addColumns(new String[]{key});
					idx = tab.getColumnIdx(key);
				}
				tab.addRow().addColumn(idx, val);
			}
			// Elements may be separated by ';' as well as ','.
			switch (tok.nextClean()) {
				case ',':
				case ';':
					break;
				case ']':
					return tab;
				default:
					throw tok.syntaxError("Expected a ',' or ']'");
			}
		}
	}

	private static CommandData getObject(MyJsonTokener tok) {
		CommandData ret = new CommandData();
		getObject(tok, ret);
		return ret;
	}

	/**
	 * Reads key/value pairs after an opening '{' that has already been consumed, until the
	 * matching '}'. Keys may be quoted with either quote or left bare.
	 */
	private static void getObject(MyJsonTokener tok, CommandData data) {
		String key = "";
		String val = "";
		while (true) {
			char c;
			Table tab = null;
			CommandData subData = null;
			c = tok.nextClean();
			switch (c) {
				case '\'':
				case '\"':
					key = tok.nextString(c);
					break;
				// A '}' in key position covers both "{}" and a trailing separator.
				case '}':
					return;
				case 0:
					throw tok.syntaxError("A JSONObject text must end with '}'");
				default:
					key = tok.nextString2(c);
					break;
			}
			c = tok.nextClean();
			if (c != ':') {
				throw tok.syntaxError("Expected a ':' after a key");
			}
			c = tok.nextClean();
			switch (c) {
				case '\'':
				case '\"':
					val = tok.nextString(c);
					break;
				case ',':
				case ';':
					break;
				case '{':
					subData = getObject(tok);
					break;
				case '[':
					tab = getTable(tok);
					break;
				// A '}' straight after the colon ends the object, and that key is not stored.
				case '}':
					return;
				case 0:
					throw tok.syntaxError("A JSONObject text must end with '}'");
				default:
					val = tok.nextString2(c);
					break;
			}
			// Reserved keys change command fields only on the matching subtype; on a plain
			// CommandData, an errorcode or errordesc pair is dropped rather than stored as a
			// parameter.
			if (subData != null) {
				data.addParm(key, subData);
			} else if (tab != null) {
				data.addParm(key, tab);
			} else if (key.equals("errorcode")) {
				if (data instanceof CommandRet) {
					CommandRet ret = (CommandRet) data;
					// An empty parameter array is passed here; toJson writes errorcode before
					// errorparams, so parameters read later are kept.
					ret.setError(val, ret.getErrorDesc(), new Object[0]);
				}
			} else if (key.equals("innerdesc") || key.equals("innerdesc")) {
				if (data instanceof CommandRet) {
					CommandRet ret = (CommandRet) data;
					ret.setInnerdesc(val);
				}
			} else if (key.equals("errordesc") || key.equals("errordesc")) {
				if (data instanceof CommandRet) {
					CommandRet ret = (CommandRet) data;
					ret.setErrordesc(val);
				}
			} else if (key.equals("errorparams") || key.equals("errorparams")) {
				if (data instanceof CommandRet) {
					CommandRet ret = (CommandRet) data;
					// "A,3" splits into {"A", "3"}; "" gives no params.
					String[] params = val.isEmpty() ? new String[0] : val.split(",");

					// The current code and description are kept, and only the parameters are
					// replaced.
					ret.setError(ret.getErrorCode(), ret.getErrorDesc(), params);
				}
			} else if (key.equals("cmdid") || key.equals("cmdid")) {
				// cmdid is applied to any CommandData, not only to a subtype.
				data.setCmdId(val);
			} else if (key.equals("cmdname") || key.equals("cmdname")) {
				if (data instanceof CommandInput) {
					((CommandInput) data).setName(val);
				}
			} else {
				data.addParm(key, val);
			}
			switch (tok.nextClean()) {
				case ',':
				case ';':
					break;
				case '}':
					return;
				default:
					throw tok.syntaxError("Expected a ',' or '}'");
			}
		}
	}

	/**
	 * The row is added before reading, so "{}" still yields an empty row.
	 */
	private static void getRow(MyJsonTokener tok, Table tab) {
		String key = "";
		String val = "";
		Row row = tab.addRow();
		while (true) {
			char c;
			Table subTab = null;
			CommandData data = null;
			c = tok.nextClean();
			switch (c) {
				case '\"':
				case '\'':
					key = tok.nextString(c);
					break;
				case '}':
					return;
				case 0:
					throw tok.syntaxError("A JSONObject text must end with '}'");
				default:
					key = tok.nextString2(c);
					break;
			}
			c = tok.nextClean();
			if (c != ':') {
				throw tok.syntaxError("Expected a ':' after a key");
			}
			c = tok.nextClean();
			switch (c) {
				case '\"':
				case '\'':
					val = tok.nextString(c);
					break;
				case ',':
				case ';':
					break;
				case '{':
					data = getObject(tok);
					break;
				case '[':
					subTab = getTable(tok);
					break;
				case '}':
					return;
				case 0:
					throw tok.syntaxError("A JSONObject text must end with '}'");
				default:
					val = tok.nextString2(c);
					break;
			}
			// 表中不存在的列直接忽略
			int idx = tab.getColumnIdx(key);
			// Nested objects and arrays are stored as cells of their own kind, not as text.
			if (idx >= 0) {
				if (data != null) {
					row.addColumn(idx, data);
				} else if (subTab != null) {
					row.addColumn(idx, subTab);
				} else {
					row.addColumn(idx, val);
				}
			}
			switch (tok.nextClean()) {
				case ',':
				case ';':
					break;
				case '}':
					return;
				default:
					throw tok.syntaxError("Expected a ',' or '}'");
			}
		}
	}

	/**
	 * Writes a comma unless this is the first pair, then the quoted key and the value by its kind.
	 * The method always returns false, so each later pair gets a comma.
	 */
	private static boolean writeItem(boolean first, MyStringBuilder out, String key, Item item) throws IOException {
		if (!first) {
			out.write(',');
		}
		JsonUnit.quote(key, out).write(':');
		if (item.isTable()) {
			writeTable(out, item.getTableColumn());
		} else if (item.isObject()) {
			// writeObject only closes the brace, so it is opened here; passing true keeps the
			// nested object from starting with a comma.
			out.write('{');
			writeObject(true, out, item.getObjectColumn());
		} else {
			JsonUnit.quote(item.getStringColumn(), out);
		}
		return false;
	}

	/**
	 * Null and empty strings are both written as "".
	 */
	private static MyStringBuilder quote(String string, MyStringBuilder out) throws IOException {
		if (string == null || string.length() == 0) {
			out.write("\"\"");
			return out;
		}

		char c = 0;
		int len = string.length();
		out.write('"');
		for (int i = 0; i < len; i += 1) {
			char prev = c;
			c = string.charAt(i);
			switch (c) {
				case '\\':
				case '"':
					out.write('\\');
					out.write(c);
					break;
				// Only a slash that follows '<' is escaped, so "</" comes out as "<\/".
				case '/':
					if (prev == '<') {
						out.write('\\');
					}
					out.write(c);
					break;
				case '\b':
					out.write("\\b");
					break;
				case '\t':
					out.write("\\t");
					break;
				case '\n':
					out.write("\\n");
					break;
				case '\f':
					out.write("\\f");
					break;
				case '\r':
					out.write("\\r");
					break;
				default:
					if (c < ' ' || (c >= '\u0080' && c < '\u00a0') || (c >= '\u2000' && c < '\u2100')) {
						out.write("\\u");
						String hhhh0 = Integer.toHexString(c);
						out.write("0000", 0, 4 - hhhh0.length());
						out.write(hhhh0);
					} else {
						out.write(c);
					}
			}
		}
		out.write('"');
		return out;
	}

}
