/*
 * Binds one menu item into a list row. onItemCategoryChanged fills the name, description, price,
 * struck-through list price, image, favorite heart and sold-out state, and wires the click
 * listeners that call back into this holder or its MenuView. Colors and tints are resolved once in
 * the constructor and reused on every bind. The holder registers on the app preferences, so a
 * change to "Favorites" recolors the heart of the item last bound, which is kept in currentItem.
 * Most interface callbacks are empty; those with bodies set the add-to-bag label, log analytics or
 * recolor the heart.
 */
package app.menu.listeners;

import com.bumptech.glide.load.DataSource;

import com.bumptech.glide.request.target.Target;

import com.bumptech.glide.load.engine.GlideException;

import com.bumptech.glide.request.RequestListener;

import com.bumptech.glide.request.RequestOptions;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import kotlin.text.StringsKt;

import androidx.core.content.ContextCompat;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.style.StrikethroughSpan;
import android.util.TypedValue;
import android.view.ViewConfiguration;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.haozhang.lib.SlantedTextView;
import com.ixravel.solosdk.api.models.objects.Campaign;
import com.ixravel.solosdk.api.models.objects.ComponentModifierItem;
import com.ixravel.solosdk.api.models.objects.Favorite;
import com.ixravel.solosdk.api.models.objects.MenuCategory;
import com.ixravel.solosdk.api.models.objects.MenuItem;
import com.ixravel.solosdk.api.models.objects.Store;


import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;



import config.AnalyticsManager;
import app.bindings.MenuItemBinding;
import app.cache.AppCache;
import app.cache.AuthState;
import app.cache.LanguageManager;
import app.cache.OrderAnalytics;
import app.cache.PriceFormatter2;
import app.listeners2.ClickHandler;
import app.menu.MenuPresenter;
import app.menu.MenuView;
import app.menu.adapter.ClickListener;
import orders.views.OrderMenuClickListener;
import analytics.AnalyticsTask;

/**
 * Menu item row; it implements MenuPresenter only to reuse callbacks, and most of them do nothing here.
 */
public final class MenuItemViewHolder extends RecyclerView.ViewHolder implements MenuPresenter, SharedPreferences.OnSharedPreferenceChangeListener {
    public static final int DEFAULT_INDEX = 0;
    @Nullable
    public MenuItem currentItem;
    @NotNull
    public final MenuItemBinding binding;
    @NotNull
    public final Context context;
    public final int defaultColor;
    /**
     * The add-to-bag tint used when the application is menu-only or the item is sold out.
     */
    @NotNull
    public final ColorStateList disabledTint;
    public final int favoriteColor;
    /**
     * This receives image clicks from the add-to-bag listener. It is typed as MenuView despite its
     * name.
     */
    @NotNull
    public final MenuView presenter;
    /**
     * Built from the theme's colorPrimary. It tints add-to-bag when ordering is allowed.
     */
    @NotNull
    public final ColorStateList primaryTint;
    /**
     * A color filter laid over the item image while the item is sold out.
     */
    public final int soldOutColor;
    /**
     * A color filter applied when the item is in stock. It replaces a sold-out filter left on a
     * recycled row.
     */
    public final int transparentColor;

    public MenuItemViewHolder(@NotNull Context context, @NotNull MenuView menuPresenter, @NotNull MenuItemBinding menuItemBinding) {
        super(menuItemBinding.root);
        this.context = context;
        this.presenter = menuPresenter;
        this.binding = menuItemBinding;
        ViewConfiguration viewConfiguration = ViewConfiguration.get(context);
        viewConfiguration.getScaledPagingTouchSlop();
        viewConfiguration.getScaledTouchSlop();
        this.favoriteColor = Color.parseColor("#F22424");
        this.defaultColor = Color.parseColor("#DEDEDE");
        // Reads colorPrimary through the context's theme, with 0 if the attribute is missing. The
        // TypedArray is recycled right after reading, as Android requires.
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(new TypedValue().data, new int[]{org.koin.android.R.attr.colorPrimary});
        int color = obtainStyledAttributes.getColor(0, 0);
        obtainStyledAttributes.recycle();
        ColorStateList valueOf = ColorStateList.valueOf(color);
        this.primaryTint = valueOf;
        ColorStateList valueOf2 = ColorStateList.valueOf(ContextCompat.getColor(context, com.foodbasics.hamburgini.R.color.disabled_tint));
        this.disabledTint = valueOf2;
        this.soldOutColor = ContextCompat.getColor(context, com.foodbasics.hamburgini.R.color.soldout);
        this.transparentColor = ContextCompat.getColor(context, company.tap.gosellapi.R.color.transparent);
        // Registering here lets onSharedPreferenceChanged refresh the heart when favorites change
        // elsewhere in the app.
        AppCache.getInstance().prefs.registerOnSharedPreferenceChangeListener(this);
        // Called here so the add-to-bag label is set before the first bind.
        setupTranslations();
    }

