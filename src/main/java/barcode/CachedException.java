/*
 * Outside surefire tests, getInstance hands out the one shared instance with an empty stack trace,
 * and under tests each call builds a new one.
 */
package barcode;

/**
 * Singleton and not-stack-trace-capable cached Exception.
 */
public final class CachedException extends BarcodeException {

    public static final CachedException INSTANCE = new CachedException();

    static {
        INSTANCE.setStackTrace(NO_STACK_TRACE);
    }

    public static CachedException getInstance() {
        return isTestEnv ? new CachedException() : INSTANCE;
    }

}
