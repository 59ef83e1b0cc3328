/*
 * Checks that DocumentInputStream serves a protobuf message's serialized bytes as an InputStream.
 * available() reports the full size before any read. Whole reads, single-byte reads, partial reads
 * and drainTo all share one position, so every byte is given out once, and afterwards the stream
 * answers -1.
 */
package app.documents;

import com.google.protobuf.StringValue;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;

import org.junit.Test;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

public class DocumentInputStreamTest {
    /** Read whole, in pieces or drained, the stream gives the message's bytes once. */
    @Test
    public void givesTheSerializedMessage() throws Exception {
        StringValue message = StringValue.of("order 42: two burgers");
        byte[] expected = message.toByteArray();

        DocumentInputStream whole = new DocumentInputStream(message, StringValue.parser());
        assertEquals(expected.length, whole.available());
        byte[] buffer = new byte[64];
        assertEquals(expected.length, whole.read(buffer, 0, buffer.length));
        assertArrayEquals(expected, Arrays.copyOf(buffer, expected.length));
        assertEquals(-1, whole.read(buffer, 0, buffer.length));

        DocumentInputStream pieces = new DocumentInputStream(message, StringValue.parser());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(pieces.read());
        assertEquals(5, pieces.read(buffer, 0, 5));
        out.write(buffer, 0, 5);
        // One byte and then five have been read, so drainTo copies the remaining length minus six
        // and returns that count.
        assertEquals(expected.length - 6, pieces.drainTo(out));
        assertArrayEquals(expected, out.toByteArray());
        assertEquals(-1, pieces.read());
        assertEquals(StringValue.parser().parseFrom(expected), message);
    }
}
