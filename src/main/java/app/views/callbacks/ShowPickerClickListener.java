package app.views.callbacks;

import android.app.Dialog;
import android.view.View;

import com.ixravel.account.views.EditProfileActivity;

/**
 * Opens the picker dialog fragment when the view is tapped.
 */
public final class ShowPickerClickListener implements View.OnClickListener {
    public final EditProfileActivity activity;
    /** The other taps of this listener, by kind: 3 shows the dialog (the profile's date of birth). */
    public final Object target;
    public final int kind;

    public ShowPickerClickListener(EditProfileActivity activity) {
        this.activity = activity;
        this.target = null;
        this.kind = -1;
    }

    public ShowPickerClickListener(Object target, int kind) {
        this.activity = null;
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        if (kind == 3) {
            ((Dialog) target).show();
            return;
        }
        PickerDialogFragment dialogFragment = new PickerDialogFragment();
        // The picker's cancel and dismiss callbacks do nothing here; its delete button reaches this
        // screen through the listener.
        dialogFragment.listener = new AccountActions.DeleteAccountCallback(this);
        dialogFragment.setCancelable(true);
        // The class name is used as the fragment tag.
        dialogFragment.show(activity.getSupportFragmentManager(), PickerDialogFragment.class.toString());
    }
}
