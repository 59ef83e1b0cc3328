/*
 * Base of a linked chain of Aztec bit-writing steps, each one holding its predecessor.
 */
package app.bitwriter;

import com.google.zxing.common.BitArray;

/**
 * One step of an Aztec bit stream: each op links to the one written before it, so a state's ops
 * are read from its last op back to {@link #EMPTY}.
 */
public abstract class BitOp {
    /**
     * Shared start of every chain; its previous is null, so walking back stops here.
     */
    public static final BitOp EMPTY = new BitsOp(null, 0, 0);

    public final BitOp previous;

    public BitOp(BitOp previous) {
        this.previous = previous;
    }

    /** Appends this op's bits; byte runs take their bytes from buffer. */
    public abstract void write(BitArray ba, byte[] buffer);
}
