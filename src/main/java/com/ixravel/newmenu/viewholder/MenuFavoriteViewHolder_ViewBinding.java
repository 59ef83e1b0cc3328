/*
 * Binds the favorite card's views by id into MenuFavoriteViewHolder's public fields, looking each
 * one up once in the given source view; unbind leaves them in place.
 */
package com.ixravel.newmenu.viewholder;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.foodbasics.hamburgini.R;
import com.google.android.material.card.MaterialCardView;

public class MenuFavoriteViewHolder_ViewBinding implements Unbinder {

    /**
     * Every lookup throws if the id is missing from source or the view has another type, so the
     * row layout needs all thirteen ids. Most ids come from the app's R class, but container uses
     * the gosellapi R and addToCart the Koin R.
     */
    public MenuFavoriteViewHolder_ViewBinding(MenuFavoriteViewHolder target, View source) {
        target.loader = Utils.findRequiredViewAsType(source, R.id.loader, "field 'loader'", ShimmerFrameLayout.class);
        target.image = Utils.findRequiredViewAsType(source, R.id.image_item, "field 'image'", ImageView.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.item_name, "field 'name'", TextView.class);
        target.price = Utils.findRequiredViewAsType(source, R.id.item_price, "field 'price'", TextView.class);
        // Typed as MaterialCardView to match the holder field that bindFavorite gives a stroke
        // width.
        target.container = Utils.findRequiredViewAsType(source, company.tap.gosellapi.R.id.container, "field 'container'", MaterialCardView.class);
        target.menuItemBottomButtons = Utils.findRequiredViewAsType(source, R.id.menuItemBottomButtons, "field 'menuItemBottomButtons'", ConstraintLayout.class);
        target.favoriteCard = Utils.findRequiredViewAsType(source, R.id.favorite_card, "field 'favoriteCard'", FrameLayout.class);
        target.favoriteContainer = Utils.findRequiredViewAsType(source, R.id.favorite_container, "field 'favoriteContainer'", RelativeLayout.class);
        target.favoriteIcon = Utils.findRequiredViewAsType(source, R.id.favorite_icon, "field 'favoriteIcon'", ImageView.class);
        target.addToCart = Utils.findRequiredViewAsType(source, org.koin.android.R.id.add, "field 'addToCart'", TextView.class);
        target.ivSoldout = Utils.findRequiredViewAsType(source, R.id.ivSoldout, "field 'ivSoldout'", ImageView.class);
        target.soldout = Utils.findRequiredViewAsType(source, R.id.soldout, "field 'soldout'", TextView.class);
        target.oldPrice = Utils.findRequiredViewAsType(source, R.id.old_price, "field 'oldPrice'", TextView.class);
    }

    /**
     * Empty, so the holder's fields keep their view references after unbind.
     */
    @Override
    public void unbind() {

    }
}