    @Override
    public final void setCartExpiry() {
    }

    @Override
    public final void setupViews() {
    }

    @Override
    public final void setupTranslations() {
        this.binding.addToBag.setText(AppCache.getInstance().translate("add_to_bag", "Add to Bag"));
    }

    @Override
    public final void setupFonts() {
    }

    @Override
    public final void setPresenter(Object obj) {
    }

    @Override
    public final void onStoreChanged(@NotNull Store store) {
    }

    @Override
    public final void onCategoryChanged(int i, @NotNull MenuCategory menuCategory) {
    }

    @Override
    public final void onItemsLoaded(@NotNull ArrayList<MenuItem> searchedMenuItems) {
    }

    @Override
    public final void onSelectionChanged(boolean z, int i) {
    }

    @Override
    public final void onFavoritesToggled(boolean z, @NotNull ArrayList<Favorite> favorites) {
    }

    @Override
    public final void onAmountChanged(double d) {
    }

    @Override
    public final void onCampaignsLoaded(@NotNull List<Campaign> latestOffers) {
    }

    @Override
    @NotNull
    public final String translateText(@Nullable String text) {
        // Returns an empty string for any input, including null.
        return "";
    }

    @Override
    public final void onBackPressed() {
    }

    @Override
    public final void onError(@NotNull String error) {
    }

    @Override
    public final void onFavoritesLoaded(@NotNull ArrayList<MenuItem> menuItems) {
    }

    @Override
    public final void onModifiersChanged(int i, @Nullable List<ComponentModifierItem> list, int i2, int i3) {
    }

    @Override
    public final void onOptionSelected(@Nullable String option, @Nullable String value) {
    }

    @Override
    public final void onPopularLoaded(@NotNull ArrayList<MenuItem> menuCategories) {
    }

    @Override
    public final void onRefresh() {
    }

    @Override
    public final void onSearchChanged(@Nullable String text) {
    }

    @Override
    public final void onSearchQueryChanged(@NotNull String categoryId, @NotNull String menuItemId) {
    }

    @Override
    public final void onSearchResult(boolean z, @NotNull String message) {
    }

    @Override
    public final void onTabSelected(int i) {
    }

    @Override
    public final void onItemClicked(@NotNull MenuItem menuItem) {
        Context context = this.context;
        // Logging runs on the analytics executor instead of the caller's thread. The final
        // argument is passed to AnalyticsTask unchanged.
        if (context != null) {
            AnalyticsManager instance = AnalyticsManager.getInstance();
            instance.getExecutor().execute(new AnalyticsTask(instance, menuItem, context, 4));
        }
    }

    @Override
    public final void onItemViewed(@NotNull MenuItem menuItem) {
    }

    @Override
    public final void onFilterToggled(boolean z, @Nullable List list) {
    }

    @Override
    public final void logEvent(@Nullable String str, @Nullable HashMap<String, String> hashMap, @Nullable String str2, double d) {
    }

    @Override
    public final void onItemMoved(@NotNull MenuCategory menuCategory, @NotNull MenuItem menuItem) {
    }

    @Override
    public final void onComponentsChanged(int i, @Nullable List<ComponentModifierItem> list, int i2) {
    }

    @Override
    public final void onItemAddedToCategory(@Nullable MenuItem menuItem, @Nullable MenuCategory menuCategory, double d) {
        OrderAnalytics.FirebaseEvents companion = OrderAnalytics.instance;
        Context context = this.context;
        // menuItem is declared nullable but is required here. A null throws NullPointerException
        // before anything is logged.
        Objects.requireNonNull(menuItem);
        // The price logged is whatever the caller passes in, not a value recomputed here.
        companion.logAddToCart(context, menuItem, menuCategory, d, 1);
    }

    @Override
    public final void onItemImageClicked(@NotNull MenuItem menuItem, @NotNull ImageView view) {
    }

