/*
 * Holds the views for one modifier group row: a name, a minimum/maximum text, select and free
 * labels inside a container, plus a nested RecyclerView. The constructor binds these views and
 * keeps the context and presenter. Every MenuPresenter callback here is empty, apart from
 * translateText, which returns an empty string. So the holder only exposes its views and fields to
 * the code that creates it.
 */
package com.ixravel.menu.viewholders;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.foodbasics.hamburgini.R;
import com.ixravel.solosdk.api.models.objects.Campaign;
import com.ixravel.solosdk.api.models.objects.ComponentModifierItem;
import com.ixravel.solosdk.api.models.objects.Favorite;
import com.ixravel.solosdk.api.models.objects.MenuCategory;
import com.ixravel.solosdk.api.models.objects.MenuItem;
import com.ixravel.solosdk.api.models.objects.Store;

import app.menu.MenuPresenter;
import app.menu.MenuView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ModifierGroupViewHolder extends RecyclerView.ViewHolder implements MenuPresenter {

    @BindView(R.id.name_minimum_maximum_container)
    public LinearLayout nameContainer;
    @BindView(R.id.name)
    public TextView name;
    @BindView(R.id.minimum_maximum)
    public TextView minimumMaximum;
    @BindView(R.id.select)
    public TextView select;
    @BindView(R.id.free)
    public TextView free;

    /**
     * A separate nested list inside the group row; nothing in this class sets its adapter or
     * layout manager.
     */
    @BindView(R.id.recycler_view)
    public RecyclerView recyclerView;

    public MenuView presenter;
    public Context context;
    /**
     * Public and never assigned in this class. It stays null until a caller sets it, so code
     * reading it must expect null.
     */
    public ModifierItemViewHolder.QuantityListener listener;

    /**
     * Binding happens first so every view field is set before use. Unlike MenuItemViewHolder, no
     * fonts or translations are applied here.
     */
    public ModifierGroupViewHolder(Context context, MenuView presenter, View itemView) {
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
     * This and every callback below does nothing; the group row does not react to presenter
     * events.
     */
    @Override
    public void setupFonts() {

    }

    @Override
    public void setupViews() {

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
    public void onSearchResult(boolean isSuccess, String message) {

    }

    @Override
    public void onItemAddedToCategory(MenuItem menuItem, MenuCategory category, double amount) {

    }

    @Override
    public void onItemsLoaded(ArrayList<MenuItem> items) {

    }

    @Override
    public void onAmountChanged(double amount) {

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
    public void onItemImageClicked(MenuItem menuItem, ImageView image) {

    }

    @Override
    public void onSearchQueryChanged(String query, String categoryName) {

    }

    @Override
    public void onResume2() {

    }

    @Override
    public void onPause2() {

    }

    @Override
    public void onStoreChanged(Store store) {

    }

    @Override
    public void onModifiersChanged(int itemPosition, List<ComponentModifierItem> modifiers, int adapterPosition, int modifierSelectionType) {

    }

    @Override
    public void onError(String error) {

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
    public void onItemMoved(MenuCategory newCategory, MenuItem movedItem) {

    }

    @Override
    public void onItemCategoryChanged(MenuCategory category, MenuItem item) {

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
    public void onPopularLoaded(ArrayList<MenuItem> items) {

    }

    @Override
    public void onTabSelected(int index) {

    }

    @Override
    public void onCategoryChanged(int oldIndex, MenuCategory category) {

    }

    @Override
    public void onCouponApplied(String couponCode) {

    }

    @Override
    public void onCouponRemoved(String couponCode) {

    }

    @Override
    public void onItemLongClicked(MenuItem menuItem) {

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

    /**
     * Returns an empty string for any input.
     */
    @Override
    public String translateText(String text) {
        return "";
    }

    @Override
    public void onCartUpdated() {

    }
}
