/*
 * Binds each view field of CodeActivity by looking up its id under a source view and casting it to
 * the field's type. findRequiredView and castView take a description of the field, so ButterKnife
 * can name the field when a view is missing or has the wrong type. unbind is empty, so the fields
 * keep their views after unbinding.
 */
package com.ixravel.verification.views;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.foodbasics.hamburgini.R;
import com.google.android.material.button.MaterialButton;
import com.mukesh.OtpView;

import butterknife.internal.Utils;

public class CodeActivity_ViewBinding implements Unbinder {
  /**
   * source must already contain the layout with these ids. Fields are bound in order, and the
   * first missing id throws, leaving the later fields unset.
   */
  public CodeActivity_ViewBinding(CodeActivity target, View source) {
    target.back = Utils.castView(Utils.findRequiredView(source, R.id.back, "field 'back'"), R.id.back, "field 'back'", ImageButton.class);
    // title is looked up by an id from the org.koin.android R class, matching the @BindView on
    // that field.
    target.title = Utils.castView(Utils.findRequiredView(source, org.koin.android.R.id.title, "field 'title'"), org.koin.android.R.id.title, "field 'title'", TextView.class);
    target.enter = Utils.castView(Utils.findRequiredView(source, R.id.enter, "field 'enter'"), R.id.enter, "field 'enter'", TextView.class);
    target.sent = Utils.castView(Utils.findRequiredView(source, R.id.sent, "field 'sent'"), R.id.sent, "field 'sent'", TextView.class);
    target.phoneNumber = Utils.castView(Utils.findRequiredView(source, R.id.phone_number, "field 'phoneNumber'"), R.id.phone_number, "field 'phoneNumber'", TextView.class);
    target.countMessage = Utils.castView(Utils.findRequiredView(source, R.id.count_message, "field 'countMessage'"), R.id.count_message, "field 'countMessage'", TextView.class);
    target.count = Utils.castView(Utils.findRequiredView(source, R.id.count, "field 'count'"), R.id.count, "field 'count'", TextView.class);
    target.resendMessage = Utils.castView(Utils.findRequiredView(source, R.id.resend_message, "field 'resendMessage'"), R.id.resend_message, "field 'resendMessage'", TextView.class);
    target.resend = Utils.castView(Utils.findRequiredView(source, R.id.resend, "field 'resend'"), R.id.resend, "field 'resend'", TextView.class);
    // The code field must be an OtpView; any other view type fails the cast check.
    target.code = Utils.castView(Utils.findRequiredView(source, R.id.code, "field 'code'"), R.id.code, "field 'code'", OtpView.class);
    target.countContainer = Utils.castView(Utils.findRequiredView(source, R.id.count_container, "field 'countContainer'"), R.id.count_container, "field 'countContainer'", LinearLayout.class);
    target.verify = Utils.castView(Utils.findRequiredView(source, R.id.verify, "field 'verify'"), R.id.verify, "field 'verify'", MaterialButton.class);
  }

    /**
     * Does nothing, so the target's fields are not cleared.
     */
    @Override
    public void unbind() {
    }
}
