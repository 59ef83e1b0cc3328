/*
 * Lets a caller read the Status a call ended with, whatever the result type.
 */
package app.result;

import com.google.android.gms.common.api.Status;

/** A call's result that carries its status. */
public interface StatusResult {
    Status getStatus();
}
