/*
 * An empty generic marker interface with no methods.
 */
package app.reactive.core;

public interface Sink<T> {}
