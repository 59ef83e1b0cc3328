/*
 * Holds one coupon row in a RecyclerView. The constructor binds a container and two text views
 * from the row layout with ButterKnife, then stores the MenuView it was given. It implements
 * MenuPresenter, but every callback here has an empty body and translateText answers an empty
 * string, so the holder does nothing beyond exposing its bound views and stored MenuView through
 * public fields.
 */
package com.ixravel.newmenu.viewholder;

import android.view.View;
import android.widget.ImageView;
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
import com.ixravel.solosdk.api.models.objects.Store;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.menu.MenuPresenter;
import app.menu.MenuView;

public class MenuCouponViewHolder extends RecyclerView.ViewHolder implements MenuPresenter {

    /**
     * The container id is taken from the company.tap.gosellapi R class while the text views use
     * the app's own R class, so the row layout must carry a ConstraintLayout with that id.
     */
    @BindView(company.tap.gosellapi.R.id.container)
    public ConstraintLayout container;
    /**
     * name and desc are only bound here; nothing in this class ever sets their text.
     */
    @BindView(R.id.digital_name)
    public TextView name;
    @BindView(R.id.digital_desc)
    public TextView desc;


    /**
     * Kept as passed to the constructor; nothing in this class calls it.
     */
    public MenuView presenter;


    /**
     * v must be the inflated row view, since both the superclass and the binding look up views in
     * it.
     */
    public MenuCouponViewHolder(MenuView presenter, View v) {
        super(v);
        // Binding has to follow super(v), and until it runs container, name and desc stay null.
        ButterKnife.bind(this, v);
        this.presenter = presenter;
    }

    /**
     * Like every MenuPresenter callback from here down to onError, this override is empty, so
     * events sent to the holder are dropped.
     */
    @Override
    public void setCartExpiry() {

    }

    @Override
    public void logEvent(String event, HashMap<String, String> attr, String screen, double id) {

    }

    @Override
    public void setupTranslations() {

    }

    @Override
    public void setupFonts() {

    }

    @Override
    public void setupViews() {

    }

    @Override
    public void addItemToCart(MenuItem item) {

    }

    @Override
    public void onSearchChanged(String query) {

    }

    @Override
    public void onFilterToggled(boolean isActive, List filteredItems) {

    }

    @Override
    public void onItemsLoaded(ArrayList<MenuItem> filteredItems) {

    }

    @Override
    public void onCategoryChanged(int pos, MenuCategory menuCategory) {

    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onOptionSelected(String optionId, String itemId) {

    }

    @Override
    public void onSearchResult(boolean isResult, String message) {

    }

    @Override
    public void onResume2() {

    }

    @Override
    public void onPause2() {

    }

    @Override
    public void onItemAddedToCategory(MenuItem menuItem, MenuCategory category, double total) {

    }

    @Override
    public void onItemMoved(MenuCategory category, MenuItem item) {

    }

    @Override
    public void onAmountChanged(double amount) {

    }

    @Override
    public void onItemImageClicked(MenuItem item, ImageView imageView) {

    }

    @Override
    public void onCategoryClicked(MenuCategory category) {

    }

    @Override
    public void onItemClicked(MenuItem item) {

    }

    @Override
    public void onItemLongClicked(MenuItem item) {

    }

    @Override
    public void onFavoritesLoaded(ArrayList<MenuItem> items) {

    }

    @Override
    public void onFavoritesToggled(boolean isFav, ArrayList<Favorite> items) {

    }

    @Override
    public void onItemViewed(MenuItem item) {

    }

    @Override
    public void onSearchQueryChanged(String current, String previous) {

    }

    @Override
    public void onSelectionChanged(boolean isLongPress, int size) {

    }

    @Override
    public void onComponentsChanged(int componentSize, List<ComponentModifierItem> modifiers, int position) {

    }

    @Override
    public void onModifiersChanged(int componentSize, List<ComponentModifierItem> modifiers, int modifierCount, int position) {

    }

    @Override
    public void onCartUpdated() {

    }

    @Override
    public void onItemCategoryChanged(MenuCategory category, MenuItem item) {

    }

    @Override
    public void onStoreChanged(Store store) {

    }

    @Override
    public void onCampaignsLoaded(List<Campaign> campaigns) {

    }

    @Override
    public void onCampaignSelected(Campaign campaign) {

    }

    @Override
    public void onPopularLoaded(ArrayList<MenuItem> items) {

    }

    @Override
    public void onTabSelected(int position) {

    }

    @Override
    public void onCouponApplied(String couponCode) {

    }

    @Override
    public void onCouponRemoved(String couponCode) {

    }

    @Override
    public void setPresenter(Object presenter) {

    }

    @Override
    public void onBackPressed() {

    }

    @Override
    public void onError(String msg) {

    }

    /**
     * Gives an empty string for any key, so text looked up through this holder comes back blank.
     */
    @Override
    public String translateText(String key) {
        return "";
    }

}
