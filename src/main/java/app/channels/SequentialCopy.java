/*
 * Runs the library's sequential channel copy in two steps that share one
 * SequentialCopyContinuation. The first call stores both channels and an unbounded limit on it and
 * starts the copy. A later call with a null source reads the continuation's stored result instead.
 */
package app.channels;

import io.ktor.utils.io.ByteChannelSequentialBase;
import io.ktor.utils.io.internal.SequentialCopyToKt;

import kotlin.ResultKt;

/**
 * Copies everything one sequential byte channel holds into another (the library's copy), resuming
 * the caller with the count through a SequentialCopyContinuation, which keeps the two channels.
 */
public final class SequentialCopy {
    private SequentialCopy() {
    }

    /** A first call starts the copy; a resumed one (null channels) gives the copy's result. */
    public static Object copyToSequentialImpl(ByteChannelSequentialBase source, ByteChannelSequentialBase destination, SequentialCopyContinuation continuation) {
        if (source == null) {
            // A failed copy rethrows its exception here; otherwise the result is the byte count,
            // which is kept in copied and returned.
            ResultKt.throwOnFailure(continuation.result);
            continuation.copied = (Long) continuation.result;
            return continuation.result;
        }
        continuation.source = source;
        continuation.destination = destination;
        continuation.limit = Long.MAX_VALUE;
        return SequentialCopyToKt.copyToSequentialImpl(source, destination, continuation.limit, continuation);
    }
}
