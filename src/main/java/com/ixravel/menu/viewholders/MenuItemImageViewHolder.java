/*
 * Header holder of the item screen. bind loads the current item's image into an ImageView with
 * Glide. It then registers that image and its container as the zoom view and header container of
 * the PullZoomRecyclerView passed in. The argument given to bind is not read; the image always
 * comes from presenter.getCurrentItem(). The constructor binds the three views through ButterKnife
 * before storing the context, list and presenter.
 */
package com.ixravel.menu.viewholders;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.menu.MenuPresenter;
import app.menu.MenuView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.dinuscxj.pullzoom.PullZoomRecyclerView;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.ixravel.solosdk.api.models.objects.Campaign;
import com.ixravel.solosdk.api.models.objects.ComponentModifierItem;
import com.ixravel.solosdk.api.models.objects.Favorite;
import com.ixravel.solosdk.api.models.objects.MenuCategory;
import com.ixravel.solosdk.api.models.objects.MenuItem;
import com.ixravel.solosdk.api.models.objects.Store;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import menu.MultiTypeAdapter;

import menu2.MenuItemImageListener;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class MenuItemImageViewHolder extends MultiTypeAdapter.ItemViewHolder<Object> implements MenuPresenter {

  @BindView(company.tap.gosellapi.R.id.container)
  public RelativeLayout container;

  @BindView(com.foodbasics.hamburgini.R.id.shimmer)
  public ShimmerFrameLayout shimmer;

  @BindView(org.koin.android.R.id.image)
  public ImageView image;

  /**
   * Passed in by the creator. bind points it at this holder's views every time it runs, so the
   * latest bind decides which image and container it uses.
   */
  public PullZoomRecyclerView pullZoomRecyclerView;
  public Context context;
  public MenuView presenter;

  /**
   * @param itemView view object
   */
  public MenuItemImageViewHolder(View itemView, Context context, PullZoomRecyclerView pullZoomRecyclerView, MenuView presenter) {
    super(itemView);
    // This must run before bind, which reads image and container. ButterKnife.bind fills them by
    // running the constructor of MenuItemImageViewHolder_ViewBinding.
    ButterKnife.bind(this, itemView);
    this.context = context;
    this.pullZoomRecyclerView = pullZoomRecyclerView;
    this.presenter = presenter;
  }


  @Override
  public final void onError(String message) {

  }

  @Override
  public final void setCartExpiry() {

  }

  @Override
  public final void logEvent(String event, HashMap<String, String> data, String type, double value) {

  }

  @Override
  public final void onItemImageClicked(MenuItem menuItem, ImageView view) {

  }

  @Override
  public final void onOptionSelected(String modifierId, String modifierItemId) {

  }

  @Override
  public final void onComponentsChanged(int componentIndex, List<ComponentModifierItem> modifierItems, int legSelected) {

  }

  @Override
  public final void onModifiersChanged(int groupIndex, List<ComponentModifierItem> modifierItems, int selectedCount, int groupItemsCount) {

  }

  /**
   * The presenter must already have a current item when this row binds; a null from getCurrentItem
   * throws NullPointerException at getAttributes. MenuItemImageListener receives this holder so it
   * can act on the load result. The disk cache strategy is automatic.
   */
  @Override
  public final void bind(Object object) {

    // load image
    Glide
        .with(context)
        .load(this.presenter.getCurrentItem().getAttributes().getImage())
        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
        .listener(new MenuItemImageListener(this)).into(image);

    // The zoom and header views are assigned before the zero-distance scrollBy, so any scroll
    // handling that call starts uses this holder's views. scrollBy(0, 0) itself moves no content.
    this.pullZoomRecyclerView.setZoomView(this.image);
    this.pullZoomRecyclerView.setHeaderContainer(this.container);
    this.pullZoomRecyclerView.scrollBy(0, 0);

    // Focus is requested last, after the image has been handed to the list as its zoom view.
    this.image.requestFocus();
  }

  @Override
  public final void addItemToCart(MenuItem menuItem) {

  }

  @Override
  public final void onSearchChanged(String query) {

  }

  @Override
  public final void onItemClicked(MenuItem menuItem) {

  }

  @Override
  public final void onRefresh() {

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
  public final void onCartUpdated() {

  }

  @Override
  public final void onSelectionChanged(boolean ingredient, int index) {

  }

  @Override
  public final void onItemAddedToCategory(MenuItem menuItem, MenuCategory category, double amount) {

  }

  @Override
  public final void onCategoryClicked(MenuCategory menuCategory) {

  }

  @Override
  public final void onAmountChanged(double amount) {

  }

  @Override
  public final void onFilterToggled(boolean showingFilter, List filters) {

  }

  @Override
  public final void onItemMoved(MenuCategory menuCategory, MenuItem menuItem) {

  }

  @Override
  public final void onFavoritesToggled(boolean favoritesShown, ArrayList<Favorite> favoriteItems) {

  }

  @Override
  public final void onCategoryChanged(int newCategoryIndex, MenuCategory category) {

  }

  @Override
  public final void onSearchQueryChanged(String storeId, String searchQuery) {

  }

  @Override
  public final void onSearchResult(boolean canSearch, String query) {

  }

  @Override
  public final void onItemsLoaded(ArrayList<MenuItem> menuItems) {

  }

  @Override
  public final void onResume2() {

  }

  @Override
  public final void onPause2() {

  }

  @Override
  public final void onItemViewed(MenuItem menuItem) {

  }

  @Override
  public final void setPresenter(Object presenter) {

  }

  @Override
  public final String translateText(String key) {
    // Callers always get an empty string here, never a translation.
    return "";
  }

  @Override
  public final void onItemCategoryChanged(MenuCategory category, MenuItem item) {

  }

  @Override
  public final void onItemLongClicked(MenuItem menuItem) {

  }

  @Override
  public final void onStoreChanged(Store store) {

  }

  @Override
  public final void onFavoritesLoaded(ArrayList<MenuItem> favorites) {

  }

  @Override
  public final void onCampaignsLoaded(List<Campaign> campaigns) {

  }

  @Override
  public final void onPopularLoaded(ArrayList<MenuItem> popularities) {

  }

  @Override
  public final void onCampaignSelected(Campaign campaign) {

  }

  @Override
  public final void onBackPressed() {

  }

  @Override
  public final void onTabSelected(int tabIndex) {

  }

  @Override
  public final void onCouponApplied(String couponCode) {

  }

  @Override
  public final void onCouponRemoved(String couponCode) {

  }
}
