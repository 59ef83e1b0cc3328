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

import binding.ViewFinder;

/**
 * Assigns each bound field of the fragment from the inflated dialog layout. findRequiredView fails
 * if an id is absent from the layout, and castView fails if the view is of a different type.
 */
public class VerifyCodeDialogFragment_ViewBinding implements Unbinder {

    public VerifyCodeDialogFragment_ViewBinding(VerifyCodeDialogFragment verifyCodeDialogFragment, View view) {
        // Resource ids are read from several R classes. Each lookup must name the same id as the
        // matching @BindView on the fragment, or a different view would be bound.
        verifyCodeDialogFragment.close = ViewFinder.castView(ViewFinder.findRequiredView(view, R.id_2.closeButton, "field 'close'"), R.id_2.closeButton, "field 'close'", ImageView.class);
        verifyCodeDialogFragment.title = ViewFinder.castView(ViewFinder.findRequiredView(view, org.koin.android.R.id_2.title, "field 'title'"), org.koin.android.R.id_2.title, "field 'title'", TextView.class);
        verifyCodeDialogFragment.card = ViewFinder.castView(ViewFinder.findRequiredView(view, com.foodbasics.hamburgini.R.id_2.card, "field 'card'"), com.foodbasics.hamburgini.R.id_2.card, "field 'card'", CardView.class);
        verifyCodeDialogFragment.container = ViewFinder.castView(ViewFinder.findRequiredView(view, R.id_2.container, "field 'container'"), R.id_2.container, "field 'container'", ConstraintLayout.class);
        verifyCodeDialogFragment.content = ViewFinder.castView(ViewFinder.findRequiredView(view, org.koin.android.R.id_2.content, "field 'content'"), org.koin.android.R.id_2.content, "field 'content'", ConstraintLayout.class);
        verifyCodeDialogFragment.codeError = ViewFinder.castView(ViewFinder.findRequiredView(view, com.foodbasics.hamburgini.R.id_2.code_error, "field 'codeError'"), com.foodbasics.hamburgini.R.id_2.code_error, "field 'codeError'", TextView.class);
        verifyCodeDialogFragment.countMessage = ViewFinder.castView(ViewFinder.findRequiredView(view, com.foodbasics.hamburgini.R.id_2.count_message, "field 'countMessage'"), com.foodbasics.hamburgini.R.id_2.count_message, "field 'countMessage'", TextView.class);
        verifyCodeDialogFragment.count = ViewFinder.castView(ViewFinder.findRequiredView(view, com.foodbasics.hamburgini.R.id_2.count, "field 'count'"), com.foodbasics.hamburgini.R.id_2.count, "field 'count'", TextView.class);
        verifyCodeDialogFragment.countContainer = ViewFinder.castView(ViewFinder.findRequiredView(view, com.foodbasics.hamburgini.R.id_2.count_container, "field 'countContainer'"), com.foodbasics.hamburgini.R.id_2.count_container, "field 'countContainer'", LinearLayout.class);
        verifyCodeDialogFragment.resendContainer = ViewFinder.castView(ViewFinder.findRequiredView(view, com.foodbasics.hamburgini.R.id_2.resend_container, "field 'resendContainer'"), com.foodbasics.hamburgini.R.id_2.resend_container, "field 'resendContainer'", LinearLayout.class);
        verifyCodeDialogFragment.resendMessage = ViewFinder.castView(ViewFinder.findRequiredView(view, com.foodbasics.hamburgini.R.id_2.resend_message, "field 'resendMessage'"), com.foodbasics.hamburgini.R.id_2.resend_message, "field 'resendMessage'", TextView.class);
        verifyCodeDialogFragment.resend = ViewFinder.castView(ViewFinder.findRequiredView(view, com.foodbasics.hamburgini.R.id_2.resend, "field 'resend'"), com.foodbasics.hamburgini.R.id_2.resend, "field 'resend'", TextView.class);
        verifyCodeDialogFragment.cancel = ViewFinder.castView(ViewFinder.findRequiredView(view, com.foodbasics.hamburgini.R.id_2.cancel, "field 'cancel'"), com.foodbasics.hamburgini.R.id_2.cancel, "field 'cancel'", TextView.class);
        verifyCodeDialogFragment.confirm = ViewFinder.castView(ViewFinder.findRequiredView(view, com.foodbasics.hamburgini.R.id_2.confirm, "field 'confirm'"), com.foodbasics.hamburgini.R.id_2.confirm, "field 'confirm'", TextView.class);
        verifyCodeDialogFragment.otpList = ViewFinder.castView(ViewFinder.findRequiredView(view, com.foodbasics.hamburgini.R.id_2.otp_list, "field 'otpList'"), com.foodbasics.hamburgini.R.id_2.otp_list, "field 'otpList'", RecyclerView.class);
        // The spacers are only toggled for visibility, so they stay plain Views and are not cast.
        verifyCodeDialogFragment.spaceTwo = ViewFinder.findRequiredView(view, com.foodbasics.hamburgini.R.id_2.spaceTwo, "field 'spaceTwo'");
        verifyCodeDialogFragment.spaceOne = ViewFinder.findRequiredView(view, com.foodbasics.hamburgini.R.id_2.spaceOne, "field 'spaceOne'");
        verifyCodeDialogFragment.phoneNumberContainer = ViewFinder.castView(ViewFinder.findRequiredView(view, com.foodbasics.hamburgini.R.id_2.phone_number_container, "field 'phoneNumberContainer'"), com.foodbasics.hamburgini.R.id_2.phone_number_container, "field 'phoneNumberContainer'", ConstraintLayout.class);
        verifyCodeDialogFragment.otpListLayout = ViewFinder.castView(ViewFinder.findRequiredView(view, com.foodbasics.hamburgini.R.id_2.otp_list_layout, "field 'otpListLayout'"), com.foodbasics.hamburgini.R.id_2.otp_list_layout, "field 'otpListLayout'", ConstraintLayout.class);
        verifyCodeDialogFragment.label = ViewFinder.castView(ViewFinder.findRequiredView(view, com.foodbasics.hamburgini.R.id_2.label, "field 'label'"), com.foodbasics.hamburgini.R.id_2.label, "field 'label'", TextView.class);
        verifyCodeDialogFragment.phoneNumberPrefix = ViewFinder.castView(ViewFinder.findRequiredView(view, com.foodbasics.hamburgini.R.id_2.phone_number_prefix, "field 'phoneNumberPrefix'"), com.foodbasics.hamburgini.R.id_2.phone_number_prefix, "field 'phoneNumberPrefix'", TextView.class);
        verifyCodeDialogFragment.phoneNumber = ViewFinder.castView(ViewFinder.findRequiredView(view, com.foodbasics.hamburgini.R.id_2.phone_number, "field 'phoneNumber'"), com.foodbasics.hamburgini.R.id_2.phone_number, "field 'phoneNumber'", EditText.class);
        verifyCodeDialogFragment.sendCode = ViewFinder.castView(ViewFinder.findRequiredView(view, com.foodbasics.hamburgini.R.id_2.send_code, "field 'sendCode'"), com.foodbasics.hamburgini.R.id_2.send_code, "field 'sendCode'", TextView.class);
        verifyCodeDialogFragment.buttonsContainer = ViewFinder.castView(ViewFinder.findRequiredView(view, com.foodbasics.hamburgini.R.id_2.buttons_container, "field 'buttonsContainer'"), com.foodbasics.hamburgini.R.id_2.buttons_container, "field 'buttonsContainer'", ConstraintLayout.class);
    }

    /**
     * Field references are left in place and nothing is detached here.
     */
    public void unbind() {
        // nothing to release
    }
}
