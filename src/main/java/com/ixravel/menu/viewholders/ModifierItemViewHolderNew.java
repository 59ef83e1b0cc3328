/*
 * Row holder for a modifier item in the newer modifier list. Its constructor binds the layout
 * views into the annotated fields and keeps the context and a MenuView. Click listeners such as
 * ModifierItemClickListenerNew then read selectionListener and itemView from it. The class
 * implements MenuPresenter, but apart from setPresenter's cast and translateText's constant
 * result, every override is empty, so menu events sent to this holder are dropped.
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
import com.ixravel.solosdk.api.models.objects.Store;

import app.menu.MenuPresenter;
import app.menu.MenuView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ModifierItemViewHolderNew extends RecyclerView.ViewHolder implements MenuPresenter {
    /**
     * Named presenter but typed MenuView; it is set once by the constructor and is not replaced by
     * setPresenter.
     */
    public MenuView presenter;
    /**
     * The context passed at construction, kept alongside the context that itemView already
     * carries.
     */
    public Context context;
    @BindView(R.id.image)
    public ImageView image;
    @BindView(R.id.modifierNameAndPrice)
    public TextView modifierNameAndPrice;
    @BindView(R.id.quantityDown)
    public ImageButton quantityDown;
    @BindView(R.id.quantity)
    public TextView quantity;
    @BindView(R.id.quantityUp)
    public ImageButton quantityUp;
    @BindView(R.id.clickable_layout)
    public LinearLayout clickableLayout;
    @BindView(R.id.container)
    public ConstraintLayout container;
    @BindView(R.id.check)
    public ImageView check;
    @BindView(R.id.check_layout)
    public FrameLayout checkLayout;
    @BindView(R.id.quantity_container)
    public ConstraintLayout quantityContainer;
    /**
     * Public and null until assigned from outside; click listeners check it for null before use
     * and cast it to the concrete callback type they need.
     */
    public ModifierSelectionListener selectionListener;

    /**
     * The view must be non-null, since RecyclerView.ViewHolder rejects a null itemView with
     * IllegalArgumentException.
     */
    public ModifierItemViewHolderNew(Context context, MenuView presenter, View view) {
        super(view);
        // Fills every @BindView field through ModifierItemViewHolderNew_ViewBinding. An id missing
        // from the layout, or a view of the wrong class, throws here, so the layout and these
        // fields must change together.
        ButterKnife.bind(this, view);
        this.context = context;
        this.presenter = presenter;
    }

    @Override
    public final void setPresenter(Object presenter) {
        // Only type-checks the argument; the holder keeps the presenter given at construction.
        presenter = (MenuView) presenter;
    }

    /**
     * Empty, like the other lifecycle and event overrides below; the holder satisfies
     * MenuPresenter without acting on any of its calls.
     */
    @Override
    public final void setupViews() {

    }

    @Override
    public final void onRefresh() {

    }

    @Override
    public final void onItemsLoaded(ArrayList<MenuItem> items) {

    }

    @Override
    public final void onItemAddedToCategory(MenuItem item, MenuCategory category, double price) {

    }

    @Override
    public final void setupFonts() {

    }

    @Override
    public final void setupTranslations() {

    }

    /**
     * Ignores toText and always returns the same empty result, so no text routed through this
     * holder is translated.
     */
    @Override
    public final String translateText(String toText) {
        return "";
    }

    @Override
    public final void onCategoryClicked(MenuCategory category) {

    }

    @Override
    public final void onFilterToggled(boolean isActive, List filters) {

    }

    @Override
    public final void onItemClicked(MenuItem menuItem) {

    }

    @Override
    public final void onItemViewed(MenuItem item) {

    }

    @Override
    public final void onItemLongClicked(MenuItem menuItem) {

    }

    @Override
    public final void onItemImageClicked(MenuItem menuItem, ImageView imageView) {

    }

    @Override
    public final void onOptionSelected(String title, String value) {

    }

    /**
     * Component changes are not tracked here; quantity changes for this row travel through
     * selectionListener instead.
     */
    @Override
    public final void onComponentsChanged(int index, List<ComponentModifierItem> components, int quantity) {

    }

    @Override
    public final void onModifiersChanged(int index, List<ComponentModifierItem> modifiers, int quantity, int level) {

    }

    @Override
    public final void onPause2() {

    }

    @Override
    public final void onSearchChanged(String query) {

    }

    @Override
    public final void onSearchResult(boolean state, String query) {

    }

    @Override
    public final void onResume2() {

    }

    @Override
    public final void setCartExpiry() {

    }

    @Override
    public final void addItemToCart(MenuItem item) {

    }

    /**
     * No event is logged from this holder, whatever arguments arrive.
     */
    @Override
    public final void logEvent(String event, HashMap<String, String> bundle, String cartId, double orderCart) {

    }

    @Override
    public final void onCartUpdated() {

    }

    @Override
    public final void onAmountChanged(double amount) {

    }

    @Override
    public final void onSelectionChanged(boolean state, int index) {

    }

    @Override
    public final void onSearchQueryChanged(String query, String locale) {

    }

    @Override
    public final void onTabSelected(int position) {

    }

    @Override
    public final void onCategoryChanged(int index, MenuCategory category) {

    }

    @Override
    public final void onBackPressed() {

    }

    @Override
    public final void onCampaignSelected(Campaign campaign) {

    }

    @Override
    public final void onCouponApplied(String coupon) {

    }

    @Override
    public final void onCouponRemoved(String coupon) {

    }

    @Override
    public final void onFavoritesLoaded(ArrayList<MenuItem> items) {

    }

    @Override
    public final void onCampaignsLoaded(List<Campaign> campaigns) {

    }

    @Override
    public final void onPopularLoaded(ArrayList<MenuItem> items) {

    }

    @Override
    public final void onFavoritesToggled(boolean active, ArrayList<Favorite> items) {

    }

    @Override
    public final void onItemMoved(MenuCategory category, MenuItem item) {

    }

    @Override
    public final void onItemCategoryChanged(MenuCategory category, MenuItem item) {

    }

    @Override
    public final void onStoreChanged(Store store) {

    }

    /**
     * Errors reported here are swallowed; nothing is shown or logged.
     */
    @Override
    public final void onError(String message) {

    }

    /**
     * Declares no methods, so a caller must cast a listener to its concrete type, as
     * ModifierItemClickListenerNew does, before it can invoke anything.
     */
    public interface ModifierSelectionListener {
    }
}
