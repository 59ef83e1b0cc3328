/*
 * Holds a closed flag and a close-wait job slot that can be swapped atomically.
 */
package app.channels;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import org.jetbrains.annotations.NotNull;

public final class ChannelState {

    /**
     * The field name string must match the declared field, or class initialization fails.
     */
    public static final AtomicReferenceFieldUpdater closeWaitJobUpdater = AtomicReferenceFieldUpdater.newUpdater(ChannelState.class, Object.class, "_closeWaitJob");

    @NotNull
    private volatile int closed;

    @NotNull
    private volatile Object _closeWaitJob;
}
