/*
 * Provides shared zero-length placeholders, a heap ByteBuffer and a zero ring buffer capacity,
 * built once when the class loads.
 */
package app.channels;

import java.nio.ByteBuffer;

import io.ktor.utils.io.internal.RingBufferCapacity;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class EmptyBuffers {
    @NotNull
    public static final ByteBuffer emptyByteBuffer;
    @NotNull
    public static final RingBufferCapacity emptyCapacity;

    static {
        // With capacity 0, remaining() is 0 from the start.
        ByteBuffer allocate = ByteBuffer.allocate(0);
        Intrinsics.checkNotNullExpressionValue(allocate, "allocate(0)");
        emptyByteBuffer = allocate;
        emptyCapacity = new RingBufferCapacity(0);
    }
}
