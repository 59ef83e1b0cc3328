/*
 * ButterKnife view binding that fills the four @BindView fields of a CyteRexViewHolder from its
 * item view.
 */
package com.ixravel.digitalcoupons.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import company.tap.gosellapi.R;

/**
 * Binding for CyteRexViewHolder. Each lookup is meant to find the required view by id and
 * cast it to the field's type.
 */
public class CyteRexViewHolder_ViewBinding implements Unbinder {

    /**
     * findRequiredView throws IllegalStateException naming the field when the id is absent, and
     * castView throws when the view is not of the field's type, so the holder never sees a null or
     * mistyped view.
     */
    public CyteRexViewHolder_ViewBinding(CyteRexViewHolder v, View view) {
        // R.id.container resolves through the imported company.tap.gosellapi R class, the same one
        // the holder's annotation uses; the other ids are fully qualified.
        v.container = Utils.castView(Utils.findRequiredView(view, R.id.container, "field 'container'"), R.id.container, "field 'container'", LinearLayout.class);
        v.card = Utils.castView(Utils.findRequiredView(view, com.foodbasics.hamburgini.R.id.card, "field 'card'"), com.foodbasics.hamburgini.R.id.card, "field 'card'", MaterialCardView.class);
        v.image = Utils.castView(Utils.findRequiredView(view, org.koin.android.R.id.image, "field 'image'"), org.koin.android.R.id.image, "field 'image'", ImageView.class);
        v.avail = Utils.castView(Utils.findRequiredView(view, com.foodbasics.hamburgini.R.id.avail, "field 'avail'"), com.foodbasics.hamburgini.R.id.avail, "field 'avail'", MaterialButton.class);
    }

    @Override
    public void unbind() {
    }

}
