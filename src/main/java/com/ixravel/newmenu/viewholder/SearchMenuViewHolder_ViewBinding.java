/*
 * Binds the views of a search-menu item layout into the fields of a SearchMenuViewHolder. The
 * constructor does all the work: each field's view is looked up by id under the given root and
 * cast to the field's type, so the holder is filled as soon as the binding is created. The binding
 * keeps no state of its own.
 */
package com.ixravel.newmenu.viewholder;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.foodbasics.hamburgini.R;

import butterknife.internal.Utils;

public class SearchMenuViewHolder_ViewBinding implements Unbinder {
	public SearchMenuViewHolder_ViewBinding(SearchMenuViewHolder holder, View view) {
		// Each lookup throws if the id is absent or the view has another class, and the quoted
		// field text appears in that error. A layout that drops or retypes one of these views
		// therefore fails at bind time.
		holder.itemImage = Utils.castView(Utils.findRequiredView(view, R.id.image_item, "field 'itemImage'"),
				R.id.image_item, "field 'itemImage'", ImageView.class);
		holder.favoriteCard = Utils.castView(Utils.findRequiredView(view, R.id.favorite_card, "field 'favoriteCard'"),
				R.id.favorite_card, "field 'favoriteCard'", FrameLayout.class);
		holder.favoriteContainer = Utils.castView(Utils.findRequiredView(view, R.id.favorite_container,
				"field 'favoriteContainer'"), R.id.favorite_container, "field 'favoriteContainer'", RelativeLayout.class);
		holder.favoriteIcon = Utils.castView(Utils.findRequiredView(view, R.id.favorite_icon, "field 'favoriteIcon'"),
				R.id.favorite_icon, "field 'favoriteIcon'", ImageView.class);
		holder.itemName = Utils.castView(Utils.findRequiredView(view, R.id.item_name, "field 'itemName'"),
				R.id.item_name, "field 'itemName'", AppCompatTextView.class);
		holder.addToBag = Utils.castView(Utils.findRequiredView(view, R.id.add_to_bag, "field 'addToBag'"),
				R.id.add_to_bag, "field 'addToBag'", AppCompatButton.class);
		holder.itemPrice = Utils.castView(Utils.findRequiredView(view, R.id.item_price, "field 'itemPrice'"),
				R.id.item_price, "field 'itemPrice'", AppCompatTextView.class);
		holder.itemDescription = Utils.castView(Utils.findRequiredView(view, R.id.item_description,
				"field 'itemDescription'"), R.id.item_description, "field 'itemDescription'", AppCompatTextView.class);
		// This id comes from company.tap.gosellapi.R instead of the app's own R, so the item
		// layout must contain a view with that id.
		holder.container = Utils.castView(Utils.findRequiredView(view, company.tap.gosellapi.R.id.container,
				"field 'container'"), company.tap.gosellapi.R.id.container, "field 'container'", ConstraintLayout.class);
	}

    /**
     * Nothing is released here, because the binding sets no listeners and the holder's fields are
     * not cleared.
     */
    @Override
    public void unbind() {
    }
}
