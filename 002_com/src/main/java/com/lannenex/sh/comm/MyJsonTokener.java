/*
 * Reads JSON text one char at a time from a Reader, in blocks of up to 65536 chars, and collects
 * token text in a growable buffer. JsonUnit drives it with nextClean to find structure characters,
 * and with nextString and nextString2 for quoted and bare values. next returns 0 at end of input,
 * and the callers treat that as an error.
 */
package com.lannenex.sh.comm;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;

/**
 * 内部个JSON解析类
 *
 */
public class MyJsonTokener {

	private Reader reader;
	char[] chars;
	char[] buff;
	int pos;
	int count;
	int len;

	public MyJsonTokener(Reader reader) {
		this.reader = reader.markSupported() ? reader : new BufferedReader(reader);
		chars = new char[65536];
		buff = new char[1024];
		;
	}

	public MyJsonTokener(String s) {
		this(new StringReader(s));
	}

	public char next() throws JSONException {

		// The block is refilled only once all chars read so far have been used; when the reader is
		// exhausted, len stays at or below zero and each call returns 0.
		if (pos == len) {
			pos = 0;
			try {
				len = reader.read(chars);
			} catch (IOException e) {
				throw syntaxError(e.getMessage());
			}
		}
		if (len <= 0) {
			return 0;
		} else {
			return chars[pos++];
		}

	}

	public JSONException syntaxError(String message) {
		return new JSONException(message + toString());
	}

	/**
	 * Doubles the token buffer when it is full, so a long value grows it from 1024 to 2048 and so
	 * on.
	 */
	public void putChar(char c) {
		if (count == buff.length) {
			char[] buff = new char[this.buff.length * 2];
			System.arraycopy(this.buff, 0, buff, 0, count);
			this.buff = buff;
		}
		buff[count++] = c;
	}

	/**
	 * Resets count, so the next token starts from an empty buffer.
	 */
	public String getString() {
		char[] chars = new char[count];
		System.arraycopy(buff, 0, chars, 0, count);
		count = 0;
		return new String(chars);
	}

	/**
	 * 未加引号的值遇到这些字符时结束
	 */
	static boolean[] test = new boolean[256];

	static {
		test[',' % 256] = true;
		test[':' % 256] = true;
		test[']' % 256] = true;
		test['}' % 256] = true;
		test['/' % 256] = true;
		test['\\' % 256] = true;
		test['"' % 256] = true;
		test['[' % 256] = true;
		test['{' % 256] = true;
		test[';' % 256] = true;
		test['#' % 256] = true;
	}

	;

	/**
	 * 读取未加引号的值, 遇到控制字符或结束符时停止, 结果去除首尾空白
	 *
	 * @throws JSONException 值为空时
	 */
	public String nextString2(char c) throws JSONException {
		while (true) {
			if (c < ' ') {
				break;
			}
			// Chars above 255 are never terminators, which keeps the table index in range.
			if (c < 256 && test[c % 256]) {
				break;
			}
			putChar(c);
			c = next();
		}
		// Steps back over the terminator so that the caller's nextClean reads it; for example,
		// "abc ," yields "abc", and the ',' is read next.
		pos--;
		String str = getString().trim();
		if ("".equals(str)) {
			throw syntaxError("Missing value");
		}
		return str;
	}

	public String nextString(char quote) throws JSONException {
		char c;
		while (true) {
			c = next();
			switch (c) {
				case 0:
				case '\n':
				case '\r':
					throw syntaxError("Unterminated string");
				case '\\':
					c = next();
					switch (c) {
						case 'b':
							putChar('\b');
							break;
						case 't':
							putChar('\t');
							break;
						case 'n':
							putChar('\n');
							break;
						case 'f':
							putChar('\f');
							break;
						case 'r':
							putChar('\r');
							break;
						// Exactly four chars follow, parsed as base 16 into one char; a non-hex
						// char makes parseInt throw.
						case 'u':
							char c1 = next();
							char c2 = next();
							char c3 = next();
							char c4 = next();
							int val = Integer.parseInt(new String(new char[]{c1, c2, c3, c4}), 16);
							putChar((char) val);
							break;
						case '"':
						case '\'':
						case '\\':
						case '/':
							putChar(c);
							break;
						default:
							throw syntaxError("Illegal escape.");
					}
					break;
				default:
					if (c == quote) {
						return getString();
					}
					putChar(c);
			}
		}

	}

	/**
	 * Skips whitespace and control chars, but returns 0 so that end of input is still seen.
	 */
	public char nextClean() throws JSONException {
		for (; ; ) {
			char c = next();
			if (c == 0 || c > ' ') {
				return c;
			}
		}
	}
}
