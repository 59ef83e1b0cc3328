/*
 * Binds the four views of one country list row into a ViewHolderData and later clears them. The
 * constructor looks up each view by id in the row's root view and casts it to the field's type.
 * unbind nulls those fields and works only once.
 */
package com.ixravel.country;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.foodbasics.hamburgini.R;
import com.google.android.material.card.MaterialCardView;

public class CountriesAdapterNew$ViewHolderData_ViewBinding implements Unbinder {
    private CountriesAdapterNew.ViewHolderData target;

    /**
     * findRequiredView throws when an id is missing from source, and castView throws when the view
     * has another type; both name the field in the message.
     */
    public CountriesAdapterNew$ViewHolderData_ViewBinding(CountriesAdapterNew.ViewHolderData target, View source) {
        this.target = target;

        target.mainContainer = Utils.castView(Utils.findRequiredView(source, R.id.mainContainer, "field 'mainContainer'"), R.id.mainContainer, "field 'mainContainer'", ConstraintLayout.class);
        target.cardContainer = Utils.castView(Utils.findRequiredView(source, R.id.cardContainer, "field 'cardContainer'"), R.id.cardContainer, "field 'cardContainer'", MaterialCardView.class);
        target.countryImage = Utils.castView(Utils.findRequiredView(source, R.id.countryImage, "field 'countryImage'"), R.id.countryImage, "field 'countryImage'", ImageView.class);
        target.countryName = Utils.castView(Utils.findRequiredView(source, R.id.countryName, "field 'countryName'"), R.id.countryName, "field 'countryName'", TextView.class);
    }

    public void unbind() {
        CountriesAdapterNew.ViewHolderData target = this.target;
        // A second unbind finds target already null and fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mainContainer = null;
        target.cardContainer = null;
        target.countryImage = null;
        target.countryName = null;
    }
}
