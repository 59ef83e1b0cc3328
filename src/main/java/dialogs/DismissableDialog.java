package dialogs;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import listeners.ClickDispatcher;

/**
 * A message with one button that dismisses it (listeners.ClickDispatcher kind 20): the dialog goes
 * even after the host saved its state, then its listener is told.
 */
public class DismissableDialog extends DialogFragment {
    public static final int DEFAULT_VALUE = 0;

    public interface Listener {
        void onDismissed();
    }

    public Listener listener;
    public String message;
    public String button;

    public static DismissableDialog newInstance(String message, String button, Listener listener) {
        DismissableDialog dialog = new DismissableDialog();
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
        ((AlertDialog) requireDialog()).getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new ClickDispatcher(this, 20));
    }
}
