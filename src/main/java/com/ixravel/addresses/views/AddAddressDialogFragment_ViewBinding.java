/*
 * Binds the five views of AddAddressDialogFragment. Each id is looked up in the inflated layout
 * and cast to the type of the target field, and the binding fails when a view is missing or has
 * another type.
 */
package com.ixravel.addresses.views;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.foodbasics.hamburgini.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;

public class AddAddressDialogFragment_ViewBinding implements Unbinder {
    /**
     * Assigns straight to the target's public fields; the description string with each id names
     * the field in the error raised when the lookup or the cast fails.
     */
    public AddAddressDialogFragment_ViewBinding(AddAddressDialogFragment target, View source) {
        target.phoneNumber = Utils.castView(Utils.findRequiredView(source, R.id.phone_number, "field 'phoneNumber'"), R.id.phone_number, "field 'phoneNumber'", TextInputEditText.class);
        target.note = Utils.castView(Utils.findRequiredView(source, R.id.note, "field 'note'"), R.id.note, "field 'note'", TextInputEditText.class);
        target.labelContainer = Utils.castView(Utils.findRequiredView(source, R.id.label_container, "field 'labelContainer'"), R.id.label_container, "field 'labelContainer'", MaterialCardView.class);
        target.label = Utils.castView(Utils.findRequiredView(source, R.id.label, "field 'label'"), R.id.label, "field 'label'", TextView.class);
        target.submit = Utils.castView(Utils.findRequiredView(source, R.id.submit, "field 'submit'"), R.id.submit, "field 'submit'", TextView.class);
    }

    @Override
    public void unbind() {}
}
