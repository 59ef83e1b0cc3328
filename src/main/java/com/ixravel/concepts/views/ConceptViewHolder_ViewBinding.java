/*
 * Fills the five view fields of a ConceptViewHolder from its row layout; this is the binding that
 * ButterKnife.bind(this, view) in the holder's constructor uses. A missing id or a view of another
 * type makes findRequiredView or castView fail, naming the quoted field.
 */
package com.ixravel.concepts.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.google.android.material.card.MaterialCardView;

import butterknife.internal.Utils;

public class ConceptViewHolder_ViewBinding implements Unbinder {
    public ConceptViewHolder_ViewBinding(ConceptViewHolder conceptViewHolder, View view) {

        // Ids come from three different R classes, yet each must match a view inside this row's
        // layout.
        conceptViewHolder.card = Utils.castView(Utils.findRequiredView(view, com.foodbasics.hamburgini.R.id.card, "field 'card'"), com.foodbasics.hamburgini.R.id.card, "field 'card'", MaterialCardView.class);
        conceptViewHolder.container = Utils.castView(Utils.findRequiredView(view, company.tap.gosellapi.R.id.container, "field 'container'"), company.tap.gosellapi.R.id.container, "field 'container'", ConstraintLayout.class);
        conceptViewHolder.image = Utils.castView(Utils.findRequiredView(view, org.koin.android.R.id.image, "field 'image'"), org.koin.android.R.id.image, "field 'image'", ImageView.class);
        conceptViewHolder.icon = Utils.castView(Utils.findRequiredView(view, org.koin.android.R.id.icon, "field 'icon'"), org.koin.android.R.id.icon, "field 'icon'", ImageView.class);
        conceptViewHolder.name = Utils.castView(Utils.findRequiredView(view, com.foodbasics.hamburgini.R.id.name, "field 'name'"), com.foodbasics.hamburgini.R.id.name, "field 'name'", TextView.class);
    }

    /**
     * Nothing is released here; the holder does not keep the Unbinder that bind returns.
     */
    @Override
    public void unbind() {
    }
}
