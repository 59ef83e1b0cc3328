/*
 * Five named backpressure modes, declared as plain constants with no fields or behavior.
 */
package app.reactive.core;

public enum BackpressureStrategy {
    MISSING,
    ERROR,
    BUFFER,
    DROP,
    LATEST;


}
