/*
 * View holder for one ingredient row. ButterKnife fills the container, check box, image, name and
 * price views from the row layout, and the constructor keeps the context and menu view. Every
 * MenuPresenter callback it implements is empty and translateText returns an empty string, so menu
 * events routed here change nothing. The nested IngredientCheckListener is the callback for a
 * checked ingredient, but nothing in this class assigns the listener field or calls it.
 */
package com.ixravel.menu.viewholders;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.menu.MenuPresenter;
import app.menu.MenuView;

import com.ixravel.solosdk.api.models.objects.Campaign;
import com.ixravel.solosdk.api.models.objects.ComponentModifierItem;
import com.ixravel.solosdk.api.models.objects.Favorite;
import com.ixravel.solosdk.api.models.objects.Ingredient;
import com.ixravel.solosdk.api.models.objects.MenuCategory;
import com.ixravel.solosdk.api.models.objects.MenuItem;
import com.ixravel.solosdk.api.models.objects.Store;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class IngredientViewHolder
    extends RecyclerView.ViewHolder
    implements MenuPresenter {

    /**
     * Fields annotated with BindView must stay non-private, because the binding class assigns them
     * directly.
     */
    @BindView(com.foodbasics.hamburgini.R.id.container)
    public ConstraintLayout container;

    @BindView(com.foodbasics.hamburgini.R.id.check)
    public CheckBox check;

    @BindView(org.koin.android.R.id.image)
    public ImageView image;

    @BindView(com.foodbasics.hamburgini.R.id.name)
    public TextView name;
    @BindView(com.foodbasics.hamburgini.R.id.price)
    public TextView price;

    /**
     * Set by the constructor; no method in this class reads it.
     */
    public MenuView presenter;
    public Context context;

    /**
     * Never assigned in this class, so it stays null unless it is set from outside.
     */
    public IngredientCheckListener listener;

    public IngredientViewHolder(Context context, MenuView presenter, View itemView) {
        super(itemView);
        // Must run before any bound field is used. ButterKnife finds
        // IngredientViewHolder_ViewBinding by name, and that constructor throws if a required view
        // is missing from itemView.
        ButterKnife.bind(this, itemView);

        this.context = context;
        this.presenter = presenter;
    }

    @Override
    public final void setPresenter(Object presenter) { }

    /**
     * Empty, like every MenuPresenter callback that follows, so calls through that interface have
     * no effect on this row.
     */
    @Override
    public final void onCartUpdated() {

    }

    @Override
    public final void addItemToCart(MenuItem item) {

    }

    @Override
    public final void setupViews() {

    }

    @Override
    public final void setupFonts() {

    }

    @Override
    public final void setupTranslations() {

    }

    @Override
    public final void onItemCategoryChanged(MenuCategory category, MenuItem item) {

    }

    @Override
    public final void onItemMoved(MenuCategory category,MenuItem item) {

    }

    @Override
    public final void onAmountChanged(double amount) {

    }

    @Override
    public final void onCategoryChanged(int selectedCategory,MenuCategory category) {

    }

    @Override
    public final void onItemAddedToCategory(MenuItem item, MenuCategory category,double prepTime) {

    }

    @Override
    public final void onStoreChanged(Store store) {

    }

    @Override
    public final void onFavoritesToggled(boolean isEnabled, ArrayList<Favorite> favorites) {

    }

    @Override
    public final void onFavoritesLoaded(ArrayList<MenuItem> favorites) {

    }

    @Override
    public final void onSelectionChanged(boolean multiSelectionEnabled,int selected) {

    }

    @Override
    public final void onItemsLoaded(ArrayList<MenuItem> items) {

    }

    @Override
    public final void onCampaignsLoaded(List<Campaign> campaigns) {

    }

    @Override
    public final void onCategoryClicked(MenuCategory category) {

    }

    @Override
    public final void onItemImageClicked(MenuItem item, ImageView image) {

    }

    @Override
    public final void onItemClicked(MenuItem item) {

    }

    @Override
    public final void onItemLongClicked(MenuItem item) {

    }

    @Override
    public final void onCampaignSelected(Campaign campaign) {

    }

    @Override
    public final void logEvent(String type,HashMap<String,String> params,String pageId,double valueToSum) {

    }

    @Override
    public final void onItemViewed(MenuItem item) {

    }

    @Override
    public final void onCouponApplied(String couponIdOrError) {

    }

    @Override
    public final void onCouponRemoved(String couponId) {

    }

    @Override
    public final void onError(String error) {

    }

    @Override
    public final void onSearchResult(boolean found, String searchText) {

    }

    @Override
    public final void onRefresh() {

    }

    @Override
    public final void onPopularLoaded(ArrayList<MenuItem> popular) {

    }

    @Override
    public final void onComponentsChanged(int combosPosition, List<ComponentModifierItem> components, int menuPosition) {

    }

    @Override
    public final void onModifiersChanged(int combosPosition,List<ComponentModifierItem> parents, int menuPosition, int parentsPosition) {

    }

    @Override
    public final void onFilterToggled(boolean isEnabled, List filters) {

    }

    @Override
    public final void onTabSelected(int tab) {

    }

    @Override
    public final void setCartExpiry() {

    }

    @Override
    public final void onPause2() {

    }

    @Override
    public final void onSearchChanged(String searchText) {

    }

    @Override
    public final void onResume2() {

    }

    @Override
    public final void onSearchQueryChanged(String query, String nextToken) {

    }

    @Override
    public final void onOptionSelected(String option, String searchText) {

    }

    @Override
    public final void onBackPressed() {

    }

    public interface IngredientCheckListener {
        /**
         * Reports the new checked state together with the ingredient it applies to.
         */
        void onIngredientChecked(boolean isChecked,Ingredient ingredient);
    }

    @Override
    public final String translateText(String s) {
        // Returns an empty string for any input, so text passed through here would display blank.
        return "";
    }
}
