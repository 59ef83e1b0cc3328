package app.api.core;

import android.os.Looper;

import com.google.android.gms.common.internal.Preconditions;

public final class ListenerHolders {

    /**
     * The looper must not be null; the tag is checked by the holder constructor.
     */
    public static <L> ListenerHolder<L> newListenerHolder(L listener,
                                                          Looper looper,
            String tag) {
        Preconditions.checkNotNull(looper, "Looper must not be null");
        return new ListenerHolder<>(looper, listener, tag);
    }

}
