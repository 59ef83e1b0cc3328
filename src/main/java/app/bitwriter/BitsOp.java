/*
 * Bit-writer operation that appends a fixed-width value, linked to the preceding operation through
 * the superclass.
 */
package app.bitwriter;

import com.google.zxing.common.BitArray;

public final class BitsOp extends BitOp {
    public final short value;
    public final short bitCount;

    public BitsOp(BitOp previous, int value, int bitCount) {
        super(previous);
        this.value = (short) value;
        this.bitCount = (short) bitCount;
    }

    @Override
    public final void write(BitArray ba, byte[] buffer) {
        ba.appendBits(value, bitCount);
    }

    @Override
    public final String toString() {
        // Setting bit bitCount makes the binary string exactly bitCount+1 digits so leading zeros
        // survive, and substring drops that marker bit. Example: value 5 over 4 bits gives 10101
        // and prints <0101>.
        return "<" + Integer.toBinaryString(
                (1 << bitCount) | (value & ((1 << bitCount) - 1))
                        | (1 << bitCount))
                .substring(1) + ">";
    }
}