    @Override
    public final void onItemLongClicked(@NotNull MenuItem menuItem) {
        ImageView favoriteIcon;
        int color;
        // Despite its name, this only colors the heart. It is red only when the user is logged in,
        // the item is not a combo and its id is among the favorites. For example, a favorited
        // combo stays in the default color.
        if (AuthState.INSTANCE.isLoggedIn() && !menuItem.isCombo && AppCache.getInstance().getFavorites().contains(menuItem.getId())) {
            favoriteIcon = this.binding.favoriteIcon;
            color = this.favoriteColor;
        } else {
            favoriteIcon = this.binding.favoriteIcon;
            color = this.defaultColor;
        }
        favoriteIcon.setColorFilter(color);
    }

    @Override
    public final void onCouponApplied(@NotNull String address) {
    }

    @Override
    public final void onCouponRemoved(@NotNull String message) {
    }

    @Override
    public final void onCartUpdated() {
    }

    @Override
    public final void onResume2() {
    }

    @Override
    public final void onPause2() {
    }

    @Override
    public final void onCategoryClicked(@NotNull MenuCategory menuCategory) {
    }

    @Override
    public final void onCampaignSelected(@NotNull Campaign cyteRex) {
    }

    @Override
    public final void addItemToCart(@Nullable MenuItem menuItem) {
    }

