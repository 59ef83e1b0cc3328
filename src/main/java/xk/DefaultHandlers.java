/*
 * Holds ERROR_MISSING, one shared handler for errors that reach a chain with no onError.
 */
package xk;

import functions.ValueConsumer;

import jl.ErrorHooks;

/** Handlers a chain uses when its caller gives none. */
public final class DefaultHandlers {
    public static final MissingErrorHandler ERROR_MISSING = new MissingErrorHandler();

    private DefaultHandlers() {
    }

    /** An error nobody handles: reported as such. */
    public static final class MissingErrorHandler implements ValueConsumer {
        @Override
        public void accept(Object error) {
            // The error must be a Throwable for the cast; as the cause, it keeps its own stack
            // trace inside the reported exception.
            ErrorHooks.onError(new IllegalStateException("The exception was not handled due to missing onError handler",
                    (Throwable) error));
        }
    }
}
