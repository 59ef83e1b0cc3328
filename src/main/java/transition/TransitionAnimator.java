/*
 * Serves only as the holder of Listener, whose onStart and onEnd mark where a transition begins
 * and ends.
 */
package transition;

/**
 * A screen transition's animation, of which the first commit names only the listener that hears it
 * start and end (app.listeners2.StartActivityCallback opens the next screen once it ends).
 */
public final class TransitionAnimator {

    /** Hears the transition start and end. */
    public interface Listener {
        void onStart();

        void onEnd();
    }
}
