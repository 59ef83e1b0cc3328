/*
 * Fills CodeDialogFragment's public view fields from the inflated dialog layout, one lookup per
 * field, all inside the constructor. ButterKnife.bind creates this class for that fragment, and
 * the fragment calls bind in onCreateView before any field is read. Each findRequiredView throws
 * if its id is absent from the view tree, and the message names the field. castView then checks
 * that the view found has the declared type.
 */
package com.ixravel.verification.views;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import company.tap.gosellapi.R;

/**
 * Holds no state of its own; all work happens when it is constructed.
 */
public class CodeDialogFragment_ViewBinding implements Unbinder {
  /**
   * source is the root view that onCreateView returns. The lookups are independent, so their order
   * does not matter, and the first missing or mistyped view stops binding with an exception.
   */
  public CodeDialogFragment_ViewBinding(CodeDialogFragment target, View source) {
    // The ids come from several generated R classes. The same id is passed to both
    // findRequiredView and castView so that error messages point to the right view.
    target.container = Utils.castView(Utils.findRequiredView(source, R.id.container, "field 'container'"), R.id.container, "field 'container'", ConstraintLayout.class);
    target.content = Utils.castView(Utils.findRequiredView(source, org.koin.android.R.id.content, "field 'content'"), org.koin.android.R.id.content, "field 'content'", ConstraintLayout.class);
    target.card = Utils.castView(Utils.findRequiredView(source, com.foodbasics.hamburgini.R.id.card, "field 'card'"), com.foodbasics.hamburgini.R.id.card, "field 'card'", CardView.class);
    target.codeContainer = Utils.castView(Utils.findRequiredView(source, com.foodbasics.hamburgini.R.id.code_container, "field 'codeContainer'"), com.foodbasics.hamburgini.R.id.code_container, "field 'codeContainer'", CardView.class);
    target.close = Utils.castView(Utils.findRequiredView(source, com.foodbasics.hamburgini.R.id.close, "field 'close'"), com.foodbasics.hamburgini.R.id.close, "field 'close'", ImageButton.class);
    target.title = Utils.castView(Utils.findRequiredView(source, org.koin.android.R.id.title, "field 'title'"), org.koin.android.R.id.title, "field 'title'", TextView.class);
    target.codeError = Utils.castView(Utils.findRequiredView(source, com.foodbasics.hamburgini.R.id.code_error, "field 'codeError'"), com.foodbasics.hamburgini.R.id.code_error, "field 'codeError'", TextView.class);
    target.countMessage = Utils.castView(Utils.findRequiredView(source, com.foodbasics.hamburgini.R.id.count_message, "field 'countMessage'"), com.foodbasics.hamburgini.R.id.count_message, "field 'countMessage'", TextView.class);
    target.count = Utils.castView(Utils.findRequiredView(source, com.foodbasics.hamburgini.R.id.count, "field 'count'"), com.foodbasics.hamburgini.R.id.count, "field 'count'", TextView.class);
    target.resendMessage = Utils.castView(Utils.findRequiredView(source, com.foodbasics.hamburgini.R.id.resend_message, "field 'resendMessage'"), com.foodbasics.hamburgini.R.id.resend_message, "field 'resendMessage'", TextView.class);
    target.resend = Utils.castView(Utils.findRequiredView(source, com.foodbasics.hamburgini.R.id.resend, "field 'resend'"), com.foodbasics.hamburgini.R.id.resend, "field 'resend'", TextView.class);
    target.phoneNumber = Utils.castView(Utils.findRequiredView(source, com.foodbasics.hamburgini.R.id.phone_number, "field 'phoneNumber'"), com.foodbasics.hamburgini.R.id.phone_number, "field 'phoneNumber'", TextView.class);
    target.code = Utils.castView(Utils.findRequiredView(source, com.foodbasics.hamburgini.R.id.code, "field 'code'"), com.foodbasics.hamburgini.R.id.code, "field 'code'", EditText.class);
    target.back = Utils.castView(Utils.findRequiredView(source, com.foodbasics.hamburgini.R.id.back, "field 'back'"), com.foodbasics.hamburgini.R.id.back, "field 'back'", Button.class);
    target.sendConfirm = Utils.castView(Utils.findRequiredView(source, com.foodbasics.hamburgini.R.id.send_confirm, "field 'sendConfirm'"), com.foodbasics.hamburgini.R.id.send_confirm, "field 'sendConfirm'", Button.class);
    target.countContainer = Utils.castView(Utils.findRequiredView(source, com.foodbasics.hamburgini.R.id.count_container, "field 'countContainer'"), com.foodbasics.hamburgini.R.id.count_container, "field 'countContainer'", LinearLayout.class);
    target.resendContainer = Utils.castView(Utils.findRequiredView(source, com.foodbasics.hamburgini.R.id.resend_container, "field 'resendContainer'"), com.foodbasics.hamburgini.R.id.resend_container, "field 'resendContainer'", LinearLayout.class);
    // If this lookup fails, every field bound before it stays set while this one and any after it
    // stay null.
    target.label = Utils.castView(Utils.findRequiredView(source, com.foodbasics.hamburgini.R.id.label, "field 'label'"), com.foodbasics.hamburgini.R.id.label, "field 'label'", TextView.class);
  }

  /**
   * Releases nothing: the fragment's fields keep their views after unbind.
   */
  @Override
  public void unbind() {
  }
}
