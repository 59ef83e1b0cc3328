package barcode;

/**
 * Base exception whose stack trace is never filled in.
 */
public abstract class BarcodeException extends Exception {

    // Set when running under the surefire test runner
    public static final boolean isTestEnv = System.getProperty("surefire.test.class.path") != null;

    // Empty stack trace shared by cached instances
    public static final StackTraceElement[] NO_STACK_TRACE = new StackTraceElement[0];

    /**
     * The call stack is never captured, so construction skips that cost. Being final, subclasses
     * cannot turn capture back on.
     */
    @Override
    public final synchronized Throwable fillInStackTrace() {
        return null;
    }

}
