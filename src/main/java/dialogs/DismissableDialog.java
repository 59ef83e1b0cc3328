/*
 * A DialogFragment that carries a public Listener with a single onDismissed callback, which stays
 * null until a caller sets it. It also defines a DEFAULT_VALUE constant of 0.
 */
package dialogs;

import androidx.fragment.app.DialogFragment;

/**
 * A message with one button that dismisses it (listeners.ClickDispatcher kind 20): the dialog goes
 * even after the host saved its state, then its listener is told. No screen here opens one.
 */
public class DismissableDialog extends DialogFragment {
    public static final int DEFAULT_VALUE = 0;

    public interface Listener {
        void onDismissed();
    }

    public Listener listener;
}
