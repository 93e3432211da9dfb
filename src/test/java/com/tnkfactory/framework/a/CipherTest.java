/*
 * Checks the keyed transform from d(key).a() against fixed byte vectors. The transform works in
 * place on a buffer, and running it again with the same key restores the input. Its single-value
 * calls a(int) and b(int) must continue the same sequence as the buffer call, and keys of 1 to 32
 * bytes are accepted while 0 and 33 are refused.
 */
package com.tnkfactory.framework.a;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.nio.charset.StandardCharsets;

import org.junit.Test;

public class CipherTest {

	private static byte[] ascii(String s) {
		return s.getBytes(StandardCharsets.US_ASCII);
	}

	private static byte[] crypt(byte[] key, byte[] data) {
		// Works on a clone so the input stays intact, and builds a fresh d each time so each call
		// starts the sequence from its beginning.
		byte[] buf = data.clone();
		new d(key).a().a(buf, 0, buf.length);
		return buf;
	}

	@Test
	public void matchesRc4VectorsAndDecryptsBack() {
		byte[] cipher = crypt(ascii("Key"), ascii("Plaintext"));
		assertArrayEquals(new byte[] {(byte) 0xBB, (byte) 0xF3, 0x16, (byte) 0xE8, (byte) 0xD9, 0x40,
				(byte) 0xAF, 0x0A, (byte) 0xD3}, cipher);
		assertArrayEquals(new byte[] {0x10, 0x21, (byte) 0xBF, 0x04, 0x20}, crypt(ascii("Wiki"), ascii("pedia")));
		// Running the output back through the same key must return the original bytes.
		assertArrayEquals(ascii("Plaintext"), crypt(ascii("Key"), cipher));
	}

	@Test
	public void singleValuesFollowTheSameStream() {
		// The four-byte result is the reference sequence; the following calls must match it in
		// order, one value at a time, then the last two through the buffer.
		byte[] stream = crypt(ascii("Secret"), new byte[4]);
		a cipher = new d(ascii("Secret")).a();
		// a(int) returns an int, so it is narrowed to byte for the compare.
		assertEquals(stream[0], (byte) cipher.a(0));
		assertEquals(stream[1] ^ 0x41, cipher.b(0x41));
		byte[] rest = new byte[2];
		cipher.a(rest, 0, 2);
		assertArrayEquals(new byte[] {stream[2], stream[3]}, rest);
	}

	@Test
	public void keyMustHoldOneTo32Bytes() {
		new d(new byte[1]).a();
		new d(new byte[32]).a();
		// Lengths 0 and 33 lie just outside the accepted range and must throw
		// IllegalArgumentException.
		for (int length : new int[] {0, 33}) {
			try {
				new d(new byte[length]).a();
				fail("a key of " + length + " bytes was taken");
			} catch (IllegalArgumentException expected) {
			}
		}
	}
}