    @Override
    public final void onItemCategoryChanged(@NotNull MenuCategory menuCategory, @NotNull MenuItem menuItem) {
        // Long clicks on the row do nothing, and because the listener returns false they are not
        // consumed.
        this.binding.root.setOnLongClickListener(NoOpLongClickListener.INSTANCE);
        // Stored so that later preference changes recolor this row's heart.
        this.currentItem = menuItem;
        updateFavoriteIcon(menuItem);
        // The price for the current store is computed once and reused by the price text, the
        // visibility check and both click listeners.
        double price = menuItem.getPrice(AppCache.currentStoreKey());
        // The container, image, favorite button and add-to-bag button each get their own listener.
        // The trailing numbers are passed through to those listener classes.
        this.binding.itemContainer.setOnClickListener(new ClickListener(this, menuCategory, menuItem, price, 1));
        this.binding.itemImage.setOnClickListener(new OrderMenuClickListener(this, menuCategory, menuItem, 2));
        String image = menuItem.getImage();
        String str = "https://cdn.menu-platform.example/system/default-image.png";
        // Falls back to the default URL for null, the text "null" in any case, an empty string, or
        // any path containing default-image.png regardless of case. A value such as "burger.jpg"
        // is resolved through PriceFormatter2.getImageUrl.
        if (image != null && !StringsKt.equals(image, "null", true) && image.length() != 0 && !StringsKt.contains(image.toLowerCase(), "default-image.png", false)) {
            str = PriceFormatter2.getImageUrl(image);
        }
        ((RequestBuilder) ((RequestBuilder) Glide.with(this.context).load(str).skipMemoryCache(false)).diskCacheStrategy(DiskCacheStrategy.ALL)).apply(RequestOptions.centerInsideTransform()).listener(new RequestListener() {
            @Override
            public final boolean onLoadFailed(@Nullable GlideException exception, @Nullable Object model, @Nullable Target target, boolean isFirstResource) {
                // 4 is View.INVISIBLE, so a failed image keeps its space in the layout.
                MenuItemViewHolder.this.binding.itemImage.setVisibility(4);
                // Returning false lets Glide carry on with its normal failure handling on the
                // target.
                return false;
            }

            @Override
            public final boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                // 0 is View.VISIBLE. This restores an image hidden by an earlier failure on a
                // recycled row.
                MenuItemViewHolder.this.binding.itemImage.setVisibility(0);
                return false;
            }
        }).into(this.binding.itemImage);
        String description = menuItem.getDescription(LanguageManager.getInstance().getLanguage());
        // A missing, empty or literal "null" description shows as blank text.
        this.binding.description.setText(description == null || description.length() == 0 || StringsKt.equals(description, "null", true)
                ? "" : description);
        this.binding.price.setText(PriceFormatter2.format(price));
        int i = 4;
        // A price of 0.0 or less is set but hidden with INVISIBLE, which keeps the row layout
        // stable.
        if (price > 0.0d) {
            this.binding.price.setVisibility(0);
        } else {
            this.binding.price.setVisibility(4);
        }
        this.binding.name.setText(menuItem.getName(LanguageManager.getInstance().getLanguage()));
        // The heart container is visible only for logged-in users on non-combo items; otherwise it
        // is INVISIBLE (4).
        this.binding.favoriteContainer.setVisibility(AuthState.INSTANCE.isLoggedIn() && !menuItem.isCombo ? 0 : i);
        // This runs after updateFavoriteIcon, so the final heart color follows its stricter rule,
        // which also checks login and combo.
        onItemLongClicked(menuItem);
        this.binding.favoriteButton.setOnClickListener(new ClickHandler(this, menuCategory, menuItem, 3));
        // In both branches the tint set here is replaced before the method returns. The drawable
        // set in the else branch stays.
        if (AppCache.getInstance().getApplication().getAttributes().getMenuOnly()) {
            this.binding.addToBag.setBackgroundTintList(this.disabledTint);
        } else {
            this.binding.addToBag.setBackgroundResource(com.foodbasics.hamburgini.R.drawable.background_add_to_bag);
        }
        // Type 1 sends clicks to the MenuItemViewHolder branch of MenuItemClickListener.
        this.binding.addToBag.setOnClickListener(new MenuItemClickListener(this, menuItem, price, 1));
        if (LanguageManager.getInstance().isRtl()) {
            // The sold-out ribbon slants toward the leading corner: left in right-to-left
            // languages, right otherwise.
            this.binding.soldOutBadge.setMode(SlantedTextView.MODE_LEFT);
        } else {
            this.binding.soldOutBadge.setMode(SlantedTextView.MODE_RIGHT);
        }
        // The list price is shown struck through only when it is above zero. Otherwise both it and
        // its divider are GONE (8) and take no space.
        if (menuItem.getListPrice() > 0.0d) {
            SpannableString spannableString = new SpannableString(PriceFormatter2.format(menuItem.getListPrice()));
            spannableString.setSpan(new StrikethroughSpan(), 0, spannableString.length(), 0);
            this.binding.listPrice.setText(spannableString);
            this.binding.listPrice.setVisibility(0);
            this.binding.listPriceDivider.setVisibility(0);
        } else {
            this.binding.listPrice.setVisibility(8);
            this.binding.listPriceDivider.setVisibility(8);
        }
        // With no current store key, an item is never marked sold out. With store key "S1" listed
        // in the item's out-of-stock locations, the ribbon shows and ordering is disabled.
        if (AppCache.currentStoreKey() != null && menuItem.getOutOfStockLocations().contains(AppCache.currentStoreKey())) {
            SlantedTextView slantedTextView = this.binding.soldOutBadge;
            slantedTextView.setText(AppCache.getInstance().translate("sold_out", "SOLD OUT"));
            // Forces a redraw so the ribbon shows the new text.
            slantedTextView.postInvalidate();
            this.binding.soldOutBadge.setVisibility(0);
            this.binding.itemImage.setColorFilter(this.soldOutColor);
            this.binding.addToBag.setBackgroundTintList(this.disabledTint);
            this.binding.addToBag.setEnabled(false);
            // Returning here skips the in-stock reset below, so the disabled state is kept.
            return;
        }
        // Every sold-out change is undone here because a recycled row may still carry them from a
        // sold-out item.
        this.binding.itemImage.setColorFilter(this.transparentColor);
        // A menu-only application keeps the disabled tint even though the button stays enabled.
        // The click listener then shows the menu-only message.
        this.binding.addToBag.setBackgroundTintList(AppCache.getInstance().getApplication().getAttributes().getMenuOnly() ? this.disabledTint : this.primaryTint);
        this.binding.soldOutBadge.setVisibility(8);
        this.binding.addToBag.setEnabled(true);
    }

    /**
     * Checks only the favorites list, with no login or combo check, so it can show red where
     * onItemLongClicked would not.
     */
    public final void updateFavoriteIcon(@NotNull MenuItem menuItem) {
        this.binding.favoriteIcon.setColorFilter(AppCache.getInstance().getFavorites().contains(menuItem.getId()) ? this.favoriteColor : this.defaultColor);
    }

    @Override
    public final void onSharedPreferenceChanged(@NotNull SharedPreferences sharedPreferences, @NotNull String key) {
        // The key is compared ignoring case. Only "Favorites" triggers a refresh, and only for the
        // item last bound.
        if (StringsKt.equals(key, "Favorites", true)) {
            MenuItem menuItem = this.currentItem;
            if (menuItem != null) {
                updateFavoriteIcon(menuItem);
            }
        }
    }
}
