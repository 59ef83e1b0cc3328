/*
 * ButterKnife view binding for PopularMenuItemAdapter.ViewHolderData, which ButterKnife.bind finds
 * by this class name. It fills all eleven view fields of the holder from one item_menu_view_all
 * view.
 */
package com.ixravel.newmenu.adapter;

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

public class PopularMenuItemAdapter$ViewHolderData_ViewBinding implements Unbinder {
    public PopularMenuItemAdapter$ViewHolderData_ViewBinding(PopularMenuItemAdapter.ViewHolderData viewHolderData, View view) {
        // Each lookup throws if the id is absent or the view's type differs from the field's, so
        // the layout and these field types must change together.
        viewHolderData.loader = Utils.castView(Utils.findRequiredView(view, R.id.loader, "field 'loader'"), R.id.loader, "field 'loader'", ShimmerFrameLayout.class);
        viewHolderData.image = Utils.castView(Utils.findRequiredView(view, R.id.image_item, "field 'image'"), R.id.image_item, "field 'image'", ImageView.class);
        viewHolderData.name = Utils.castView(Utils.findRequiredView(view, R.id.item_name, "field 'name'"), R.id.item_name, "field 'name'", TextView.class);
        viewHolderData.price = Utils.castView(Utils.findRequiredView(view, R.id.item_price, "field 'price'"), R.id.item_price, "field 'price'", TextView.class);
        // The container id and, below, the addToBag id come from library R classes, not the app's
        // own R. The holder's @BindView annotations name the same ids, so any change to these ids
        // must be made in both places.
        viewHolderData.container = Utils.castView(Utils.findRequiredView(view, company.tap.gosellapi.R.id.container, "field 'container'"), company.tap.gosellapi.R.id.container, "field 'container'", MaterialCardView.class);
        viewHolderData.menuItemBottomButtons = Utils.castView(Utils.findRequiredView(view, R.id.menuItemBottomButtons, "field 'menuItemBottomButtons'"), R.id.menuItemBottomButtons, "field 'menuItemBottomButtons'", ConstraintLayout.class);
        viewHolderData.addToBag = Utils.castView(Utils.findRequiredView(view, org.koin.android.R.id.add, "field 'addToBag'"), org.koin.android.R.id.add, "field 'addToBag'", TextView.class);
        viewHolderData.oldPrice = Utils.castView(Utils.findRequiredView(view, R.id.old_price, "field 'oldPrice'"), R.id.old_price, "field 'oldPrice'", TextView.class);
        viewHolderData.favoriteCard = Utils.castView(Utils.findRequiredView(view, R.id.favorite_card, "field 'favoriteCard'"), R.id.favorite_card, "field 'favoriteCard'", FrameLayout.class);
        viewHolderData.favoriteContainer = Utils.castView(Utils.findRequiredView(view, R.id.favorite_container, "field 'favoriteContainer'"), R.id.favorite_container, "field 'favoriteContainer'", RelativeLayout.class);
        viewHolderData.favoriteIcon = Utils.castView(Utils.findRequiredView(view, R.id.favorite_icon, "field 'favoriteIcon'"), R.id.favorite_icon, "field 'favoriteIcon'", ImageView.class);
    }

    @Override
    public void unbind() {
    }
}
