/*
 * Checks the two digest helpers against fixed hex vectors, and checks that DES encryption of mixed
 * Chinese and ASCII text round-trips. The ciphertext is non-empty and uppercase, and decrypting
 * under a different key returns an empty string rather than throwing. Because getPassSM3("ab",
 * "c") must equal the digest of "abc", its two arguments are hashed as one joined string, in
 * order.
 */
package com.lannenex.sh.comm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;

public class UtilPassTest {

	@Test
	public void digestsMatchPublishedVectors() {
		assertEquals("900150983CD24FB0D6963F7D28E17F72", Util.getPass("abc"));
		// GB/T 32905 example 1: SM3("abc")
		assertEquals("66C7F0F462EEEDD9D1F2D46BDC10E4E24167C4875CF2F7A2297DA02B8F4BA8E0", Util.getPassSM3("ab", "c"));
	}

	@Test
	public void desRoundTrip() {
		String key = "0123456789abcdefghijklmnop";
		String enc = Util.encryptDes(key, "票号 123");
		assertNotEquals("", enc);
		assertEquals(enc.toUpperCase(), enc);
		assertEquals("票号 123", Util.decryptDes(key, enc));
		assertEquals("", Util.decryptDes("another-key-of-24-chars!!", enc));
	}
}
