/*
 * Renders one menu item row and sends the user's actions on it to a MenuView. The constructor
 * binds the views, keeps the context and presenter, and applies fonts and the add-button
 * translation. onItemCategoryChanged fills the row for a given category and item. It loads the
 * image through Glide behind a shimmer, then sets the price, name, calories and the favorite
 * button's visibility and icon. It also wires the row, favorite and add clicks to presenter calls.
 * State comes from the shared AppCache, AuthState and LanguageManager singletons, and both buttons
 * need a MainActivity context.
 */
package com.ixravel.menu.viewholders;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.foodbasics.hamburgini.R;
import com.ixravel.auth.views.AuthActivity;
import com.ixravel.components.AmountTextView;
import com.ixravel.main.MainActivity;
import com.ixravel.solosdk.api.models.objects.Campaign;
import com.ixravel.solosdk.api.models.objects.ComponentModifierItem;
import com.ixravel.solosdk.api.models.objects.Favorite;
import com.ixravel.solosdk.api.models.objects.MenuCategory;
import com.ixravel.solosdk.api.models.objects.MenuItem;
import com.ixravel.solosdk.api.models.objects.Store;

import analytics.AnalyticsTask;

import app.cache.AppCache;
import app.cache.AuthState;
import app.cache.LanguageManager;
import app.cache.PriceFormatter2;
import app.menu.MenuPresenter;
import app.menu.MenuView;
import app.money.Amount;

