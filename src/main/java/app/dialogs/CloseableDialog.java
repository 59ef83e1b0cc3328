/*
 * Dialog fragment holding only the owner's Closeable callback and a DIALOG_ID of 0.
 */
package app.dialogs;

import androidx.fragment.app.DialogFragment;

/**
 * A message with one button that closes it (app.ui.click.ClickDispatcher kind 15): the dialog goes
 * even after the host saved its state, then its owner is told. No screen here opens one.
 */
public class CloseableDialog extends DialogFragment {
    public static final int DIALOG_ID = 0;

    /** What the owner does once the dialog is closed. */
    public interface Closeable {
        void close();
    }

    /**
     * Null until assigned.
     */
    public Closeable closeable;
}
