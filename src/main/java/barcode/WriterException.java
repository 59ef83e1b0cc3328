package barcode;

/**
 * Thrown by a {@link Writer} when encoding a barcode fails.
 */
public final class WriterException extends Exception {

    public WriterException() {
    }

    public WriterException(String message) {
        super(message);
    }

    /**
     * The message becomes cause.toString(), or null when cause is null.
     */
    public WriterException(Throwable cause) {
        super(cause);
    }
}
