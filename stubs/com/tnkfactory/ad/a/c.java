// Stand-in for the TNK SDK's MD5 state, which the digest class a keeps two of.
package com.tnkfactory.ad.a;

class c {
	/** Set while the state holds a finished digest. */
	boolean b;

	/** The four state words A, B, C and D. */
	int[] c = new int[4];

	/** Number of bits hashed so far. */
	long d;

	/** Bytes waiting for a full 64-byte block. */
	byte[] e = new byte[64];

	c(a md5) {
		a();
	}

	/** Resets to RFC 1321's initial words and a zero count. */
	void a() {
		c[0] = 0x67452301;
		c[1] = 0xefcdab89;
		c[2] = 0x98badcfe;
		c[3] = 0x10325476;
		d = 0;
	}

	/** Copies another state into this one. */
	void f(c other) {
		System.arraycopy(other.c, 0, c, 0, c.length);
		System.arraycopy(other.e, 0, e, 0, e.length);
		d = other.d;
		b = other.b;
	}
}
