package app.bitwriter;

import com.google.zxing.common.BitArray;

/**
 * Holds a run of raw bytes from the caller's buffer, starting at offset. Offset and count are
 * stored as short, so both must stay within 32767.
 */
public final class ByteRunOp extends BitOp {
    public final short offset;
    public final short count;

    public ByteRunOp(BitOp previous, int offset, int count) {
        super(previous);
        this.offset = (short) offset;
        this.count = (short) count;
    }

    @Override
    public final void write(BitArray ba, byte[] buffer) {
        // A run of up to 31 bytes gets one header. A run of 32 to 62 bytes gets two headers; for
        // example, 40 bytes become a 31-byte part and a 9-byte part. A longer run gets a single
        // header with a 16-bit length.
        int paddedLen = count;
        for (int i = 0; i < paddedLen; i++) {
            // Write the 31/5-bit header and the length before the first byte,
            // and again before byte 31 when the run is 32 to 62 bytes long
            if (i == 0 || (i == 31 && paddedLen <= 62)) {
                ba.appendBits(31, 5);
                // In the 16-bit form the length written is count minus 31; for example, a 100-byte
                // run writes 69.
                int bytesToWrite = paddedLen > 62 ? paddedLen - 31
                        : (i == 0 ? Math.min(paddedLen, 31)
                                : paddedLen - 31);
                ba.appendBits(bytesToWrite, paddedLen > 62 ? 16 : 5);
            }
            ba.appendBits(buffer[offset + i], 8);
        }
    }

    @Override
    public final String toString() {
        // Shows the inclusive range of buffer indices; for example, offset 4 and count 3 print as
        // <4::6>.
        return "<" + offset + "::" + (offset + count - 1) + ">";
    }
}
