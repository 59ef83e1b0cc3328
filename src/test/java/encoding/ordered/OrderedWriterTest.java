/*
 * Checks that OrderedWriter writes signed longs so that an unsigned byte-by-byte comparison of the
 * encodings follows numeric order, and checks how its escaped and inverted byte writers lay out
 * their output.
 */
package encoding.ordered;

import java.util.Arrays;

import org.junit.Test;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class OrderedWriterTest {
    /** Encoded numbers sort, byte by byte, in the order of the numbers; 0 and 0xff bytes are escaped. */
    @Test
    public void encodingsSortLikeTheirValues() {
        // The values are ascending and cross the sign, the -65/-64 and 63/64 boundaries, 2^40 and
        // both extremes, so each change in encoding length is compared with its neighbours.
        long[] values = {Long.MIN_VALUE, -1L << 40, -1000, -65, -64, -1, 0, 1, 63, 64, 1000, 1L << 40, Long.MAX_VALUE};
        byte[] previous = null;
        for (long value : values) {
            OrderedWriter writer = new OrderedWriter();
            writer.writeSignedLong(value);
            // Only the first position bytes of the buffer are copied, because the buffer holds
            // more bytes than have been written.
            byte[] encoded = Arrays.copyOf(writer.buffer, writer.position);
            if (previous != null) {
                assertTrue(value + " sorts after the one before", Arrays.compareUnsigned(previous, encoded) < 0);
            }
            previous = encoded;
        }
        OrderedWriter writer = new OrderedWriter();
        writer.writeSignedLong(1000);
        // The number 1000 takes two bytes, so the escaped writes start at index 2.
        assertEquals(2, writer.position);
        writer.writeEscapedByte((byte) 0);
        writer.writeEscapedByte((byte) 0xff);
        writer.writeInvertedEscapedByte((byte) 7);
        // The five bytes after 1000's two hold the escaped 0 and 0xff, then the single inverted
        // byte ~7.
        assertArrayEquals(new byte[] {0, (byte) 0xff, (byte) 0xff, 0, (byte) ~7}, Arrays.copyOfRange(writer.buffer, 2, 7));
    }
}
