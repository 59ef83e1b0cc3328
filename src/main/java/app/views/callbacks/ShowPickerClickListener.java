package app.views.callbacks;

import android.view.View;

import com.ixravel.account.views.EditProfileActivity;

/**
 * Opens the picker dialog fragment when the view is tapped.
 */
public final class ShowPickerClickListener implements View.OnClickListener {
    public final EditProfileActivity activity;

    public ShowPickerClickListener(EditProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        PickerDialogFragment dialogFragment = new PickerDialogFragment();
        // The picker's cancel and dismiss callbacks do nothing here; its delete button reaches this
        // screen through the listener.
        dialogFragment.listener = new AccountActions.DeleteAccountCallback(this);
        dialogFragment.setCancelable(true);
        // The class name is used as the fragment tag.
        dialogFragment.show(activity.getSupportFragmentManager(), PickerDialogFragment.class.toString());
    }
}
