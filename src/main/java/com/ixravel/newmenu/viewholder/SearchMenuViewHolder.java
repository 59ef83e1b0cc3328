/*
 * Binds a menu item into a row of search results and wires its taps. The constructor binds views
 * with ButterKnife and sets the translated add-to-bag label. Binding itself happens in
 * onItemCategoryChanged, which receives a category along with the item and passes both to the
 * presenter's moveItemToCategory from the row and image taps. That method also loads the image
 * with Glide, fills the localized name, description and store-dependent price, and configures the
 * favorite heart and the add-to-bag button from AuthState and AppCache settings. Favorite taps go
 * to ActionClickListener, and add-to-bag taps go to SearchMenuClickListener.
 */
package com.ixravel.newmenu.viewholder;

import com.bumptech.glide.request.RequestOptions;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.foodbasics.hamburgini.R;
import com.ixravel.solosdk.api.models.objects.Campaign;
import com.ixravel.solosdk.api.models.objects.ComponentModifierItem;
import com.ixravel.solosdk.api.models.objects.Favorite;
import com.ixravel.solosdk.api.models.objects.MenuCategory;
import com.ixravel.solosdk.api.models.objects.MenuItem;
import com.ixravel.solosdk.api.models.objects.Store;

import analytics.AnalyticsTask;


import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.menu.MenuPresenter;
import app.menu.MenuView;

import app.menu.listeners.SearchMenuClickListener;

import app.cache.AppCache;
import app.cache.AuthState;
import app.cache.LanguageManager;
import app.cache.PriceFormatter2;

import messaging.MessageBuilder;
import config.AnalyticsManager;
import app.cart.listeners.ActionClickListener;

public class SearchMenuViewHolder extends RecyclerView.ViewHolder implements MenuPresenter {
    public static final int zero = 0;

    /**
     * Row root; both its tap and the image tap call moveItemToCategory with the category and item
     * from the latest bind.
     */
    @BindView(R.id.container)
    public ConstraintLayout container;

    @BindView(R.id.favorite_card)
    public FrameLayout favoriteCard;

    @BindView(R.id.favorite_container)
    public RelativeLayout favoriteContainer;

    @BindView(R.id.favorite_icon)
    public ImageView favoriteIcon;

    @BindView(R.id.item_image)
    public ImageView itemImage;

    @BindView(R.id.item_name)
    public AppCompatTextView itemName;

    @BindView(R.id.item_description)
    public AppCompatTextView itemDescription;

    @BindView(R.id.item_price)
    public AppCompatTextView itemPrice;

    /**
     * Tinted according to menu-only mode; its tap goes to SearchMenuClickListener with the price
     * computed during binding.
     */
    @BindView(R.id.add_to_bag_button)
    public AppCompatButton addToBag;

    public MenuView presenter;
    /**
     * Used for Glide and colour lookups during binding.
     */
    public Context context;

    public SearchMenuViewHolder(Context context, MenuView presenter, View itemView) {
        super(itemView);
        // This must run before setupTranslations, which writes to addToBag; until binding, that
        // field is null.
        ButterKnife.bind(this, itemView);
        this.context = context;
        this.presenter = presenter;
        setupTranslations();
    }

    @Override
    public final void setPresenter(Object o) {

    }

    @Override
    public final void setupViews() {

    }

    @Override
    public final void setupFonts() {

    }

    @Override
    public final void setupTranslations() {
        // The text comes from AppCache.translate with the key add_to_bag and the fallback shown.
        addToBag.setText(AppCache.getInstance().translate("add_to_bag", "Add to Bag"));
    }

    @Override
    public final void onItemClicked(MenuItem menuItem) {
        // A null context skips the analytics task entirely.
        if (context != null) {
            AnalyticsManager analyticsManager = AnalyticsManager.getInstance();
            analyticsManager.getExecutor().execute(new AnalyticsTask(analyticsManager, menuItem, context, 4));
        }
    }

    @Override
    public final void onItemLongClicked(MenuItem menuItem) {

        // Only the tint changes here: red when a signed-in user's cached favorites contain the
        // item id, light grey otherwise. The icon drawable itself stays as the layout sets it.
        if (AuthState.instance.isLoggedIn() && AppCache.getInstance().getFavorites().contains(menuItem.getId()))
            favoriteIcon.setColorFilter(Color.parseColor("#F22424"));
        else
            favoriteIcon.setColorFilter(Color.parseColor("#DEDEDE"));
    }

