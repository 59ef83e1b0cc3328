/*
 * Assigns the five bound view fields of PaymentDialogFragment from its inflated layout, one lookup
 * and cast per field, when ButterKnife.bind runs in onCreateView.
 */
package com.ixravel.payment.views;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;

import com.foodbasics.hamburgini.R;
import com.google.android.material.button.MaterialButton;

import butterknife.internal.Utils;

public class PaymentDialogFragment_ViewBinding implements Unbinder {

    /**
     * findRequiredView throws, naming the field, when an id is absent from the view, and castView
     * throws when the view is not of the given class, so a layout mismatch fails at bind time
     * rather than on first use.
     */
    public PaymentDialogFragment_ViewBinding(PaymentDialogFragment fragment, View view) {
        fragment.close = Utils.castView(
                Utils.findRequiredView(view, R.id.close, "field 'close'"),
                R.id.close, "field 'close'", ImageButton.class);
        fragment.title = Utils.castView(
                Utils.findRequiredView(view, org.koin.android.R.id.title, "field 'title'"),
                org.koin.android.R.id.title, "field 'title'", TextView.class);
        fragment.amount = Utils.castView(
                Utils.findRequiredView(view, R.id.amount, "field 'amount'"),
                R.id.amount, "field 'amount'", EditText.class);
        fragment.exact = Utils.castView(
                Utils.findRequiredView(view, R.id.exact, "field 'exact'"),
                R.id.exact, "field 'exact'", MaterialButton.class);
        fragment.submit = Utils.castView(
                Utils.findRequiredView(view, R.id.submit, "field 'submit'"),
                R.id.submit, "field 'submit'", MaterialButton.class);
    }

    @Override
    public void unbind() {
    }
}
