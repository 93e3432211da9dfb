package com.tnkfactory.framework.a;

/**
 * Keyed byte stream cipher. a() must be called first to set up the 256-entry permutation from the
 * key; every call after that moves the shared indices c and d forward.
 */
public class d implements a {

	private byte[] a = null;
	
	private int[] b = new int[256];
	private int c = 0;
	private int d = 0;

	public d(byte[] key) {
		this.a = key;
	}
	
	private final int a(byte b) {
		// Maps a signed byte to 0..255, so key bytes can act as permutation indices.
		return ((int)b) < 0 ? ((int)b) + 256 : ((int)b);
	}
	
	private final void a(int[] array, int index1, int index2) {
		final int tmp = array[index1];
		array[index1] = array[index2];
		array[index2] = tmp;
	}
	
	@Override
	public int a(int target) {
		c = (c+1) & 0xFF;
		d = (b[c] + d) & 0xFF;
		a(b, c, d);
		int t = (b[c] + b[d]) & 0xFF;
		int k = (int) b[t];
		// Only the low 8 bits of target are affected by the XOR; the cast sign-extends the key
		// byte, so the result can be negative.
		return (((byte) k) ^ target);
	}

	@Override
	public a a() {
		c = 0;
		d = 0;
		
		// The key must hold 1 to 32 bytes. A null key fails on the length check.
		if (a.length < 1 || a.length > 32)
			throw new IllegalArgumentException("number of bytes must be between 1 and 32");
		
		for (int i = 0; i < b.length; i++)
			b[i] = i;
		
    	int x = 0, y = 0;
        for (int i = 0; i < b.length; i++) {
            // The key is reused cyclically; with a 5-byte key, key byte i % 5 is mixed in at step
            // i.
            y = (a(a[x]) + b[i] + y) % 0x100;
            a(b, i, y);
            x++;
            x %= a.length;
        }
        return this;
	}
	

	@Override
	public void a(byte[] buf, int ofs, int len) {
        // Works in place. Encrypting and decrypting are the same operation, but only if the stream
        // position matches.
        for(int k = 0; k < len; k++) {
            c = (c+1) & 0xFF;
            d = (b[c] + d) & 0xFF;
            a(b, c, d);
            int t = (b[c] + b[d]) & 0xFF;
            byte value = buf[ofs + k];
            buf[ofs + k] = (byte) (((byte) b[t]) ^ value);
        }
	}

	@Override
	public int b(int target) {
		c = (c+1) & 0xFF;
		d = (b[c] + d) & 0xFF;
		a(b, c, d);
		int k = (b[c] + b[d]) & 0xFF;
		return (((byte) b[k]) ^ target);
	}

}
