/*
 * Fills the two view fields of SetDialogFragment from its inflated layout by id, checking each
 * view exists and has the expected class; unbind releases nothing.
 */
package com.ixravel.subscription.premade.views;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;
import com.foodbasics.hamburgini.R;

import butterknife.internal.Utils;

public class SetDialogFragment_ViewBinding implements Unbinder {

    public SetDialogFragment_ViewBinding(SetDialogFragment dialogFragment, View view) {

        // findRequiredView throws, naming the field, if the id is absent from the layout, and
        // castView throws if the view is not of the given class.
        dialogFragment.properLabel = Utils.castView(Utils.findRequiredView(view, R.id.proper_label, "field 'properLabel'"), R.id.proper_label, "field 'properLabel'", AppCompatTextView.class);
        dialogFragment.animationView = Utils.castView(Utils.findRequiredView(view, R.id.animation_view, "field 'animationView'"), R.id.animation_view, "field 'animationView'", LottieAnimationView.class);
    }

    @Override
    public void unbind() {
    }
}
