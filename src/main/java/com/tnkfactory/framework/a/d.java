/*
 * Runs an RC4-style stream cipher that XORs keystream bytes into the data, so the same call both
 * encrypts and decrypts. Both sides must use the same key and process bytes in the same order.
 */
package com.tnkfactory.framework.a;

/**
 * Keyed byte stream cipher. a() must be called first to set up the 256-entry permutation from the
 * key; every call after that moves the shared index and mixIndex forward.
 */
public class d implements a {

	private byte[] key = null;
	
	private int[] permutation = new int[256];
	private int index = 0;
	private int mixIndex = 0;

	public d(byte[] key) {
		this.key = key;
	}
	
	/**
	 * Maps a signed byte to the range 0 to 255, e.g. -1 becomes 255.
	 */
	private final int toUnsigned(byte b) {
		return b < 0 ? b + 256 : b;
	}
	
	private final void swap(int[] array, int index1, int index2) {
		final int tmp = array[index1];
		array[index1] = array[index2];
		array[index2] = tmp;
	}
	
	@Override
	public int a(int target) {
		// The keystream byte is cast to byte before the XOR, so values 128 to 255 come out
		// sign-extended. For example, keystream 200 becomes -56, and -56 ^ 5 gives -51.
		index = (index+1) & 0xFF;
		mixIndex = (permutation[index] + mixIndex) & 0xFF;
		swap(permutation, index, mixIndex);
		int t = (permutation[index] + permutation[mixIndex]) & 0xFF;
		return (((byte) permutation[t]) ^ target);
	}

	@Override
	public a a() {
		// Resetting the indices and rebuilding the permutation makes a repeat call restart the
		// stream from its first byte.
		index = 0;
		mixIndex = 0;
		
		if (key.length < 1 || key.length > 32)
			throw new IllegalArgumentException("number of bytes must be between 1 and 32");
		
		for (int i = 0; i < permutation.length; i++)
			permutation[i] = i;
		
    	int x = 0, y = 0;
        for (int i = 0; i < permutation.length; i++) {
            // Key bytes are used in turn and wrap via x; a 5-byte key uses byte 0 again at i = 5.
            y = (toUnsigned(key[x]) + permutation[i] + y) % 0x100;
            swap(permutation, i, y);
            x++;
            x %= key.length;
        }
        return this;
	}
	

	@Override
	public void a(byte[] buf, int ofs, int len) {
        for(int k = 0; k < len; k++) {
            index = (index+1) & 0xFF;
            mixIndex = (permutation[index] + mixIndex) & 0xFF;
            swap(permutation, index, mixIndex);
            int t = (permutation[index] + permutation[mixIndex]) & 0xFF;
            byte value = buf[ofs + k];
            buf[ofs + k] = (byte) (((byte) permutation[t]) ^ value);
        }
	}

	@Override
	public int b(int target) {
		// Takes the same steps as a(int); each call uses up one keystream byte.
		index = (index+1) & 0xFF;
		mixIndex = (permutation[index] + mixIndex) & 0xFF;
		swap(permutation, index, mixIndex);
		int k = (permutation[index] + permutation[mixIndex]) & 0xFF;
		return (((byte) permutation[k]) ^ target);
	}

}