    @Override
    public final void onItemCategoryChanged(MenuCategory menuCategory, MenuItem menuItem) {
        // Both listeners capture this bind's category and item, and each new bind replaces them,
        // so a recycled row never acts on its previous item.
        container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.moveItemToCategory(menuCategory,menuItem);
            }
        });

        itemImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.moveItemToCategory(menuCategory,menuItem);
            }
        });

        // The same fallback rules apply as in the recent-items row, but this reads the item's own
        // image field, and a real link is passed through PriceFormatter2.getImageUrl before
        // loading.
        String imageLink = menuItem.getImage();

        if (imageLink == null || imageLink.equalsIgnoreCase("null") || imageLink.isEmpty() || imageLink.toLowerCase().contains("default-image.png"))
            imageLink = "https://cdn.menu-platform.example/system/default-image.png";
        else
            imageLink = PriceFormatter2.getImageUrl(imageLink);

        ((RequestBuilder) ((RequestBuilder) Glide.with(context).load(imageLink)
                .skipMemoryCache(false))
                .diskCacheStrategy(DiskCacheStrategy.ALL))
                .apply(RequestOptions.centerInsideTransform())
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // INVISIBLE keeps the image's space in the layout after a failed,
                        // center-inside load; a success makes the image visible again for recycled
                        // rows.
                        itemImage.setVisibility(View.INVISIBLE);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        itemImage.setVisibility(View.VISIBLE);
                        return false;
                    }
                })
                .into(itemImage);

        // Description and name both use the current language from LanguageManager. A null, empty
        // or literal null description is written as an empty string, which also clears the
        // previous item's text.
        String description = menuItem.getDescription(LanguageManager.getInstance().getLanguage());

        if (description == null || description.isEmpty() || description.equalsIgnoreCase("null"))
            itemDescription.setText("");
        else
            itemDescription.setText(description);

        // A store id is passed only when AppCache has an order store; otherwise the price is
        // requested with null.
        double price = menuItem.getPrice(AppCache.getInstance().getOrderStore() != null ? MessageBuilder.currentStoreId() : null);

        itemPrice.setText(PriceFormatter2.format(price));

        // A price of 0 is still formatted into the field, but the field is made INVISIBLE; a price
        // of 4.5 is shown.
        if (price > 0)
            itemPrice.setVisibility(View.VISIBLE);
        else
            itemPrice.setVisibility(View.INVISIBLE);

        itemName.setText(menuItem.getName(LanguageManager.getInstance().getLanguage()));

        // INVISIBLE rather than GONE keeps the heart's space reserved for signed-out users and
        // combos; the tint is refreshed right after.
        favoriteCard.setVisibility(AuthState.instance.isLoggedIn() && !menuItem.isCombo ? View.VISIBLE : View.INVISIBLE);
        onItemLongClicked(menuItem);

        // Favorite taps are handled by ActionClickListener with this holder, the item and the code
        // 3.
        favoriteContainer.setOnClickListener(new ActionClickListener(this, menuItem, 3));

        // Menu-only mode swaps only the tint; the button stays enabled and still gets its click
        // listener below.
        if (AppCache.getInstance().getSettings().getAttributes().getMenuOnly())
            addToBag.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.disabled_tint)));
        else
            addToBag.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.primary_tint)));


        // The listener receives the same price computed above, which can be 0 when the price field
        // is hidden.
        addToBag.setOnClickListener(new SearchMenuClickListener(this, menuItem, price));
    }

    @Override
    public final void onCategoryChanged(int i, MenuCategory menuCategory) {

    }

    @Override
    public final void onItemsLoaded(ArrayList<MenuItem> arrayList) {

    }

    @Override
    public final void onError(String s) {

    }

    @Override
    public final void onSearchChanged(String s) {

    }

    @Override
    public final void onSearchResult(boolean b, String s) {

    }

    @Override
    public final void onRefresh() {

    }

    @Override
    public final void onTabSelected(int i) {

    }

    @Override
    public final void onResume2() {

    }

    @Override
    public final void onPause2() {

    }

    @Override
    public final void onSearchQueryChanged(String s, String s1) {

    }

    @Override
    public final void addItemToCart(MenuItem menuItem) {

    }

    @Override
    public final void onItemViewed(MenuItem menuItem) {

    }

    @Override
    public final void onItemAddedToCategory(MenuItem menuItem, MenuCategory menuCategory, double v) {

    }

    @Override
    public final void onModifiersChanged(int i, List<ComponentModifierItem> list, int i1, int i2) {

    }

    @Override
    public final void onComponentsChanged(int i, List<ComponentModifierItem> list, int i1) {

    }

    @Override
    public final void onOptionSelected(String s, String s1) {

    }

    @Override
    public final void onSelectionChanged(boolean b, int i) {

    }

    @Override
    public final void onBackPressed() {

    }

    @Override
    public final void onAmountChanged(double v) {

    }

    @Override
    public final void setCartExpiry() {

    }

    @Override
    public final void onItemImageClicked(MenuItem menuItem, ImageView imageView) {

    }

    @Override
    public final void logEvent(String s, HashMap<String, String> hashMap, String s1, double v) {

    }

    @Override
    public final String translateText(String s) {
        return "";
    }

    @Override
    public final void onFilterToggled(boolean b, List list) {

    }

    @Override
    public final void onItemMoved(MenuCategory menuCategory, MenuItem menuItem) {

    }

    @Override
    public final void onCategoryClicked(MenuCategory menuCategory) {

    }

    @Override
    public final void onStoreChanged(Store store) {

    }

    @Override
    public final void onFavoritesLoaded(ArrayList<MenuItem> arrayList) {

    }

    @Override
    public final void onCampaignsLoaded(List<Campaign> list) {

    }

    @Override
    public final void onPopularLoaded(ArrayList<MenuItem> arrayList) {

    }

    @Override
    public final void onCouponApplied(String s) {

    }

    @Override
    public final void onCouponRemoved(String s) {

    }

    @Override
    public final void onCampaignSelected(Campaign campaign) {

    }

    @Override
    public final void onFavoritesToggled(boolean b, ArrayList<Favorite> arrayList) {

    }

    @Override
    public final void onCartUpdated() {

    }
}
