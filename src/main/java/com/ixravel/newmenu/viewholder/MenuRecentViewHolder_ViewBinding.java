/*
 * Copies each view of a recent-item row into the matching public field of MenuRecentViewHolder;
 * ButterKnife.bind in that holder's constructor performs this step. Each field is looked up by id
 * in the row view and checked against its declared type. A layout that lacks one of these ids, or
 * holds a different view class under it, therefore fails at bind time rather than at first use.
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

public class MenuRecentViewHolder_ViewBinding implements Unbinder {
    /**
     * Each line pairs findRequiredView with castView. The quoted field name is what ButterKnife
     * puts in the exception message when the view is missing or of the wrong class, so it must
     * match the field being assigned.
     */
    public MenuRecentViewHolder_ViewBinding(MenuRecentViewHolder menuRecentViewHolder, View view) {
        // This is the shimmer placeholder that bindItem hides when Glide reports back.
        menuRecentViewHolder.loader = Utils.castView(Utils.findRequiredView(view, R.id.loader, "field 'loader'"), R.id.loader, "field 'loader'", ShimmerFrameLayout.class);
        menuRecentViewHolder.image = Utils.castView(Utils.findRequiredView(view, R.id.image_item, "field 'image'"), R.id.image_item, "field 'image'", ImageView.class);
        menuRecentViewHolder.name = Utils.castView(Utils.findRequiredView(view, R.id.item_name, "field 'name'"), R.id.item_name, "field 'name'", TextView.class);
        menuRecentViewHolder.price = Utils.castView(Utils.findRequiredView(view, R.id.item_price, "field 'price'"), R.id.item_price, "field 'price'", TextView.class);
        // The container and addToBag ids come from the R classes of the other packages named here,
        // so the row layout must use those same id values.
        menuRecentViewHolder.container = Utils.castView(Utils.findRequiredView(view, company.tap.gosellapi.R.id.container, "field 'container'"), company.tap.gosellapi.R.id.container, "field 'container'", MaterialCardView.class);
        menuRecentViewHolder.menuItemBottomButtons = Utils.castView(Utils.findRequiredView(view, R.id.menuItemBottomButtons, "field 'menuItemBottomButtons'"), R.id.menuItemBottomButtons, "field 'menuItemBottomButtons'", ConstraintLayout.class);
        menuRecentViewHolder.addToBag = Utils.castView(Utils.findRequiredView(view, org.koin.android.R.id.add, "field 'addToBag'"), org.koin.android.R.id.add, "field 'addToBag'", TextView.class);
        menuRecentViewHolder.favoriteCard = Utils.castView(Utils.findRequiredView(view, R.id.favorite_card, "field 'favoriteCard'"), R.id.favorite_card, "field 'favoriteCard'", FrameLayout.class);
        menuRecentViewHolder.favoriteContainer = Utils.castView(Utils.findRequiredView(view, R.id.favorite_container, "field 'favoriteContainer'"), R.id.favorite_container, "field 'favoriteContainer'", RelativeLayout.class);
        menuRecentViewHolder.favoriteIcon = Utils.castView(Utils.findRequiredView(view, R.id.favorite_icon, "field 'favoriteIcon'"), R.id.favorite_icon, "field 'favoriteIcon'", ImageView.class);
        menuRecentViewHolder.ivSoldout = Utils.castView(Utils.findRequiredView(view, R.id.ivSoldout, "field 'ivSoldout'"), R.id.ivSoldout, "field 'ivSoldout'", ImageView.class);
        menuRecentViewHolder.soldout = Utils.castView(Utils.findRequiredView(view, R.id.soldout, "field 'soldout'"), R.id.soldout, "field 'soldout'", TextView.class);
        menuRecentViewHolder.oldPrice = Utils.castView(Utils.findRequiredView(view, R.id.old_price, "field 'oldPrice'"), R.id.old_price, "field 'oldPrice'", TextView.class);
    }

    @Override
    public void unbind() {
    }
}
