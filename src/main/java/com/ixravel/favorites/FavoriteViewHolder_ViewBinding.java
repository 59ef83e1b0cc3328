/*
 * Fills FavoriteViewHolder's twelve view fields from a row layout; ButterKnife.bind(this,
 * itemView) in FavoriteViewHolder finds this class by the target's class name plus "_ViewBinding".
 */
package com.ixravel.favorites;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.Unbinder;

import com.foodbasics.hamburgini.R;
import com.haozhang.lib.SlantedTextView;

import butterknife.internal.Utils;

public class FavoriteViewHolder_ViewBinding implements Unbinder {
    /**
     * Each findRequiredView call throws, naming the field, if source has no view with that ID, and
     * castView then checks that the view has the field's type; a layout that drops or retypes one
     * of these views therefore fails here, when the holder is created.
     */
    public FavoriteViewHolder_ViewBinding(FavoriteViewHolder target, View source) {
        target.favoriteCard = Utils.castView(Utils.findRequiredView(source, R.id.favorite_card, "field \'favoriteCard\'"), R.id.favorite_card, "field \'favoriteCard\'", FrameLayout.class);
        target.favoriteContainer = Utils.castView(Utils.findRequiredView(source, R.id.favorite_container, "field \'favoriteContainer\'"), R.id.favorite_container, "field \'favoriteContainer\'", RelativeLayout.class);
        target.favoriteIcon = Utils.castView(Utils.findRequiredView(source, R.id.favorite_icon, "field \'favoriteIcon\'"), R.id.favorite_icon, "field \'favoriteIcon\'", ImageView.class);
        target.image = Utils.castView(Utils.findRequiredView(source, R.id.image_item, "field \'image\'"), R.id.image_item, "field \'image\'", ImageView.class);
        target.progress = Utils.castView(Utils.findRequiredView(source, R.id.progress, "field \'progress\'"), R.id.progress, "field \'progress\'", ProgressBar.class);
        target.name = Utils.castView(Utils.findRequiredView(source, R.id.item_name, "field \'name\'"), R.id.item_name, "field \'name\'", TextView.class);
        target.price = Utils.castView(Utils.findRequiredView(source, R.id.item_price, "field \'price\'"), R.id.item_price, "field \'price\'", TextView.class);
        target.extras = Utils.castView(Utils.findRequiredView(source, R.id.item_description, "field \'extras\'"), R.id.item_description, "field \'extras\'", TextView.class);
        target.add = Utils.castView(Utils.findRequiredView(source, R.id.add_to_bag, "field \'add\'"), R.id.add_to_bag, "field \'add\'", AppCompatButton.class);
        target.stvSoldout = Utils.castView(Utils.findRequiredView(source, R.id.stvSoldout, "field \'stvSoldout\'"), R.id.stvSoldout, "field \'stvSoldout\'", SlantedTextView.class);
        target.oldPrice = Utils.castView(Utils.findRequiredView(source, R.id.old_price, "field \'oldPrice\'"), R.id.old_price, "field \'oldPrice\'", TextView.class);
        target.discountIndicator = Utils.castView(Utils.findRequiredView(source, R.id.discount_indicator, "field \'discountIndicator\'"), R.id.discount_indicator, "field \'discountIndicator\'", ImageView.class);
    }

    /**
     * Does nothing, so the target's view fields stay assigned after unbind.
     */
    @Override
    public void unbind() {
    }
}
