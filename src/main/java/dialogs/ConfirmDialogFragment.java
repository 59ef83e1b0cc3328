package dialogs;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import app.views.callbacks.DialogDismissListener;

/**
 * A question with one button that confirms it (app.views.callbacks.DialogDismissListener case
 * 10): the dialog goes even after the host saved its state, then its listener is told.
 */
public class ConfirmDialogFragment extends DialogFragment {
    public interface Listener {
        void onConfirm();
    }

    public Listener listener;
    public String message;
    public String button;

    public static ConfirmDialogFragment newInstance(String message, String button, Listener listener) {
        ConfirmDialogFragment dialog = new ConfirmDialogFragment();
        dialog.message = message;
        dialog.button = button;
        dialog.listener = listener;
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext()).setMessage(message).setPositiveButton(button, null).create();
    }

    @Override
    public void onStart() {
        super.onStart();
        ((AlertDialog) requireDialog()).getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new DialogDismissListener(this, 10));
    }
}
