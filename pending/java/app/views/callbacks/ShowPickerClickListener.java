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
        // The listener overrides nothing, so the picker's callbacks do nothing here.
        dialogFragment.listener = new PickerDialogFragment.PickerDialogListener() {
        };
        dialogFragment.setCancelable(true);
        // The class name is used as the fragment tag.
        dialogFragment.show(activity.getSupportFragmentManager(), PickerDialogFragment.class.toString());
    }
}
