/*
 * Declares one callback, onAttached, for the screen that implements it.
 */
package subhome;

/** The screen the subscription home's rows live on: a row's calories open its nutrition facts. */
public interface SubHomeContext {
    void onAttached();
}
