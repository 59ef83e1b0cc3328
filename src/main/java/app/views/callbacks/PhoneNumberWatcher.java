/*
 * Reformats the profile's phone field with PriceFormatter2.formatPhone after every edit and moves
 * the cursor to the edited text's length. The two other TextWatcher callbacks do nothing.
 */
package app.views.callbacks;

import android.text.Editable;
import android.text.TextWatcher;

import com.ixravel.account.views.EditProfileActivity;

import app.cache.PriceFormatter2;

public final class PhoneNumberWatcher implements TextWatcher {
    public final EditProfileActivity activity;

    public PhoneNumberWatcher(EditProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Detached while reformatting so setText does not re-enter this watcher
        activity.phoneNumber.removeTextChangedListener(this);
        String phone = activity.phoneNumber.getText().toString();
        activity.phoneNumber.setText(PriceFormatter2.formatPhone(phone));
        activity.phoneNumber.setSelection(editable.length());
        // Reattaching last means the next keystroke is formatted again; leaving this out would
        // format only once.
        activity.phoneNumber.addTextChangedListener(this);
    }
}
