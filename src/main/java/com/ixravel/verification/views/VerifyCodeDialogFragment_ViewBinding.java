/*
 * Fills each @BindView field of VerifyCodeDialogFragment by finding the view with the matching id
 * inside the inflated root and checking that it has the field's type. ButterKnife.bind in
 * onCreateView reaches this constructor, so every field is set before setupViews and
 * setupTranslations run. findRequiredView throws when an id is absent from the layout, and
 * castView throws when the view is of another class; both use the quoted field description in
 * their message.
 */
package com.ixravel.verification.views;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import company.tap.gosellapi.R;

import butterknife.internal.Utils;

/**
 * Being an Unbinder lets a caller release the bindings through unbind.
 */
public class VerifyCodeDialogFragment_ViewBinding implements Unbinder {

    /**
     * The view is the root inflated from dialog_otp, and the fields are assigned in declaration
     * order, one lookup per field.
     */
    public VerifyCodeDialogFragment_ViewBinding(VerifyCodeDialogFragment verifyCodeDialogFragment, View view) {
        verifyCodeDialogFragment.close = Utils.castView(Utils.findRequiredView(view, R.id.closeButton, "field 'close'"), R.id.closeButton, "field 'close'", ImageView.class);
        // The ids here come from several generated R classes; findRequiredView searches by the
        // id's int value, so that value is what must match a view in the layout.
        verifyCodeDialogFragment.title = Utils.castView(Utils.findRequiredView(view, org.koin.android.R.id.title, "field 'title'"), org.koin.android.R.id.title, "field 'title'", TextView.class);
        verifyCodeDialogFragment.card = Utils.castView(Utils.findRequiredView(view, com.foodbasics.hamburgini.R.id.card, "field 'card'"), com.foodbasics.hamburgini.R.id.card, "field 'card'", CardView.class);
        verifyCodeDialogFragment.container = Utils.castView(Utils.findRequiredView(view, R.id.container, "field 'container'"), R.id.container, "field 'container'", ConstraintLayout.class);
        verifyCodeDialogFragment.content = Utils.castView(Utils.findRequiredView(view, org.koin.android.R.id.content, "field 'content'"), org.koin.android.R.id.content, "field 'content'", ConstraintLayout.class);
        verifyCodeDialogFragment.codeError = Utils.castView(Utils.findRequiredView(view, com.foodbasics.hamburgini.R.id.code_error, "field 'codeError'"), com.foodbasics.hamburgini.R.id.code_error, "field 'codeError'", TextView.class);
        verifyCodeDialogFragment.countMessage = Utils.castView(Utils.findRequiredView(view, com.foodbasics.hamburgini.R.id.count_message, "field 'countMessage'"), com.foodbasics.hamburgini.R.id.count_message, "field 'countMessage'", TextView.class);
        verifyCodeDialogFragment.count = Utils.castView(Utils.findRequiredView(view, com.foodbasics.hamburgini.R.id.count, "field 'count'"), com.foodbasics.hamburgini.R.id.count, "field 'count'", TextView.class);
        verifyCodeDialogFragment.countContainer = Utils.castView(Utils.findRequiredView(view, com.foodbasics.hamburgini.R.id.count_container, "field 'countContainer'"), com.foodbasics.hamburgini.R.id.count_container, "field 'countContainer'", LinearLayout.class);
        verifyCodeDialogFragment.resendContainer = Utils.castView(Utils.findRequiredView(view, com.foodbasics.hamburgini.R.id.resend_container, "field 'resendContainer'"), com.foodbasics.hamburgini.R.id.resend_container, "field 'resendContainer'", LinearLayout.class);
        verifyCodeDialogFragment.resendMessage = Utils.castView(Utils.findRequiredView(view, com.foodbasics.hamburgini.R.id.resend_message, "field 'resendMessage'"), com.foodbasics.hamburgini.R.id.resend_message, "field 'resendMessage'", TextView.class);
        verifyCodeDialogFragment.resend = Utils.castView(Utils.findRequiredView(view, com.foodbasics.hamburgini.R.id.resend, "field 'resend'"), com.foodbasics.hamburgini.R.id.resend, "field 'resend'", TextView.class);
        verifyCodeDialogFragment.cancel = Utils.castView(Utils.findRequiredView(view, com.foodbasics.hamburgini.R.id.cancel, "field 'cancel'"), com.foodbasics.hamburgini.R.id.cancel, "field 'cancel'", TextView.class);
        verifyCodeDialogFragment.confirm = Utils.castView(Utils.findRequiredView(view, com.foodbasics.hamburgini.R.id.confirm, "field 'confirm'"), com.foodbasics.hamburgini.R.id.confirm, "field 'confirm'", TextView.class);
        verifyCodeDialogFragment.otpList = Utils.castView(Utils.findRequiredView(view, com.foodbasics.hamburgini.R.id.otp_list, "field 'otpList'"), com.foodbasics.hamburgini.R.id.otp_list, "field 'otpList'", RecyclerView.class);
        // spaceOne and spaceTwo are declared as plain View, so they need no castView step.
        verifyCodeDialogFragment.spaceTwo = Utils.findRequiredView(view, com.foodbasics.hamburgini.R.id.spaceTwo, "field 'spaceTwo'");
        verifyCodeDialogFragment.spaceOne = Utils.findRequiredView(view, com.foodbasics.hamburgini.R.id.spaceOne, "field 'spaceOne'");
        verifyCodeDialogFragment.phoneNumberContainer = Utils.castView(Utils.findRequiredView(view, com.foodbasics.hamburgini.R.id.phone_number_container, "field 'phoneNumberContainer'"), com.foodbasics.hamburgini.R.id.phone_number_container, "field 'phoneNumberContainer'", ConstraintLayout.class);
        verifyCodeDialogFragment.otpListLayout = Utils.castView(Utils.findRequiredView(view, com.foodbasics.hamburgini.R.id.otp_list_layout, "field 'otpListLayout'"), com.foodbasics.hamburgini.R.id.otp_list_layout, "field 'otpListLayout'", ConstraintLayout.class);
        verifyCodeDialogFragment.label = Utils.castView(Utils.findRequiredView(view, com.foodbasics.hamburgini.R.id.label, "field 'label'"), com.foodbasics.hamburgini.R.id.label, "field 'label'", TextView.class);
        verifyCodeDialogFragment.phoneNumberPrefix = Utils.castView(Utils.findRequiredView(view, com.foodbasics.hamburgini.R.id.phone_number_prefix, "field 'phoneNumberPrefix'"), com.foodbasics.hamburgini.R.id.phone_number_prefix, "field 'phoneNumberPrefix'", TextView.class);
        verifyCodeDialogFragment.phoneNumber = Utils.castView(Utils.findRequiredView(view, com.foodbasics.hamburgini.R.id.phone_number, "field 'phoneNumber'"), com.foodbasics.hamburgini.R.id.phone_number, "field 'phoneNumber'", EditText.class);
        verifyCodeDialogFragment.sendCode = Utils.castView(Utils.findRequiredView(view, com.foodbasics.hamburgini.R.id.send_code, "field 'sendCode'"), com.foodbasics.hamburgini.R.id.send_code, "field 'sendCode'", TextView.class);
        // Last binding: after it every view field that setupViews, setupTranslations and the
        // callbacks touch is non-null.
        verifyCodeDialogFragment.buttonsContainer = Utils.castView(Utils.findRequiredView(view, com.foodbasics.hamburgini.R.id.buttons_container, "field 'buttonsContainer'"), com.foodbasics.hamburgini.R.id.buttons_container, "field 'buttonsContainer'", ConstraintLayout.class);
    }

    /**
     * onCreateView discards the Unbinder that ButterKnife.bind returns, so nothing in
     * VerifyCodeDialogFragment calls this.
     */
    public void unbind() {
        // nothing to release
    }
}
