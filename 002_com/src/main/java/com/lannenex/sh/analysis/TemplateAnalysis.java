/*
 * Renders a template by copying plain text to the output and replacing each "{{ ... }}" block with
 * the result of running it in a JavaScript engine, which is first loaded with /js/template.js. The
 * next method reads characters from the current reader through a 64K buffer that it refills as
 * needed. The analysis loop has two states, plain text and expression. In the expression state it
 * builds a self-invoking function that declares every CommandData item as a variable, and evaluate
 * runs that function. The reader, buffer and position are instance state shared by every call,
 * which is why the Reader overload of analysis is synchronized.
 */
package com.lannenex.sh.analysis;

import com.lannenex.sh.comm.JsonUnit;
import com.lannenex.sh.comm.MyStringBuilder;
import com.lannenex.sh.parm.CommandData;
import com.lannenex.sh.parm.Item;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringReader;

import javax.script.ScriptEngine;
import javax.script.ScriptEngineManager;
import javax.script.ScriptException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TemplateAnalysis {

	/**
	 * One engine serves every call, so definitions from template.js and any globals set by earlier
	 * expressions persist.
	 */
	private ScriptEngine engine;
	private static Logger logger = LoggerFactory.getLogger(TemplateAnalysis.class);
	private Reader reader;
	private char[] chars;
	private int pos;
	private int len;

	public TemplateAnalysis() {
		ScriptEngineManager engineManager = new ScriptEngineManager();
		engine = engineManager.getEngineByName("javascript");
		try (Reader js = new InputStreamReader(TemplateAnalysis.class.getResourceAsStream("/js/template.js"), "utf-8")) {
			engine.eval(js);
		} catch (ScriptException e) {
			logger.error("", e);
		} catch (IOException e) {
			logger.error("", e);
		}

		chars = new char[1024 * 64];
	}

	/**
	 * Must run before each scan so that a partly read buffer from an earlier reader is not reused.
	 */
	private void reset(Reader reader) {

		this.reader = reader;
		pos = 0;
		len = 0;
	}

	/**
	 * Returns 0 at end of input, and every loop in analysis treats 0 as its stop signal.
	 */
	public char next() throws IOException {
		if (pos == len) {
			pos = 0;
			len = reader.read(chars);
		}
		if (len <= 0) {
			return 0;
		}
		return chars[pos++];
	}

	public String analysis(CommandData data, String s) throws IOException {
		return analysis(data, new StringReader(s));
	}

	public synchronized String analysis(CommandData data, Reader reader) throws IOException {
		reader = reader.markSupported() ? reader : new BufferedReader(reader);
		reset(reader);

		MyStringBuilder ret = new MyStringBuilder();
		MyStringBuilder expression = null;

		boolean isexpression = false;
		char c = 0, n = 0;
		while ((c = next()) != 0) {
			if (!isexpression) {
				// Only "{{" opens an expression; "{" followed by any other character is copied
				// with it, so "a{b" stays "a{b", and a "{" at the very end is copied alone.
				if (c == '{') {
					n = next();
					if (n != 0) {
						if (n == '{') {
							// "{{ ... }}" is evaluated as a script function with the data items as variables
							expression = new MyStringBuilder();

							expression.write("(function(){\r\n");
							expression.write(" var sysdate = new Date();\r\n");
							if (data != null) {
								for (String key : data.getItemList()) {
									expression.write("var ");
									expression.write(key);
									expression.write(" = ");
									Item item = data.getParm(key);
									// Objects and tables become JSON literals, and anything else
									// becomes a single-quoted string with backslash, quote, CR and
									// LF escaped, so the value it's becomes 'it\'s'.
									if (item.isObject()) {
										expression.write(JsonUnit.toJson(item.getObjectColumn()));
										expression.write(";\r\n");
									} else if (item.isTable()) {
										expression.write(JsonUnit.tableToJson(item.getTableColumn()));
										expression.write(";\r\n");
									} else {
										expression.write('\'');
										expression.write(item.getStringColumn().replace("\\", "\\\\").replace("'", "\\'")
												.replace("\r", "\\r").replace("\n", "\\n"));
										expression.write('\'');
										expression.write(";\r\n");
									}
								}
							}
							// The expression text is appended after "return ", so "{{ a + 1 }}"
							// becomes "(function(){ ... return  a + 1 ;})();".
							expression.write("return ");
							isexpression = true;
						} else {
							ret.write(c);
							ret.write(n);
						}
					} else {
						ret.write(c);
					}
				} else {
					ret.write(c);
				}
			} else {
				if (c == '\'') {
					// copy a quoted literal unchanged so that braces inside it are not interpreted
					expression.write(c);

					while ((c = next()) != 0) {
						if (c == '\\') {
							expression.write(c);
							n = next();
							if (n == 0) {
								break;
							}
							expression.write(n);
							continue;
						}
						if (c == '\'') {
							expression.write(c);
							break;
						}
						expression.write(c);
					}
				} else if (c == '}') {
					n = next();
					if (n != 0) {
						if (n == '}') {
							expression.write(";})();");
							ret.write(evaluate(expression));
							expression = null;
							isexpression = false;
						} else {
							expression.write(c);
							expression.write(n);
						}
					} else {
						break;
					}
				} else {
					expression.write(c);
				}
			}
		}

		return ret.toString();
	}

	/**
	 * Script errors are logged, and both errors and a null result produce an empty string in the
	 * output.
	 */
	private String evaluate(MyStringBuilder b) {
		Object obj = null;
		try {
			obj = engine.eval(b.toString());
		} catch (Exception ex) {
			logger.error("", ex);
		}
		if (obj == null) {
			return "";
		}
		return obj.toString();
	}

}
