/*
 * A single hook, so a presenter needs nothing else to be started.
 */
package base;

/**
 * The presenter side of a screen: the view calls start once it is ready.
 */
public interface BaseView<T> {
    void start();
}
