/*
 * An empty generic marker type with no methods; EmitterSubscriber receives one.
 */
package app.reactive.core;

public interface ResultEmitter<T> {}
