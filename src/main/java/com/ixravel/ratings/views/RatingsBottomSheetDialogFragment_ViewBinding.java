/*
 * Wires the bottom sheet's title, close button, list and submit button to views in its layout by
 * id. Each view is looked up as required and cast to the field's declared type, so the layout must
 * contain all four ids with compatible view classes for binding to succeed.
 */
package com.ixravel.ratings.views;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import org.koin.android.R;

public class RatingsBottomSheetDialogFragment_ViewBinding implements Unbinder {
    public RatingsBottomSheetDialogFragment_ViewBinding(RatingsBottomSheetDialogFragment target, View source) {
        target.title = Utils.castView(Utils.findRequiredView(source, R.id.title, "field 'title'"), R.id.title, "field 'title'", TextView.class);
        target.close = Utils.castView(Utils.findRequiredView(source, com.foodbasics.hamburgini.R.id.close, "field 'close'"), com.foodbasics.hamburgini.R.id.close, "field 'close'", ImageButton.class);
        target.recyclerView = Utils.castView(Utils.findRequiredView(source, com.foodbasics.hamburgini.R.id.recycler_view, "field 'recyclerView'"), com.foodbasics.hamburgini.R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.submit = Utils.castView(Utils.findRequiredView(source, com.foodbasics.hamburgini.R.id.submit, "field 'submit'"), com.foodbasics.hamburgini.R.id.submit, "field 'submit'", Button.class);
    }

    @Override
    public void unbind() {
    }
}
