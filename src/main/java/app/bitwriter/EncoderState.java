/*
 * Immutable point on an encoding path. It holds the chain of bit ops written so far, the current
 * character mode, the count of literal bytes waiting to become a byte run, and the estimated bit
 * total. Each method returns a new state, so competing paths share earlier ops, and fitsWithin
 * compares two candidates so the cheaper can be kept. Switch codes from CodeTable carry the bit
 * length in the high 16 bits and the code in the low 16.
 */
package app.bitwriter;

public final class EncoderState {
    public static final EncoderState START =
            new EncoderState(BitOp.EMPTY, 0, 0, 0);

    public final BitOp op;
    public final int mode;
    public final int run;
    public final int bits;

    public EncoderState(BitOp op, int mode, int run, int bits) {
        this.op = op;
        this.mode = mode;
        this.run = run;
        this.bits = bits;
    }

    public final EncoderState addLiteral(int position) {
        BitOp currentOp = op;
        int currentMode = this.mode;
        int runLength = run;
        int currentBits = bits;

        // Modes 2 and 4 switch back to mode 0 first
        if (currentMode == 4 || currentMode == 2) {
            int code = CodeTable.switchCodes[currentMode][0];
            int length = code >> 16;
            currentOp = new BitsOp(currentOp,
                    code & 0xFFFF, length);
            currentMode = 0;
            currentBits += length;
        }

        // The first literal of a run and the 32nd cost 18 bits, a new 5-bit header and 5-bit
        // length plus the byte; the 63rd costs 9 and any other 8.
        int cost = (runLength == 0 || runLength == 31) ? 18
                : (runLength == 62) ? 9 : 8;
        runLength++;
        EncoderState newState = new EncoderState(
                currentOp, currentMode, runLength, currentBits + cost);

        // Flush the run once it reaches 2078 bytes
        if (runLength == 2078) {
            newState = newState.flushRun(position + 1);
        }
        return newState;
    }

    public final EncoderState flushRun(int position) {
        if (run == 0) return this;
        // The run covers the run bytes just before position. Example: run 3 flushed at position 10
        // covers bytes 7 to 9.
        BitOp newOp = new ByteRunOp(op, position - run, run);
        return new EncoderState(newOp, mode, 0, bits);
    }

    public final EncoderState emitSymbol(int charMode, int symbolValue) {
        int currentBits = this.bits;
        BitOp currentOp = op;
        int currentMode = this.mode;
        if (charMode != currentMode) {
            int code = CodeTable.switchCodes[currentMode][charMode];
            int length = code >> 16;
            currentOp = new BitsOp(currentOp,
                    code & 0xFFFF, length);
            currentBits += length;
        }
        // Mode 2 symbols are 4 bits wide, others 5; run becomes 0 without a ByteRunOp being added.
        int bitLen = (charMode == 2) ? 4 : 5;
        currentOp = new BitsOp(currentOp, symbolValue, bitLen);
        return new EncoderState(currentOp, charMode, 0,
                currentBits + bitLen);
    }

    public final EncoderState emitDistance(int charMode, int dist) {
        BitOp newOp = op;
        // A shift keeps the current mode, so the code width follows mode rather than charMode, and
        // the result stays in mode.
        int bitLen = (mode == 2) ? 4 : 5;
        newOp = new BitsOp(newOp,
                CodeTable.shiftCodes[mode][charMode], bitLen);
        newOp = new BitsOp(newOp, dist, 5);
        return new EncoderState(newOp, mode, 0,
                bits + bitLen + 5);
    }

    public final boolean fitsWithin(EncoderState other) {
        // Adds the cost of switching to other's mode, plus 10 bits when other has a pending run
        // and this one has none or a longer one. Example: 40 bits, a 5-bit switch and other.run 2
        // against run 0 give 55, so this fits only if other.bits is at least 55.
        int totalBits = bits + (CodeTable.switchCodes[mode][other.mode] >> 16);
        if (other.run > 0 && (run == 0 || run > other.run)) {
            totalBits += 10;
        }
        return totalBits <= other.bits;
    }

    @Override
    public final String toString() {
        return String.format("%s bits=%d bytes=%d",
                CodeTable.modeNames[mode], bits, run);
    }
}
