package app.api.core;

import android.os.Looper;

import com.google.android.gms.common.internal.Preconditions;

import executors.LooperExecutor;

public final class ListenerHolder<L> {
    public final LooperExecutor handler;
    public volatile L listener;
    public volatile ListenerKey<L> listenerKey;

    /**
     * The tag must be non-empty; the key pairs the listener with it so holders can be matched by
     * key.
     */
    public ListenerHolder(Looper looper, L listener, String tag) {
        this.handler = new LooperExecutor(looper);
        this.listener = listener;
        Preconditions.checkNotEmpty(tag);
        this.listenerKey = new ListenerKey<>(listener, tag);
    }

    /**
     * The notifier runs on the looper's executor, not on the calling thread.
     */
    public void notifyListener(Notifier<? super L> notifier) {
        this.handler.execute(new TaskRunnable(this,
                notifier, 0));
    }
public static        interface Notifier<L> {

      /**
       * Receives the listener only while the holder still has one set.
       */
      public void onNotify(L listener);


      /**
       * Called when the listener has been cleared, or when onNotify threw a runtime exception.
       */
      public void onNotifyFailed();

    }

    public static final class ListenerKey<L> {

        @Override
        public final int hashCode() {
            // Uses identity, not equals, of the listener, which matches equals comparing it with
            // ==. For example, identity hash 7 and name hash 3 give 31 * 7 + 3 = 220.
            int identityHash = System.identityHashCode(this.listenerObject);
            return 31 * identityHash + this.listenerName.hashCode();
        }

        public final L listenerObject;
        public final String listenerName;
public ListenerKey(L listenerObject, String listenerName)
    {
        this.listenerObject = listenerObject;
        this.listenerName = listenerName;
    }

        @Override
        public final boolean equals(Object other) {
            if (this != other) {
                if (other instanceof ListenerKey) {
                    return this.listenerObject == ((ListenerKey) other).listenerObject && this.listenerName.equals(((ListenerKey) other).listenerName);
                } else {
                    return false;
                }
            } else {
                return true;
            }
        }

    }
}
