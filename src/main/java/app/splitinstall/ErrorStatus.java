/*
 * Adds an error code, a long timestamp and a message to BaseStatus; the first two constructor
 * arguments go to BaseStatus unchanged.
 */
package app.splitinstall;

public final class ErrorStatus extends BaseStatus {
    public final long timestampMillis;
    public final String message;
    public final int errorCode;

    public ErrorStatus(int i, String str, int i2, long j, String str2) {
        super(i, str);
        this.errorCode = i2;
        this.timestampMillis = j;
        this.message = str2;
    }
}
