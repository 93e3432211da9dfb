// Stand-in for the TNK SDK's byte stream cipher interface, which d implements.
package com.tnkfactory.framework.a;

public interface a {
	/** Encrypts or decrypts one value with the next byte of the stream. */
	int a(int target);

	/** Sets up the stream from the key. */
	a a();

	/** Encrypts or decrypts len bytes of buf from ofs in place. */
	void a(byte[] buf, int ofs, int len);

	/** Encrypts or decrypts one value with the next byte of the stream. */
	int b(int target);
}
