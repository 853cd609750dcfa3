/*
 * Streams bytes into one BouncyCastle SM3Digest through update, and digest finishes it into an
 * array sized by the digest.
 */
package com.tallevia.tsl.jce.md;

import org.bouncycastle.crypto.digests.SM3Digest;

/**
 * SM3国密摘要（32字节），由BouncyCastle计算
 */
public class SM3 {

	private final SM3Digest digest = new SM3Digest();

	public void update(byte[] in, int off, int len) {
		digest.update(in, off, len);
	}

	/**
	 * 返回摘要并复位，可再次使用
	 */
	public byte[] digest() {
		byte[] out = new byte[digest.getDigestSize()];
		digest.doFinal(out, 0);
		return out;
	}
}
