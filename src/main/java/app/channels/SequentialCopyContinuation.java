/*
 * Holds the suspended state of a sequential copy between two byte channels: source, destination,
 * limit and bytes copied persist across suspensions, with label marking where to resume.
 */
package app.channels;

import io.ktor.utils.io.ByteChannelSequentialBase;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@DebugMetadata(c = "io.ktor.utils.io.internal.SequentialCopyToKt", f = "SequentialCopyTo.kt", l = {27, 33, 41}, m = "copyToSequentialImpl")
public final class SequentialCopyContinuation extends ContinuationImpl {

    public Object result;

    public ByteChannelSequentialBase source;

    public ByteChannelSequentialBase destination;

    public long limit;

    public long copied;

    public int label;

    public SequentialCopyContinuation(Continuation<? super SequentialCopyContinuation> continuation) {
        super((Continuation) continuation);
    }

    @Override
    @Nullable
    public final Object invokeSuspend(@NotNull Object obj) {
        // Keeps the value or exception delivered by the awaited call for the resumed body to
        // inspect.
        this.result = obj;
        // Setting the sign bit flags a resume, so copyToSequentialImpl continues from this frame
        // instead of starting a new one.
        this.label |= Integer.MIN_VALUE;
        return SequentialCopy.copyToSequentialImpl(null, null, this);
    }
}
