/*
 * A single-method supplier; each caller decides what get returns and casts the Object itself.
 */
package common;

/** Gives one node of the split-install pieces' object graph. */
public interface Provider {
    Object get();
}
