/*
 * Does by hand what a ButterKnife binding does: the constructor looks up each view of the holder
 * by id with findRequiredView, checks its type with castView and stores it in the holder's public
 * field. Each lookup throws when the id is absent or the view has the wrong class, so a layout
 * change fails at bind time rather than later as a null field. The field names in the description
 * strings appear in those error messages.
 */
package com.ixravel.newmenu.viewholder;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.foodbasics.hamburgini.R;
import com.google.android.material.card.MaterialCardView;

import butterknife.internal.Utils;

public class MenuPopularViewHolder_ViewBinding implements Unbinder {
    /**
     * Each lookup is independent, so the order of assignments does not matter; view must be the
     * item root so that all thirteen ids can be found within it.
     */
    public MenuPopularViewHolder_ViewBinding(MenuPopularViewHolder menuPopularViewHolder, View view) {
        menuPopularViewHolder.loader = (ShimmerFrameLayout) Utils.castView(Utils.findRequiredView(view, R.id.loader, "field 'loader'"), R.id.loader, "field 'loader'", ShimmerFrameLayout.class);
        menuPopularViewHolder.image = (ImageView) Utils.castView(Utils.findRequiredView(view, R.id.image_item, "field 'image'"), R.id.image_item, "field 'image'", ImageView.class);
        menuPopularViewHolder.name = (TextView) Utils.castView(Utils.findRequiredView(view, R.id.item_name, "field 'name'"), R.id.item_name, "field 'name'", TextView.class);
        menuPopularViewHolder.price = (TextView) Utils.castView(Utils.findRequiredView(view, R.id.item_price, "field 'price'"), R.id.item_price, "field 'price'", TextView.class);
        // The card is looked up with the container id from company.tap.gosellapi.R instead of the
        // app's R class, so the layout must carry a view under that id.
        menuPopularViewHolder.container = (MaterialCardView) Utils.castView(Utils.findRequiredView(view, company.tap.gosellapi.R.id.container, "field 'container'"), company.tap.gosellapi.R.id.container, "field 'container'", MaterialCardView.class);
        menuPopularViewHolder.menuItemBottomButtons = (ConstraintLayout) Utils.castView(Utils.findRequiredView(view, R.id.menuItemBottomButtons, "field 'menuItemBottomButtons'"), R.id.menuItemBottomButtons, "field 'menuItemBottomButtons'", ConstraintLayout.class);
        // addToBag likewise uses the add id from org.koin.android.R.
        menuPopularViewHolder.addToBag = (TextView) Utils.castView(Utils.findRequiredView(view, org.koin.android.R.id.add, "field 'addToBag'"), org.koin.android.R.id.add, "field 'addToBag'", TextView.class);
        menuPopularViewHolder.favoriteCard = (FrameLayout) Utils.castView(Utils.findRequiredView(view, R.id.favorite_card, "field 'favoriteCard'"), R.id.favorite_card, "field 'favoriteCard'", FrameLayout.class);
        menuPopularViewHolder.favoriteContainer = (RelativeLayout) Utils.castView(Utils.findRequiredView(view, R.id.favorite_container, "field 'favoriteContainer'"), R.id.favorite_container, "field 'favoriteContainer'", RelativeLayout.class);
        menuPopularViewHolder.favoriteIcon = (ImageView) Utils.castView(Utils.findRequiredView(view, R.id.favorite_icon, "field 'favoriteIcon'"), R.id.favorite_icon, "field 'favoriteIcon'", ImageView.class);
        menuPopularViewHolder.ivSoldout = (ImageView) Utils.castView(Utils.findRequiredView(view, R.id.ivSoldout, "field 'ivSoldout'"), R.id.ivSoldout, "field 'ivSoldout'", ImageView.class);
        menuPopularViewHolder.soldout = (TextView) Utils.castView(Utils.findRequiredView(view, R.id.soldout, "field 'soldout'"), R.id.soldout, "field 'soldout'", TextView.class);
        menuPopularViewHolder.oldPrice = (TextView) Utils.castView(Utils.findRequiredView(view, R.id.old_price, "field 'oldPrice'"), R.id.old_price, "field 'oldPrice'", TextView.class);
    }

    @Override
    public void unbind() {
    }
}
