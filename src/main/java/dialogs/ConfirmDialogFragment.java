/*
 * A DialogFragment that carries a public Listener with a single onConfirm callback. The field
 * stays null until a caller sets it.
 */
package dialogs;

import androidx.fragment.app.DialogFragment;

/**
 * A question with one button that confirms it (app.views.callbacks.DialogDismissListener case
 * 10): the dialog goes even after the host saved its state, then its listener is told. No screen
 * here opens one.
 */
public class ConfirmDialogFragment extends DialogFragment {
    public interface Listener {
        void onConfirm();
    }

    public Listener listener;
}
