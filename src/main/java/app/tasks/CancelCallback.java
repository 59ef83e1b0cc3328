/*
 * A single argumentless signal; implementers learn only that the request ended.
 */
package app.tasks;

/** Told when a one-off request has had its answer and its listener can go. */
public interface CancelCallback {
    void onCanceled();
}
