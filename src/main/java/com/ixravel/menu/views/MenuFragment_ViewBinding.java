/*
 * Looks up each view the older menu screen uses in a given root view and stores it in that
 * screen's matching field, all in one constructor pass. The constructor has to run after the
 * layout holding these ids has been inflated, and before the screen reads any of these fields.
 * Unbinder's unbind is the teardown counterpart.
 */
package com.ixravel.menu.views;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.facebook.shimmer.ShimmerFrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.foodbasics.hamburgini.R;

/** Binds the older menu screen's views by id, as ButterKnife's generated binding does. */
public class MenuFragment_ViewBinding implements Unbinder {
    /**
     * Every lookup is required. If an id is missing from source, or the view has another class,
     * Utils.findRequiredViewAsType throws with the quoted field description in its message, so one
     * absent view stops the whole binding.
     */
    public MenuFragment_ViewBinding(MenuFragment target, View source) {
        // The quoted string only labels the field in that error message; the id alone selects the
        // view.
        target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", TextView.class);
        target.orderType = Utils.findRequiredViewAsType(source, R.id.order_type, "field 'orderType'", CardView.class);
        target.storeMessage = Utils.findRequiredViewAsType(source, R.id.store_message, "field 'storeMessage'", TextView.class);
        target.openClosed = Utils.findRequiredViewAsType(source, R.id.open_closed, "field 'openClosed'", TextView.class);
        target.openClosedIcon = Utils.findRequiredViewAsType(source, R.id.open_closed_icon, "field 'openClosedIcon'", ImageView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.menuCategoriesShimmer = Utils.findRequiredViewAsType(source, R.id.menu_categories_shimmer, "field 'menuCategoriesShimmer'", ShimmerFrameLayout.class);
        target.menuItemsShimmer = Utils.findRequiredViewAsType(source, R.id.menu_items_shimmer, "field 'menuItemsShimmer'", ShimmerFrameLayout.class);
        target.menuCategoriesRecyclerView = Utils.findRequiredViewAsType(source, R.id.menu_categories_recyclerview, "field 'menuCategoriesRecyclerView'", RecyclerView.class);
        target.menuItemsRecyclerView = Utils.findRequiredViewAsType(source, R.id.menu_items_recyclerview, "field 'menuItemsRecyclerView'", RecyclerView.class);
        target.close = Utils.findRequiredViewAsType(source, R.id.close, "field 'close'", TextView.class);
        target.orderTypeIcon = Utils.findRequiredViewAsType(source, R.id.order_type_icon, "field 'orderTypeIcon'", ImageView.class);
        target.orderTypeLabel = Utils.findRequiredViewAsType(source, R.id.order_type_label, "field 'orderTypeLabel'", TextView.class);
        target.searchIcon = Utils.findRequiredViewAsType(source, R.id.search_icon, "field 'searchIcon'", ImageButton.class);
        target.searchContainer = Utils.findRequiredViewAsType(source, R.id.search_container, "field 'searchContainer'", CardView.class);
        target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", EditText.class);
        target.storeContainer = Utils.findRequiredViewAsType(source, R.id.store_container, "field 'storeContainer'", ConstraintLayout.class);
    }

    /**
     * unbind clears nothing, so after it the target's fields still refer to the views found in the
     * constructor.
     */
    @Override
    public void unbind() {
    }
}
