/*
 * Checks pieces of the byte-channel layer from plain Java. One test copies between two sequential
 * channels inside runBlocking. The other covers the settings read from system properties, the
 * shared closed state and the empty buffers. Each suspending method gets the continuation that
 * runBlocking hands its lambda, so the result comes back as an Object that the test casts or
 * compares.
 */
package app.channels;

import io.ktor.utils.io.ByteChannelSequentialJVM;
import io.ktor.utils.io.ClosedWriteChannelException;
import io.ktor.utils.io.core.IoBuffer;

import java.nio.charset.StandardCharsets;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class ByteChannelPiecesTest {
    /** Everything one sequential channel holds is copied into another, and the caller is resumed with the count. */
    @Test
    public void aChannelIsCopiedIntoAnother() throws Exception {
        byte[] text = "order 42".getBytes(StandardCharsets.UTF_8);
        ByteChannelSequentialJVM source = new ByteChannelSequentialJVM(IoBuffer.Companion.getEmpty(), true);
        ByteChannelSequentialJVM destination = new ByteChannelSequentialJVM(IoBuffer.Companion.getEmpty(), true);
        // The source is filled and then closed with no cause before the copy starts, so the copy
        // meets the end of input after the written bytes instead of waiting for more.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> source.writeFully(text, 0, text.length, cont));
        source.close(null);
        Object copied = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> SequentialCopy.copyToSequentialImpl(source, destination, new SequentialCopyContinuation(cont)));
        // Eight is the UTF-8 length of "order 42", and the copy's total comes back boxed as a
        // Long.
        assertEquals(8L, copied);
        byte[] read = new byte[32];
        int n = (Integer) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> destination.readAvailable(read, 0, read.length, cont));
        assertEquals("order 42", new String(read, 0, n, StandardCharsets.UTF_8));
    }

    /** A channel setting is read from its system property, falling back on a missing or non-numeric one; a close without cause reads as a closed channel. */
    @Test
    public void settingsAndClosedState() {
        // The property key is the setting name behind the io.ktor.utils.io. prefix; a numeric
        // value is returned as an int.
        System.setProperty("io.ktor.utils.io.testBufferSize", "8192");
        assertEquals(8192, ChannelPropertiesKt.readIntProperty("testBufferSize", 4096));
        // "big" cannot be parsed as a number, so the default 4096 comes back, just as it does for
        // a key that was never set.
        System.setProperty("io.ktor.utils.io.testBufferSize", "big");
        assertEquals(4096, ChannelPropertiesKt.readIntProperty("testBufferSize", 4096));
        assertEquals(4096, ChannelPropertiesKt.readIntProperty("testMissing", 4096));
        assertTrue(ClosedState.closedWithoutCause.getCause() instanceof ClosedWriteChannelException);
        assertEquals("Closed[io.ktor.utils.io.ClosedWriteChannelException: The channel was closed]", ClosedState.closedWithoutCause.toString());
        // The sum is zero here because the shared empty ByteBuffer has no capacity and the empty
        // buffer has no room to write.
        assertEquals(0, EmptyBuffers.emptyByteBuffer.capacity() + EmptyBuffers.emptyCapacity.getAvailableForWrite());
    }
}
