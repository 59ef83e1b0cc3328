/*
 * Records why a channel closed: an optional cause, a shared instance for closing without one, and
 * a non-null cause for throwing and printing.
 */
package app.channels;

import io.ktor.utils.io.ClosedWriteChannelException;
import messaging.MessageBuilder;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ClosedState {

    /**
     * Shared instance, so closing without a cause needs no new allocation.
     */
    @NotNull
    public static final ClosedState closedWithoutCause = new ClosedState(null);

    @Nullable
    public final Throwable cause;

    public ClosedState(@Nullable Throwable th) {
        this.cause = th;
    }

    /**
     * Never returns null; with no cause, each call builds a new ClosedWriteChannelException.
     */
    @NotNull
    public final Throwable getCause() {
        Throwable th = this.cause;
        return th == null ? new ClosedWriteChannelException("The channel was closed") : th;
    }

    @Override
    @NotNull
    public final String toString() {
        // A cause-less instance prints a freshly built exception, e.g. "Closed[" plus that
        // exception's text plus "]".
        return MessageBuilder.startWith("Closed[").append(getCause()).append(']').toString();
    }
}
