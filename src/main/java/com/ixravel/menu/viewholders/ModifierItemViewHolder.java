/*
 * Holds the views for one modifier item row: an image, a name-and-price text, a check mark area
 * and a quantity control with minus and plus buttons. It also declares QuantityListener, the
 * callback type that this holder and the group holder store. The constructor binds the views and
 * keeps the context and presenter. Every MenuPresenter callback here is empty, apart from
 * translateText, which returns an empty string, so the holder itself wires no clicks and shows no
 * data.
 */
package com.ixravel.menu.viewholders;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.foodbasics.hamburgini.R;
import com.ixravel.solosdk.api.models.objects.Campaign;
import com.ixravel.solosdk.api.models.objects.ComponentModifierItem;
import com.ixravel.solosdk.api.models.objects.Favorite;
import com.ixravel.solosdk.api.models.objects.MenuCategory;
import com.ixravel.solosdk.api.models.objects.MenuItem;
import com.ixravel.solosdk.api.models.objects.ModifierGroup;
import com.ixravel.solosdk.api.models.objects.ModifierItem;
import com.ixravel.solosdk.api.models.objects.Store;

import app.menu.MenuPresenter;
import app.menu.MenuView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ModifierItemViewHolder extends RecyclerView.ViewHolder implements MenuPresenter {

    @BindView(R.id.container)
    public ConstraintLayout container;
    @BindView(R.id.image)
    public ImageView image;
    @BindView(R.id.modifier_name_and_price)
    public TextView modifierNameAndPrice;
    /**
     * Groups the minus and plus buttons and the quantity text.
     */
    @BindView(R.id.quantity_container)
    public ConstraintLayout quantityContainer;
    @BindView(R.id.minus)
    public ImageButton minus;
    @BindView(R.id.plus)
    public ImageButton plus;
    @BindView(R.id.check)
    public ImageView check;
    /**
     * checkLayout and check_layout are different ids, so checkLayout (a FrameLayout) and
     * clickableLayout (a LinearLayout) are two separate views.
     */
    @BindView(R.id.checkLayout)
    public FrameLayout checkLayout;
    @BindView(R.id.check_layout)
    public LinearLayout clickableLayout;
    @BindView(R.id.quantity)
    public TextView quantity;

    public MenuView presenter;
    public Context context;
    /**
     * Public and never assigned or called in this class; it stays null until a caller sets it.
     */
    public ModifierItemViewHolder.QuantityListener listener;


    /**
     * Views must be bound before any field is read; no fonts, translations or listeners are set up
     * here.
     */
    public ModifierItemViewHolder(Context context, MenuView presenter, View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.context = context;
        this.presenter = presenter;
    }


    @Override
    public void setPresenter(Object presenter) {
        // Only checks the type; the presenter is kept from the constructor.
        MenuView castPresenter = (MenuView) presenter;
    }

    /**
     * This and the following callbacks do nothing; the item row reacts to no presenter events.
     */
    @Override
    public void setupViews() {

    }

    @Override
    public void setupFonts() {

    }

    @Override
    public void setupTranslations() {

    }

    @Override
    public void onCategoryClicked(MenuCategory category) {

    }

    @Override
    public void onItemClicked(MenuItem menuItem) {

    }

    @Override
    public void onItemMoved(MenuCategory newCategory, MenuItem movedItem) {

    }

    @Override
    public void onItemCategoryChanged(MenuCategory category, MenuItem item) {

    }

    @Override
    public void onItemLongClicked(MenuItem menuItem) {

    }

    @Override
    public void onSearchResult(boolean isSuccess, String message) {

    }

    @Override
    public void onItemAddedToCategory(MenuItem menuItem, MenuCategory category, double amount) {

    }

    @Override
    public void onAmountChanged(double amount) {

    }

    @Override
    public void onItemImageClicked(MenuItem menuItem, ImageView image) {

    }

    @Override
    public void onSearchChanged(String search) {

    }

    @Override
    public void onFilterToggled(boolean isSuccess, List ids) {

    }

    @Override
    public void onBackPressed() {

    }

    @Override
    public void onItemViewed(MenuItem menuItem) {

    }

    @Override
    public void onStoreChanged(Store store) {

    }

    @Override
    public void onModifiersChanged(int itemPosition, List<ComponentModifierItem> modifiers, int adapterPosition, int modifierSelectionType) {

    }

    @Override
    public void onSearchQueryChanged(String query, String menuName) {

    }

    @Override
    public void onError(String message) {

    }

    @Override
    public void onResume2() {

    }

    @Override
    public void onPause2() {

    }

    @Override
    public void setCartExpiry() {

    }

    @Override
    public void onFavoritesToggled(boolean isLiked, ArrayList<Favorite> favorites) {

    }

    @Override
    public void onFavoritesLoaded(ArrayList<MenuItem> items) {

    }

    @Override
    public void onCampaignsLoaded(List<Campaign> campaigns) {

    }

    @Override
    public void onCampaignSelected(Campaign campaign) {

    }

    @Override
    public void addItemToCart(MenuItem menuItem) {

    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onCouponRemoved(String couponCode) {

    }

    @Override
    public void onCartUpdated() {

    }

    @Override
    public void onCouponApplied(String couponCode) {

    }

    @Override
    public void onPopularLoaded(ArrayList<MenuItem> items) {

    }

    @Override
    public void onTabSelected(int index) {

    }

    @Override
    public void onCategoryChanged(int oldIndex, MenuCategory category) {

    }

    @Override
    public void logEvent(String eventName, HashMap<String, String> parameters, String affiliationType, double amount) {

    }

    @Override
    public void onComponentsChanged(int position, List<ComponentModifierItem> items, int type) {

    }

    @Override
    public void onSelectionChanged(boolean isSingleSelection, int groupPosition) {

    }

    @Override
    public void onOptionSelected(String tag, String value) {

    }

    @Override
    public String translateText(String text) {
        // Returns an empty string for any input.
        return "";
    }

    @Override
    public void onItemsLoaded(ArrayList<MenuItem> items) {

    }

    /**
     * Reports a change to one modifier item's quantity. Both methods receive the same arguments:
     * whether the change applies to all categories, the current quantity, the modifier group with
     * its position, and the modifier item. Nothing in this class calls either method.
     */
    public interface QuantityListener {
        void onIncrease(boolean toAllCategories, int currentQuantity, ModifierGroup modifierGroup, int modifierGroupPosition, ModifierItem modifierItem);

        void onDecrease(boolean toAllCategories, int currentQuantity, ModifierGroup modifierGroup, int modifierGroupPosition, ModifierItem modifierItem);
    }
}