import messaging.MessageBuilder;
import fonts.AppFonts;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import config.AnalyticsManager;
import request.ImageTransformFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MenuItemViewHolder extends RecyclerView.ViewHolder implements MenuPresenter {

    /**
     * Gets every action from this row: category moves, item adds, category display and loading
     * state. Assigned once in the constructor; setPresenter does not replace it.
     */
    public MenuView presenter;
    /**
     * Used by Glide and to start AuthActivity. The favorite click casts it to MainActivity, so it
     * must be that activity.
     */
    public Context context;

    @BindView(R.id.container)
    public ConstraintLayout container;
    @BindView(R.id.image)
    public ImageView image;
    @BindView(R.id.shimmer)
    public ShimmerFrameLayout shimmer;
    @BindView(R.id.price)
    public AmountTextView price;
    @BindView(R.id.name)
    public TextView name;
    @BindView(R.id.calories)
    public TextView calories;
    @BindView(R.id.add)
    public TextView add;
    @BindView(R.id.favorite)
    public ImageButton favorite;

    /**
     * Views must be bound before setupFonts and setupTranslations run, because both read bound
     * fields; calling them first would hit null views.
     */
    public MenuItemViewHolder(Context context, MenuView presenter, View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.context = context;
        this.presenter = presenter;

        setupFonts();
        setupTranslations();
    }

    @Override
    public void setPresenter(Object presenter) {
        // Only checks the type; the presenter is kept from the constructor.
        MenuView castPresenter = (MenuView) presenter;
    }

    @Override
    public void onItemCategoryChanged(MenuCategory category, MenuItem item) {
        // A tap on the card or on its image makes the same moveItemToCategory call with this row's
        // category and item.
        container.setOnClickListener(v -> presenter.moveItemToCategory(category, item));
        image.setOnClickListener(v -> presenter.moveItemToCategory(category, item));

        String imageUrl = item.getAttributes().getImage();
        // Four inputs fall back to the fixed default image URL: null, the literal text null (any
        // case), empty, or a URL already containing default-image.png. Anything else goes through
        // PriceFormatter2.buildImageUrl. Example: a null attribute loads the default, while a
        // stored path is expanded first.
        if (imageUrl == null || imageUrl.equalsIgnoreCase("null") || imageUrl.isEmpty() || imageUrl.toLowerCase().contains("default-image.png"))
            imageUrl = "https://cdn.example/system/default-image.png";
        else
            imageUrl = PriceFormatter2.buildImageUrl(imageUrl);
        // Memory caching stays on and the disk strategy is automatic. The shimmer stays visible
        // until one of the listener callbacks below hides it.
        RequestBuilder<Drawable> transition = Glide.with(this.context).load(imageUrl);
        transition.skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .apply(ImageTransformFactory.create())
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // On failure the shimmer is removed and the image becomes INVISIBLE, which
                        // keeps its layout space so the row does not collapse. Returning false
                        // lets Glide continue its normal failure handling.
                        shimmer.setVisibility(View.GONE);
                        image.setVisibility(View.INVISIBLE);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        // Returning false leaves Glide to set the drawable into the ImageView
                        // itself.
                        shimmer.setVisibility(View.GONE);
                        image.setVisibility(View.VISIBLE);
                        return false;

                    }
                }).into(image);

        // price
        String orderType = null;
        // With no order store set, getPrice receives null; otherwise it receives the current store
        // id from MessageBuilder.
        if (AppCache.getInstance().getOrderStore() != null) {
            orderType = MessageBuilder.currentStoreId();
        }
        price.setAmount(new Amount(item.getPrice(orderType), "", LanguageManager.getLocale()));
        // name
        name.setText(item.getName(LanguageManager.getInstance().getLanguage()));

        // calories
        String caloriesText = item.getCalories();
        int caloriesNumber = item.getCalorieCount();

        // The text form wins unless it is null, empty, or after trimming equals null or 0; then
        // the numeric count is used, and a count of 0 hides the view. Example: text 0 with count
        // 250 shows the translated label, a space and 250. Text 320 kcal shows the label and that
        // text unchanged.
        if (caloriesText == null || caloriesText.isEmpty() || caloriesText.trim().equals("null") || caloriesText.trim().equals("0")) {
            if (caloriesNumber == 0)
                calories.setVisibility(View.INVISIBLE);
            else {
                calories.setText(AppCache.getInstance().translate("calories") + " " + caloriesNumber);
                calories.setVisibility(View.VISIBLE);
            }
        } else {
            calories.setText(AppCache.getInstance().translate("calories") + " " + caloriesText);
            calories.setVisibility(View.VISIBLE);
        }

        // favorites
        if (!AuthState.instance.isLoggedIn() || item.isCombo) {
            favorite.setVisibility(View.INVISIBLE);
        } else {
            favorite.setVisibility(View.VISIBLE);
        }
        // Reuses onItemLongClicked to choose the selected or unselected favorite icon for this
        // item.
        onItemLongClicked(item);
        // The presenter first shows the category and adds the item. A logged-in user then gets
        // MainActivity's loading dialog. A guest instead has the presenter's current category and
        // item saved in AppCache and is sent to AuthActivity with favorite_home set to true.
        favorite.setOnClickListener(v -> {
            presenter.showCategory(category);
            presenter.addItem(item);
            if (AuthState.instance.isLoggedIn()) {
                ((MainActivity) context).showLoadingDialog();
                presenter.setLoadingVisible(false);
            } else {
                AppCache.getInstance().setFavoriteMenuCategory(presenter.getCurrentCategory());
                AppCache.getInstance().setFavoriteMenuItem(presenter.getCurrentItem());
                Intent intent = new Intent(context, AuthActivity.class);
                intent.putExtra("favorite_home", true);
                context.startActivity(intent);
            }
        });
        // Uses the item view's own context rather than the stored one; it must also be a
        // MainActivity or the cast throws.
        add.setOnClickListener(v -> {
            Context c = itemView.getContext();
            ((MainActivity) c).showLoadingDialog();
            presenter.showCategory(category);
            presenter.addItem(item);
            presenter.hideNoMenu();
        });
    }

    @Override
    public void onItemLongClicked(MenuItem item) {
        // The unselected icon shows whenever the user is logged out or the item id is absent from
        // AppCache's favorites, so a guest never sees the selected icon.
        if (!AuthState.instance.isLoggedIn() || !AppCache.getInstance().getFavorites().contains(item.getId()))
            favorite.setImageResource(R.drawable.favorite_unselected);
        else
            favorite.setImageResource(R.drawable.favorite_selected);
    }

    @Override
    public void setupFonts() {
        ((TextView) price.getViewBinding().subtitle).setTypeface(AppFonts.instance.regular);
        // The currency format decides which part of the price is bold. Symbol or code before the
        // amount bolds the action view; symbol or code after it bolds the title view.
        switch (price.getConcept().getCurrencyFormat()) {
            case currencySymbolAmount:
            case currencyCodeAmount: {
                TextView startText = (TextView) price.getViewBinding().action;
                startText.setTypeface(AppFonts.instance.bold);
                break;
            }
            case amountCurrencySymbol:
            case amountCurrencyCode: {
                TextView endText = price.getViewBinding().title;
                endText.setTypeface(AppFonts.instance.bold);
                break;
            }
        }
        name.setTypeface(AppFonts.instance.regular);
        calories.setTypeface(AppFonts.instance.regular);
        add.setTypeface(AppFonts.instance.bold);
    }

    /**
     * Does nothing; all view setup happens in the constructor and onItemCategoryChanged.
     */
    @Override
    public void setupViews() {

    }

    @Override
    public void setupTranslations() {
        androidx.activity.result.d_2.h("add_to_cart", add);
    }

    @Override
    public void onCategoryClicked(MenuCategory category) {

    }

    @Override
    public void onItemClicked(MenuItem menuItem) {
        // The analytics task runs on the manager's executor, not the calling thread. With a null
        // context nothing is logged.
        Context context = this.context;
        if (context != null) {
            AnalyticsManager analytics = AnalyticsManager.getInstance();
            analytics.getExecutor().execute(new AnalyticsTask(analytics, menuItem, context, 4));
        }
    }

    /**
     * This and the following empty overrides mean the row ignores these presenter events.
     */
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
    public void onCartUpdated() {

    }

    @Override
    public void onItemMoved(MenuCategory newCategory, MenuItem movedItem) {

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
}
