/*
 * Checks the digest object a against fixed expected hex strings and against the platform's
 * MessageDigest "MD5". Input goes in through a(byte[]) or a(byte[], int, int), a() returns the
 * result bytes, and b() starts over. Results are compared as lowercase hex, and the tests show
 * that reading a result leaves the input state as it was.
 */
package com.tnkfactory.ad.a;

import static org.junit.Assert.assertEquals;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import org.junit.Test;

public class Md5Test {

	private static String hex(byte[] digest) {
		StringBuilder sb = new StringBuilder();
		for (byte b : digest) {
			// %02x on a Byte adds 256 to negative values, so (byte) 0xAB, that is -85, prints "ab"
			// rather than a sign.
			sb.append(String.format("%02x", b));
		}
		return sb.toString();
	}

	private static String md5(String text) {
		a md5 = new a();
		// US_ASCII gives one byte per character, so the expected strings depend only on these
		// bytes.
		md5.a(text.getBytes(StandardCharsets.US_ASCII));
		return hex(md5.a());
	}

	@Test
	public void digestsRfc1321Suite() {
		assertEquals("d41d8cd98f00b204e9800998ecf8427e", md5(""));
		assertEquals("0cc175b9c0f1b6a831c399e269772661", md5("a"));
		assertEquals("900150983cd24fb0d6963f7d28e17f72", md5("abc"));
		assertEquals("f96b697d7cb7938d525a2f31aaf161d0", md5("message digest"));
		assertEquals("c3fcd3d76192e4007dfb496cca67e13b", md5("abcdefghijklmnopqrstuvwxyz"));
		assertEquals("d174ab98d277d9f5a5611c2c9f419d9f",
				md5("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789"));
		assertEquals("57edf4a22be3c955ac49da2e2107b67a", md5(
				"12345678901234567890123456789012345678901234567890123456789012345678901234567890"));
	}

	@Test
	public void messageOverSeveralBlocksFedInPieces() throws Exception {
		byte[] data = new byte[1000];
		for (int i = 0; i < data.length; i++) {
			// Values wrap into a byte, for example i = 9 gives 286, stored as 30.
			data[i] = (byte) (i * 31 + 7);
		}
		a md5 = new a();
		for (int ofs = 0; ofs < data.length; ofs += 7) {
			md5.a(data, ofs, 7);
		}
		// Feeding in small pieces must match MessageDigest over the whole array in one call.
		assertEquals(hex(MessageDigest.getInstance("MD5").digest(data)), hex(md5.a()));
	}

	@Test
	public void digestKeepsStateAndResetStartsOver() {
		a md5 = new a();
		md5.a("abc".getBytes(StandardCharsets.US_ASCII));
		assertEquals("900150983cd24fb0d6963f7d28e17f72", hex(md5.a()));
		// A second a() must equal the first, so reading the result leaves the fed state unchanged.
		assertEquals("900150983cd24fb0d6963f7d28e17f72", hex(md5.a()));

		md5.a("defghijklmnopqrstuvwxyz".getBytes(StandardCharsets.US_ASCII));
		// "abc" plus this text is the full alphabet, so the result must match the alphabet line of
		// the suite above.
		assertEquals("c3fcd3d76192e4007dfb496cca67e13b", hex(md5.a()));

		md5.b();
		// After b() the result must equal the one for empty input.
		assertEquals("d41d8cd98f00b204e9800998ecf8427e", hex(md5.a()));
	}
}
