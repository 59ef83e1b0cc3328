/*
 * Checks the PDF417 steps of PayloadEncoder and the BitGrid that holds the bars. Encoded codewords
 * are chars in a StringBuilder. base900 reads them back as one base-900 number, so the numeric and
 * byte compaction can be compared with the input's own value.
 */
package app.encoding;

import java.math.BigInteger;

import grid.GridRow;

import org.junit.Test;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class PayloadEncoderTest {
    /** Text, numbers and bytes become PDF417 codewords that give the input back. */
    @Test
    public void compactsTextNumbersAndBytes() {
        StringBuilder text = new StringBuilder();
        // A, latch lower, b, latch mixed, 1, (pad): pairs 0*30+27, 1*30+28, 1*30+29
        assertEquals(2, PayloadEncoder.encodeText("Ab1", 0, 3, text, 0));
        assertEquals("\u001b\u003a\u003b", text.toString());

        StringBuilder numbers = new StringBuilder();
        PayloadEncoder.appendNumeric("0042123456", 0, 10, numbers);
        // Numeric compaction puts a 1 in front of the digits before converting, so the leading
        // zeros of 0042123456 survive and the decoded value reads 1 followed by all ten digits.
        assertEquals("1" + "0042123456", base900(numbers, 0).toString());

        byte[] bytes = {1, 2, 3, (byte) 0xfe, (byte) 0xff, 0};
        StringBuilder binary = new StringBuilder();
        PayloadEncoder.appendBase256(bytes, 6, 1, binary);
        // The first codeword is the mode latch 924, so the value check starts at index 1. The six
        // bytes, read as one unsigned number, must equal the remaining codewords read in base 900.
        assertEquals(924, binary.charAt(0));
        assertEquals(new BigInteger(1, bytes), base900(binary, 1));
    }

    /** The bar grid scales each module to a block and puts the first row at the bottom. */
    @Test
    public void scalesTheGrid() {
        BitGrid grid = new BitGrid(2, 1);
        ((byte[]) ((GridRow[]) grid.data)[0].cells)[0] = 1;
        byte[][] scaled = grid.scaleGrid(2, 3);
        assertEquals(6, scaled.length);
        assertEquals(86 * 2, scaled[0].length);
        for (int y = 0; y < 6; y++) {
            // With scale 2 across and 3 down, the single set module in grid row 0 fills the first
            // two columns of output rows 3 to 5, because the first grid row is drawn at the
            // bottom.
            assertArrayEquals(new byte[] {y >= 3 ? (byte) 1 : 0, y >= 3 ? (byte) 1 : 0, 0}, java.util.Arrays.copyOf(scaled[y], 3));
        }
        BitGrid settings = new BitGrid().setValue(4, 65535);
        assertTrue(settings.isFlagSet(4));
        assertEquals(65535, settings.getValue(4));
    }

    /**
     * Folds the codewords from index from onward as value = value * 900 + codeword; for example,
     * codewords 1 and 5 give 905.
     */
    private static BigInteger base900(CharSequence codewords, int from) {
        BigInteger value = BigInteger.ZERO;
        for (int i = from; i < codewords.length(); i++) {
            value = value.multiply(BigInteger.valueOf(900)).add(BigInteger.valueOf(codewords.charAt(i)));
        }
        return value;
    }
}
