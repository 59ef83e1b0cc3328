/*
 * A callback that is handed a ResultEmitter when a subscription begins.
 */
package app.reactive.core;

public interface EmitterSubscriber<T> {
    void subscribe(ResultEmitter<T> emitter);
}
