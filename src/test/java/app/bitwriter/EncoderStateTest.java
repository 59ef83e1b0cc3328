/*
 * Builds an Aztec bit stream by hand from encoder-state operations and compares it bit for bit
 * with ZXing's own high-level encoder for the same text. The operations form a chain linked
 * backwards through previous. The test reverses the chain so each one writes in order, then checks
 * the state's counted bit cost against the real length.
 */
package app.bitwriter;

import com.google.zxing.aztec.encoder.HighLevelEncoder;
import com.google.zxing.common.BitArray;

import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.Deque;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class EncoderStateTest {
    /** Symbols, mode switches, a shift and a byte run write the Aztec bit stream, at the cost counted. */
    @Test
    public void opsWriteTheAztecBitStream() {
        // ISO-8859-1 keeps the last character as a single byte, so the byte run at index 7 covers
        // exactly one byte.
        byte[] text = "AB!1234\u00ff".getBytes(StandardCharsets.ISO_8859_1);
        EncoderState state = EncoderState.START
                .emitSymbol(0, 2).emitSymbol(0, 3)                          // A B in UPPER
                .emitDistance(4, 6)                                         // shift to PUNCT for !
                .emitSymbol(2, 3).emitSymbol(2, 4).emitSymbol(2, 5).emitSymbol(2, 6) // latch to DIGIT, 1 2 3 4
                .addLiteral(7).flushRun(8);                                 // back to UPPER, 0xff as a byte run
        BitArray bits = new BitArray();
        Deque<BitOp> ops = new ArrayDeque<>();
        // The chain starts at the last operation; pushing each onto the deque's front reverses it
        // into writing order.
        for (BitOp op = state.op; op != null; op = op.previous) {
            ops.push(op);
        }
        for (BitOp op : ops) {
            // Each operation writes into the same BitArray and reads its characters from text when
            // it needs them.
            op.write(bits, text);
        }
        // Comparing the string forms compares both length and every bit.
        assertEquals(new HighLevelEncoder(text).encode().toString(), bits.toString());
        // The cost the state counted while being built must equal the bits actually written.
        assertEquals(bits.getSize(), state.bits);
    }
}
