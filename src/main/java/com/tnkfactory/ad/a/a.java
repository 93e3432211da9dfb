package com.tnkfactory.ad.a;

/**
 * MD5 message digest (RFC 1321).
 * <p/>
 * Produces a 128-bit digest from input of any length, processed in 512-bit
 * (64-byte) blocks. Data is added with {@link #a(byte[])} and the 16-byte hash
 * is returned by {@link #a()}.
 */
public class a {
    /**
     * Padding source for finalization: a single 0x80 byte followed by zeros, 64 bytes in all, so
     * any pad length from 1 to 64 can be copied from its start.
     */
    final static private byte PADDING[] = {(byte) 0x80, (byte) 0x00, (byte) 0x00, (byte) 0x00,
            (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00,
            (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00,
            (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00,
            (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00,
            (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00,
            (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00,
            (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00,
            (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00,
            (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00,
            (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00,
            (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00,
            (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00,
            (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00,
            (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00,
            (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00};

    /**
     * Running hash state of the data added so far.
     */
    private c state;

    /**
     * When doing the final hashing operation, this holds the intermediate
     * values for the finalization. It is kept separate to allow computing
     * digest on the buffered MD5 object without having to extensively copy
     * state.
     */
    private c finalState;

    /**
     * Scratch buffer of 16 words that decode fills and returns; it is reused for every
     * block, so each result must be consumed before the next decode.
     */
    private int decodeBuffer[];

    /**
     * Creates a new MD5 object
     */
    public a() {
        state = new c(this);
        finalState = new c(this);
        decodeBuffer = new int[16];
        // Initial state is set through b(), so a new object and a reset one start out the same.
        b();
    }

    /**
     * First-round step: F(b,c,d) selects c where b is set and d elsewhere; the sum is rotated left
     * by s and b is added. All arithmetic wraps modulo 2^32 through int overflow.
     */
    private static int roundF(int a, int b, int c, int d, int xk, int s, int ac) {
        int aa = a + ((b & c) | ((~b) & d)) + xk + ac;
        return ((aa >>> (32 - s)) | (aa << s)) + b;
    }

    /**
     * Adds the given bytes to the given state. Every complete 64-byte block
     * is transformed right away; the remaining bytes are kept in the state's
     * buffer.
     */
    private void update(c s, byte data[], int offset, int length) {
        // Any new input invalidates a cached digest, so the next a() call recomputes the
        // finalization.
        finalState.b = false;

        // A length reaching past the end of the array is clipped to the bytes that exist.
        if ((length + offset) > data.length)
            length = data.length - offset;

        // Bytes already buffered equal the byte count modulo 64; for example, after 70 bytes, s.d
        // is 560 bits and index is 6.
        int index = (int) ((s.d >>> 3) & 0x3f);
        // The bit count is kept in a long, so it wraps only after 2^64 bits, and it is stored in
        // the trailer that way.
        s.d += (length << 3);

        // How much is needed to fill the buffer?
        int partLen = 64 - index;
        // j stays 0 when no block completes, so the tail copy then appends all length bytes after
        // index.
        int j = 0;

        // Transform as many times as possible.
        if (length >= partLen) {
            System.arraycopy(data, offset, s.e, index, partLen);
            transform(s, decode(s.e, 64, 0));
            // The loop runs only while a full 64 bytes remain; with index 0 and length 150, it
            // transforms at 64 and 128, and the 22 leftover bytes go to the buffer.
            for (j = partLen; j + 63 < length; j += 64) {
                transform(s, decode(data, 64, offset + j));
            }
            // After any transform the buffer is empty, so leftover bytes go to its start.
            index = 0;
        }

        if (j < length) {
            for (int k = j; k < length; k++) {
                s.e[index + k - j] = data[k + offset];
            }
        }
    }

    /**
     * Applies the MD5 operation to the given hash state using one block of
     * 16 input words.
     */
    private static void transform(c s, int[] x) {
        int n0 = s.c[0];
        int n1 = s.c[1];
        int n2 = s.c[2];
        int n3 = s.c[3];

        n0 = roundF(n0, n1, n2, n3, x[0], 7, 0xd76aa478);
        n3 = roundF(n3, n0, n1, n2, x[1], 12, 0xe8c7b756);
        n2 = roundF(n2, n3, n0, n1, x[2], 17, 0x242070db);
        n1 = roundF(n1, n2, n3, n0, x[3], 22, 0xc1bdceee);

        n0 = roundF(n0, n1, n2, n3, x[4], 7, 0xf57c0faf);
        n3 = roundF(n3, n0, n1, n2, x[5], 12, 0x4787c62a);
        n2 = roundF(n2, n3, n0, n1, x[6], 17, 0xa8304613);
        n1 = roundF(n1, n2, n3, n0, x[7], 22, 0xfd469501);

        n0 = roundF(n0, n1, n2, n3, x[8], 7, 0x698098d8);
        n3 = roundF(n3, n0, n1, n2, x[9], 12, 0x8b44f7af);
        n2 = roundF(n2, n3, n0, n1, x[10], 17, 0xffff5bb1);
        n1 = roundF(n1, n2, n3, n0, x[11], 22, 0x895cd7be);

        n0 = roundF(n0, n1, n2, n3, x[12], 7, 0x6b901122);
        n3 = roundF(n3, n0, n1, n2, x[13], 12, 0xfd987193);
        n2 = roundF(n2, n3, n0, n1, x[14], 17, 0xa679438e);
        n1 = roundF(n1, n2, n3, n0, x[15], 22, 0x49b40821);

        n0 = roundG(n0, n1, n2, n3, x[1], 5, 0xf61e2562);
        n3 = roundG(n3, n0, n1, n2, x[6], 9, 0xc040b340);
        n2 = roundG(n2, n3, n0, n1, x[11], 14, 0x265e5a51);
        n1 = roundG(n1, n2, n3, n0, x[0], 20, 0xe9b6c7aa);

        n0 = roundG(n0, n1, n2, n3, x[5], 5, 0xd62f105d);
        n3 = roundG(n3, n0, n1, n2, x[10], 9, 0x02441453);
        n2 = roundG(n2, n3, n0, n1, x[15], 14, 0xd8a1e681);
        n1 = roundG(n1, n2, n3, n0, x[4], 20, 0xe7d3fbc8);

        n0 = roundG(n0, n1, n2, n3, x[9], 5, 0x21e1cde6);
        n3 = roundG(n3, n0, n1, n2, x[14], 9, 0xc33707d6);
        n2 = roundG(n2, n3, n0, n1, x[3], 14, 0xf4d50d87);
        n1 = roundG(n1, n2, n3, n0, x[8], 20, 0x455a14ed);

        n0 = roundG(n0, n1, n2, n3, x[13], 5, 0xa9e3e905);
        n3 = roundG(n3, n0, n1, n2, x[2], 9, 0xfcefa3f8);
        n2 = roundG(n2, n3, n0, n1, x[7], 14, 0x676f02d9);
        n1 = roundG(n1, n2, n3, n0, x[12], 20, 0x8d2a4c8a);

        n0 = roundH(n0, n1, n2, n3, x[5], 4, 0xfffa3942);
        n3 = roundH(n3, n0, n1, n2, x[8], 11, 0x8771f681);
        n2 = roundH(n2, n3, n0, n1, x[11], 16, 0x6d9d6122);
        n1 = roundH(n1, n2, n3, n0, x[14], 23, 0xfde5380c);

        n0 = roundH(n0, n1, n2, n3, x[1], 4, 0xa4beea44);
        n3 = roundH(n3, n0, n1, n2, x[4], 11, 0x4bdecfa9);
        n2 = roundH(n2, n3, n0, n1, x[7], 16, 0xf6bb4b60);
        n1 = roundH(n1, n2, n3, n0, x[10], 23, 0xbebfbc70);

        n0 = roundH(n0, n1, n2, n3, x[13], 4, 0x289b7ec6);
        n3 = roundH(n3, n0, n1, n2, x[0], 11, 0xeaa127fa);
        n2 = roundH(n2, n3, n0, n1, x[3], 16, 0xd4ef3085);
        n1 = roundH(n1, n2, n3, n0, x[6], 23, 0x04881d05);

        n0 = roundH(n0, n1, n2, n3, x[9], 4, 0xd9d4d039);
        n3 = roundH(n3, n0, n1, n2, x[12], 11, 0xe6db99e5);
        n2 = roundH(n2, n3, n0, n1, x[15], 16, 0x1fa27cf8);
        n1 = roundH(n1, n2, n3, n0, x[2], 23, 0xc4ac5665);

        n0 = roundI(n0, n1, n2, n3, x[0], 6, 0xf4292244);
        n3 = roundI(n3, n0, n1, n2, x[7], 10, 0x432aff97);
        n2 = roundI(n2, n3, n0, n1, x[14], 15, 0xab9423a7);
        n1 = roundI(n1, n2, n3, n0, x[5], 21, 0xfc93a039);

        n0 = roundI(n0, n1, n2, n3, x[12], 6, 0x655b59c3);
        n3 = roundI(n3, n0, n1, n2, x[3], 10, 0x8f0ccc92);
        n2 = roundI(n2, n3, n0, n1, x[10], 15, 0xffeff47d);
        n1 = roundI(n1, n2, n3, n0, x[1], 21, 0x85845dd1);

        n0 = roundI(n0, n1, n2, n3, x[8], 6, 0x6fa87e4f);
        n3 = roundI(n3, n0, n1, n2, x[15], 10, 0xfe2ce6e0);
        n2 = roundI(n2, n3, n0, n1, x[6], 15, 0xa3014314);
        n1 = roundI(n1, n2, n3, n0, x[13], 21, 0x4e0811a1);

        n0 = roundI(n0, n1, n2, n3, x[4], 6, 0xf7537e82);
        n3 = roundI(n3, n0, n1, n2, x[11], 10, 0xbd3af235);
        n2 = roundI(n2, n3, n0, n1, x[2], 15, 0x2ad7d2bb);
        n1 = roundI(n1, n2, n3, n0, x[9], 21, 0xeb86d391);

        // The round results are added to the previous state rather than replacing it, chaining
        // each block into the next.
        s.c[0] += n0;
        s.c[1] += n1;
        s.c[2] += n2;
        s.c[3] += n3;
    }

    /**
     * Encodes a long as 8 little-endian bytes.
     */
    private static byte[] encode(long l) {
        byte b[] = new byte[8];

        b[0] = (byte) (l & 0xFF);
        b[1] = (byte) ((l >>> 8) & 0xFF);
        b[2] = (byte) ((l >>> 16) & 0xFF);
        b[3] = (byte) ((l >>> 24) & 0xFF);
        b[4] = (byte) ((l >>> 32) & 0xFF);
        b[5] = (byte) ((l >>> 40) & 0xFF);
        b[6] = (byte) ((l >>> 48) & 0xFF);
        b[7] = (byte) ((l >>> 56) & 0xFF);

        return b;
    }

    /**
     * Encodes words as little-endian bytes.
     */
    private static byte[] encode(int w[], int size) {
        byte b[] = new byte[size];

        int i = 0;
        // size must be a multiple of 4 and no more than 4 times w.length; 16 yields the four state
        // words, lowest byte first.
        for (int p = 0; p < size; p += 4) {
            b[p] = (byte) (w[i] & 0xFF);
            b[p + 1] = (byte) ((w[i] >>> 8) & 0xFF);
            b[p + 2] = (byte) ((w[i] >>> 16) & 0xFF);
            b[p + 3] = (byte) ((w[i] >>> 24) & 0xFF);
            i++;
        }

        return b;
    }

    /**
     * Second-round step, using G(b,c,d) = (b AND d) OR (c AND NOT d).
     */
    private static int roundG(int a, int b, int c, int d, int xk, int s, int ac) {
        int aa = a + ((b & d) | (c & (~d))) + xk + ac;
        return ((aa >>> (32 - s)) | (aa << s)) + b;
    }

    private int[] decode(byte[] buf, int size, int offset) {
        int i = 0;

        for (int p = 0; p < size; p += 4) {
            // Bytes are joined little-endian; & 0xFF stops sign extension of negative bytes from
            // spilling into the upper bits.
            decodeBuffer[i] = (buf[p + offset] & 0xFF) |
                    ((buf[p + 1 + offset] & 0xFF) << 8) |
                    ((buf[p + 2 + offset] & 0xFF) << 16) |
                    ((buf[p + 3 + offset] & 0xFF) << 24);
            i++;
        }
        return decodeBuffer;
    }

    /**
     * Third-round step, using H = b XOR c XOR d.
     */
    private static int roundH(int a, int b, int c, int d, int xk, int s, int ac) {
        int aa = a + (b ^ c ^ d) + xk + ac;
        return ((aa >>> (32 - s)) | (aa << s)) + b;
    }

    /**
     * Fourth-round step, using I = c XOR (b OR NOT d).
     */
    private static int roundI(int a, int b, int c, int d, int xk, int s, int ac) {
        int aa = a + (c ^ (b | (~d))) + xk + ac;
        return ((aa >>> (32 - s)) | (aa << s)) + b;
    }

    /**
     * Updates the message digest with the input array fully.
     */
    public void a(byte buf[]) {
        a(buf, 0, buf.length);
    }

    /**
     * Updates the message digest with the given data.
     *
     * @param data array containing data to hash
     * @param ofs  offset into array to start
     * @param len  number of bytes to hash
     */
    public void a(byte data[], int ofs, int len) {
        update(state, data, ofs, len);
    }

    /**
     * Returns the computed 16-byte hash of the message data.
     */
    public byte[] a() {
        // The result is cached: calling a() again without new input returns the same digest
        // without padding again.
        if (!finalState.b) {
            // Finalization runs on the copy held in finalState, so the running state stays unpadded
            // and more data can still be added later.
            finalState.f(state);

            long bitcount = finalState.d;

            // Set the index
            int index = (int) ((bitcount >>> 3) & 0x3f);
            // The pad leaves the length at 56 modulo 64, so the 8-byte count fills the block. For
            // example, index 55 pads 1 byte and index 56 pads 64 bytes.
            int padlen = (index < 56) ? (56 - index) : (120 - index);

            // Pad to proper mod 512 boundary for processing the given data
            update(finalState, PADDING, 0, padlen);

            // Add the 64bit count of the message length before the update
            update(finalState, encode(bitcount), 0, 8);

            finalState.b = true;
        }

        // Write out values as bytes
        return encode(finalState.c, 16);
    }

    /**
     * Reinitializes the MD5 object so it can produce a different digest.
     */
    public void b() {
        state.a();
        // The cached digest is cleared as well, so a() recomputes from the reset state.
        finalState.b = false;
    }
}
