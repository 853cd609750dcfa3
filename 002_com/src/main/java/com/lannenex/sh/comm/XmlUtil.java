/*
 * Turns an XML string into a CommandData tree and reads text files, decoding both with the shared
 * Charset. xmlJSON parses with external entities and external DTD loading switched off, then
 * stores the root element's converted content under the root's name. iterateElement recurses
 * through the children, turning attributes into parameters and repeated child names into Tables
 * through the two addRow helpers.
 */
package com.lannenex.sh.comm;

import com.lannenex.sh.parm.CommandData;
import com.lannenex.sh.parm.Item;
import com.lannenex.sh.parm.Row;
import com.lannenex.sh.parm.Table;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.jdom2.Attribute;
import org.jdom2.Document;
import org.jdom2.Element;
import org.jdom2.input.SAXBuilder;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class XmlUtil {
	private static final Logger logger = LoggerFactory.getLogger(XmlUtil.class);
	/**
	 * Public and changeable; used both for the XML string's bytes and for reading files.
	 */
	public static String Charset = "UTF-8";

	/**
	 * Returns null when parsing fails, so callers can tell a failure from an empty result.
	 */
	public static CommandData xmlJSON(String xml) {
		CommandData ret = new CommandData();
		if (xmlJSON(ret, xml)) {
			return ret;
		} else {
			return null;
		}
	}

	public static boolean xmlJSON(CommandData ret, String xml) {
		try {
			InputStream is = new ByteArrayInputStream(xml.getBytes(Charset));
			SAXBuilder sb = new SAXBuilder();
			// 禁止加载外部实体和外部DTD
			sb.setFeature("http://xml.org/sax/features/external-general-entities", false);
			sb.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			sb.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			Document doc;
			doc = sb.build(is);
			Element root = doc.getRootElement();
			ret.addParm(root.getName(), iterateElement(root));
			return true;
		} catch (Exception e) {
			// Any failure is logged together with the input XML and reported as false.
			logger.error("parse xml err:{}", xml, e);
			return false;
		}
	}

	private static Item iterateElement(Element element) {
		CommandData data = new CommandData();
		List<Element> jiedian = element.getChildren();

		// 处理属性
		if (element.getAttributes().size() > 0) {
			for (Attribute attribute : element.getAttributes()) {
				data.addParm(attribute.getName(), attribute.getValue());
			}
		}

		// 处理节点文本内容
		String str = element.getTextTrim();
		// 处理没有子节点的情况
		if (jiedian.size() < 1) {
			if (data.getItemList().size() == 0) {
				return new Item(str);
			}

			if (str.equals("")) {
				return new Item(data);
			} else {
				data.addParm(element.getName(), str);
				return new Item(data);
			}
		}

		// 处理节点
		for (int i = 0; i < jiedian.size(); i++) {
			Element et = jiedian.get(i);
			Item item = iterateElement(et);
			// The first child with a given name is stored as it is; a second child with that name
			// turns the entry into a Table.
			if (!data.exitItem(et.getName())) {// data的成员里面不包含该属性名
				data.addParm(et.getName(), item);
			} else {// data的成员里面包含该属性名
				Item old = data.getParm(et.getName());
				if (old.isTable()) {
					if (item.isObject()) {
						addRow(old.getTableColumn(), item.getObjectColumn());
					} else {
						addRow(old.getTableColumn(), et.getName(), item);
					}
				} else {
					// The earlier value becomes the Table's first row and the new one follows, so
					// <a><b x="1"/><b x="2"/></a> gives b as a Table with column x and two rows.
					// Non-object values sit in a single column named after the element.
					if (old.isObject()) {
						Table tab = new Table(et.getName());
						addRow(tab, old.getObjectColumn());
						data.addParm(et.getName(), tab);
						if (item.isObject()) {
							addRow(tab, item.getObjectColumn());
						} else {
							addRow(tab, et.getName(), item);
						}
					} else {
						Table tab = new Table(et.getName());
						addRow(tab, et.getName(), old);
						data.addParm(et.getName(), tab);
						if (item.isObject()) {
							addRow(tab, item.getObjectColumn());
						} else {
							addRow(tab, et.getName(), item);
						}
					}
				}
			}
		}

		return new Item(data);
	}

	/**
	 * Adds any key the table lacks as a new column before appending the row, so objects with
	 * differing keys share one widening table.
	 */
	private static void addRow(Table tab, CommandData obj) {
		ArrayList<String> list = new ArrayList<String>();
		for (String key : obj.getItemList()) {
			if (tab.getColumnIdx(key) < 0) {
				list.add(key);
			}
		}
		
		if (list.size() > 0) {
			tab.addColumns(list.toArray(new String[0]));
		}
		
		Row row = tab.addRow();
		
		for (String key : obj.getItemList()) {
			row.addColumn(key, obj.getParm(key));
		}
	}

	private static void addRow(Table tab, String name, Item item) {
		if (tab.getColumnIdx(name) < 0) {
			tab.addColumns(new String[] { name });
		}
		Row row = tab.addRow();
		row.addColumn(name, item);
	}

	public static String readTxtFile(String filePath) {
		MyStringBuilder sb = new MyStringBuilder();

		// Returns "" when the path is not an existing regular file or when reading fails.
		File file = new File(filePath);
		if (file.isFile() && file.exists()) {
			BufferedReader bufferedReader = null;
			try {
				InputStreamReader read = new InputStreamReader(new FileInputStream(file), Charset);

				bufferedReader = new BufferedReader(read);
				String lineTxt = null;
				// readLine strips each line terminator before the text is written.
				while ((lineTxt = bufferedReader.readLine()) != null) {
					sb.write(lineTxt);
				}
			} catch (Exception e) {
				logger.error(e.getMessage(), e);
				return "";
			} finally {
				// Closing the BufferedReader also closes the wrapped reader and stream; a failure
				// on close is only logged.
				if (bufferedReader != null) {
					try {
						bufferedReader.close();
					} catch (Exception e) {
						logger.error(e.getMessage(), e);
					}
				}
			}

			return sb.toString();
		} else {
			return "";
		}
	}
}
