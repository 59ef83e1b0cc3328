/*
 * Assigns the fragment's label and animation fields from its inflated view through ButterKnife's
 * required-view lookup and cast, which throw if either id is missing or has another type. unbind
 * releases nothing, so both references stay set.
 */
package com.ixravel.account.views;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;
import com.foodbasics.hamburgini.R;

import butterknife.internal.Utils;

public class AccountDialogFragment_ViewBinding implements Unbinder {
    public AccountDialogFragment_ViewBinding(AccountDialogFragment accountDialogFragment, View view) {
        accountDialogFragment.properLabel = Utils.castView(Utils.findRequiredView(view, R.id.proper_label, "field 'properLabel'"), R.id.proper_label, "field 'properLabel'", AppCompatTextView.class);
        accountDialogFragment.animationView = Utils.castView(Utils.findRequiredView(view, R.id.animation_view, "field 'animationView'"), R.id.animation_view, "field 'animationView'", LottieAnimationView.class);
    }

    @Override
    public void unbind() {
    }
}
