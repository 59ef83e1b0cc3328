/*
 * Fills OrderDialogFragment's label and animation fields from the inflated dialog view when
 * ButterKnife.bind runs in onCreateView. An id that is missing or belongs to another widget class
 * makes the lookup throw with the quoted field name.
 */
package com.ixravel.payment.views;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;
import com.foodbasics.hamburgini.R;

import butterknife.internal.Utils;

public class OrderDialogFragment_ViewBinding implements Unbinder {
    public OrderDialogFragment_ViewBinding(OrderDialogFragment orderDialogFragment, View view) {
        orderDialogFragment.properLabel = Utils.castView(Utils.findRequiredView(view, R.id.proper_label, "field 'properLabel'"), R.id.proper_label, "field 'properLabel'", AppCompatTextView.class);
        orderDialogFragment.animationView = Utils.castView(Utils.findRequiredView(view, R.id.animation_view, "field 'animationView'"), R.id.animation_view, "field 'animationView'", LottieAnimationView.class);
    }

    /**
     * Empty, so the fragment keeps both references after unbind.
     */
    @Override
    public void unbind() {
    }
}
