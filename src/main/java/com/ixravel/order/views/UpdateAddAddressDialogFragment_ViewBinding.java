/*
 * Fills the view fields of UpdateAddAddressDialogFragment from an inflated layout;
 * ButterKnife.bind runs it from the fragment's onCreateView. Each field is looked up by id in the
 * source view and cast to its declared type, so all bindings are done once the constructor
 * returns.
 */
package com.ixravel.order.views;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import company.tap.gosellapi.R;

import butterknife.internal.Utils;

/**
 * Its name is the target class plus "_ViewBinding", which is how ButterKnife.bind finds it.
 */
public class UpdateAddAddressDialogFragment_ViewBinding implements Unbinder {
    /**
     * findRequiredView throws IllegalStateException when an id is absent from the source. castView
     * throws when the view has another type. The "field '…'" text names the field in that message.
     * Without the fully qualified names, R here resolves to the imported company.tap.gosellapi.R,
     * which supplies only the container id.
     */
    public UpdateAddAddressDialogFragment_ViewBinding(UpdateAddAddressDialogFragment target, View source) {
        target.container = Utils.castView(Utils.findRequiredView(source, R.id.container, "field 'container'"), R.id.container, "field 'container'", ConstraintLayout.class);
        target.content = Utils.castView(Utils.findRequiredView(source, org.koin.android.R.id.content, "field 'content'"), org.koin.android.R.id.content, "field 'content'", ConstraintLayout.class);
        target.card = Utils.castView(Utils.findRequiredView(source, com.foodbasics.hamburgini.R.id.card, "field 'card'"), com.foodbasics.hamburgini.R.id.card, "field 'card'", CardView.class);
        target.phoneNumberContainer = Utils.castView(Utils.findRequiredView(source, com.foodbasics.hamburgini.R.id.phone_number_container, "field 'phoneNumberContainer'"), com.foodbasics.hamburgini.R.id.phone_number_container, "field 'phoneNumberContainer'", CardView.class);
        target.close = Utils.castView(Utils.findRequiredView(source, com.foodbasics.hamburgini.R.id.close, "field 'close'"), com.foodbasics.hamburgini.R.id.close, "field 'close'", ImageButton.class);
        target.title = Utils.castView(Utils.findRequiredView(source, org.koin.android.R.id.title, "field 'title'"), org.koin.android.R.id.title, "field 'title'", TextView.class);
        target.phoneNumberLabel = Utils.castView(Utils.findRequiredView(source, com.foodbasics.hamburgini.R.id.phone_number_label, "field 'phoneNumberLabel'"), com.foodbasics.hamburgini.R.id.phone_number_label, "field 'phoneNumberLabel'", TextView.class);
        target.phoneNumberPrefix = Utils.castView(Utils.findRequiredView(source, com.foodbasics.hamburgini.R.id.phone_number_prefix, "field 'phoneNumberPrefix'"), com.foodbasics.hamburgini.R.id.phone_number_prefix, "field 'phoneNumberPrefix'", TextView.class);
        target.phoneNumberError = Utils.castView(Utils.findRequiredView(source, com.foodbasics.hamburgini.R.id.phone_number_error, "field 'phoneNumberError'"), com.foodbasics.hamburgini.R.id.phone_number_error, "field 'phoneNumberError'", TextView.class);
        target.noteLabel = Utils.castView(Utils.findRequiredView(source, com.foodbasics.hamburgini.R.id.note_label, "field 'noteLabel'"), com.foodbasics.hamburgini.R.id.note_label, "field 'noteLabel'", TextView.class);
        target.phoneNumber = Utils.castView(Utils.findRequiredView(source, com.foodbasics.hamburgini.R.id.phone_number, "field 'phoneNumber'"), com.foodbasics.hamburgini.R.id.phone_number, "field 'phoneNumber'", EditText.class);
        target.note = Utils.castView(Utils.findRequiredView(source, com.foodbasics.hamburgini.R.id.note, "field 'note'"), com.foodbasics.hamburgini.R.id.note, "field 'note'", EditText.class);
        target.save = Utils.castView(Utils.findRequiredView(source, com.foodbasics.hamburgini.R.id.save, "field 'save'"), com.foodbasics.hamburgini.R.id.save, "field 'save'", Button.class);
        target.skip = Utils.castView(Utils.findRequiredView(source, com.foodbasics.hamburgini.R.id.skip, "field 'skip'"), com.foodbasics.hamburgini.R.id.skip, "field 'skip'", Button.class);
        target.confirm = Utils.castView(Utils.findRequiredView(source, com.foodbasics.hamburgini.R.id.confirm, "field 'confirm'"), com.foodbasics.hamburgini.R.id.confirm, "field 'confirm'", Button.class);
    }

    /**
     * Empty: the target's fields keep their views after unbinding.
     */
    @Override
    public void unbind() {
    }
}
