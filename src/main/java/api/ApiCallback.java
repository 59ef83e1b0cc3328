/*
 * The two outcomes a request reports to its caller through ApiClient.execute.
 */
package api;

/**
 * Receives the outcome of a backend request: the parsed JSON (or "") on success, the error body,
 * exception or message on failure.
 */
public interface ApiCallback {
    void onSuccess(Object result);

    void onError(Object error);
}
