package app.dialogs;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import app.ui.click.ClickDispatcher;

/**
 * A message with one button that closes it (app.ui.click.ClickDispatcher kind 15): the dialog goes
 * even after the host saved its state, then its owner is told.
 */
public class CloseableDialog extends DialogFragment {
    public static final int DIALOG_ID = 0;

    /** What the owner does once the dialog is closed. */
    public interface Closeable {
        void close();
    }

    public Closeable closeable;
    public String message;
    public String button;

    public static CloseableDialog newInstance(String message, String button, Closeable closeable) {
        CloseableDialog dialog = new CloseableDialog();
        dialog.message = message;
        dialog.button = button;
        dialog.closeable = closeable;
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext()).setMessage(message).setPositiveButton(button, null).create();
    }

    @Override
    public void onStart() {
        super.onStart();
        ((AlertDialog) requireDialog()).getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new ClickDispatcher(this, 15));
    }
}
