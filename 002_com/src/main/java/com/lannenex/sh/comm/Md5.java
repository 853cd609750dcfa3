/*
 * Hashes the UTF-8 bytes of a string with MD5 and renders the 16-byte digest as 32 uppercase hex
 * characters.
 */
package com.lannenex.sh.comm;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5摘要，输出大写十六进制
 */
public class Md5 {

	public String Encrypt(String text) {
		try {
			byte[] bs = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
			StringBuilder sb = new StringBuilder(bs.length * 2);
			for (byte b : bs) {
				// The mask gives 0..255, so a byte of -1 prints as FF; %02X pads, so 10 prints as
				// 0A.
				sb.append(String.format("%02X", b & 0xFF));
			}
			return sb.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}
}
