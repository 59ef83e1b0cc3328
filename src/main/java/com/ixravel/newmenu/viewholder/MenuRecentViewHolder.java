/*
 * Binds one menu item into a row of a recent-items list and wires the row's taps. The constructor
 * binds the views through ButterKnife and sets the add-to-bag label. bindItem is the per-item
 * entry point: it loads the image with Glide, fills the name and the prices, and applies the
 * favorite, sold-out, menu-only and home-screen-design settings read from AppCache and AuthState.
 * Taps go back to the MenuView presenter, to OrderAnalytics, to MenuRecentClickListener or to the
 * sign-in screen. The price, favorite, sold-out and menu-only branches each set their views in
 * both outcomes, so a recycled row does not carry state from its previous item.
 */
package com.ixravel.newmenu.viewholder;

import com.bumptech.glide.request.RequestOptions;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.SpannedString;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.d_2;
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
import com.facebook.shimmer.ShimmerFrameLayout;
import com.foodbasics.hamburgini.R;
import com.google.android.material.card.MaterialCardView;
import com.ixravel.auth.views.SignInActivity;
import com.ixravel.main.MainActivity;
import com.ixravel.solosdk.api.models.objects.Campaign;
import com.ixravel.solosdk.api.models.objects.ComponentModifierItem;
import com.ixravel.solosdk.api.models.objects.Favorite;
import com.ixravel.solosdk.api.models.objects.MenuCategory;
import com.ixravel.solosdk.api.models.objects.MenuItem;
import com.ixravel.solosdk.api.models.objects.Store;

import analytics.AnalyticsTask;


import app.menu.MenuPresenter;
import app.menu.MenuView;
import app.menu.listeners.MenuRecentClickListener;

import app.cache.AppCache;
import app.cache.AuthState;
import app.cache.OrderAnalytics;
import app.cache.PriceFormatter2;

import config.AnalyticsManager;
import fonts.AppFonts;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MenuRecentViewHolder extends RecyclerView.ViewHolder implements MenuPresenter {
    public static final int zero = 0;

    /**
     * Shimmer placeholder shown while the image loads; both Glide callbacks in bindItem hide it,
     * whether the load succeeds or fails.
     */
    @BindView(R.id.loader)
    public ShimmerFrameLayout loader;

    @BindView(R.id.image_item)
    public ImageView image;

    @BindView(R.id.item_name)
    public TextView name;

    @BindView(R.id.item_price)
    public TextView price;

    /**
     * Card whose stroke and background follow the home screen design; tapping it shows a toast and
     * logs a select-item event.
     */
    @BindView(company.tap.gosellapi.R.id.container)
    public MaterialCardView container;

    @BindView(R.id.menuItemBottomButtons)
    public ConstraintLayout menuItemBottomButtons;

    /**
     * Disabled and tinted when the item is sold out at the current store; its tap is handled by
     * MenuRecentClickListener.
     */
    @BindView(org.koin.android.R.id.add)
    public TextView addToBag;

    /**
     * Wrapper for the heart; it is shown only for signed-in users on non-combo items.
     */
    @BindView(R.id.favorite_card)
    public FrameLayout favoriteCard;

    @BindView(R.id.favorite_container)
    public RelativeLayout favoriteContainer;

    @BindView(R.id.favorite_icon)
    public ImageView favoriteIcon;

    @BindView(R.id.ivSoldout)
    public ImageView ivSoldout;

    @BindView(R.id.soldout)
    public TextView soldout;

    /**
     * Holds the struck-through price; it is cleared and hidden when bindItem gets no positive
     * realPrice.
     */
    @BindView(R.id.old_price)
    public TextView oldPrice;


    /**
     * Receives the toast, favorite and current category and item calls from the click handlers, so
     * it must be set before any tap arrives.
     */
    public MenuView presenter;
    /**
     * Used for Glide, colour lookups and starting activities; the favorite tap casts it to
     * MainActivity, so that path needs a MainActivity context.
     */
    public Context context;

    public MenuRecentViewHolder(Context context, MenuView presenter, View itemView) {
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
        d_2.i("add_to_bag", "Add to Bag", addToBag);
    }

    @Override
    public final void onItemClicked(MenuItem menuItem) {
        // A null context skips the event entirely rather than building an AnalyticsTask with no
        // context; otherwise the task, with code 4, goes to the analytics executor.
        if (context != null) {
            AnalyticsManager analyticsManager = AnalyticsManager.getInstance();
            analyticsManager.getExecutor().execute(new AnalyticsTask(analyticsManager, menuItem, context, 4));
        }
    }

    @Override
    public final void onItemLongClicked(MenuItem menuItem) {

        // Refreshes the heart from the cached favorites: it is filled red only when the user is
        // signed in and the item id is in AppCache favorites, and empty grey otherwise. A
        // signed-out user therefore sees every row as not favorited, even if ids remain cached.
        // bindItem calls this on each bind.
        if (AuthState.instance.isLoggedIn() && AppCache.getInstance().getFavorites().contains(menuItem.getId())) {
            favoriteIcon.setImageResource(R.drawable.ic_heart);
            favoriteIcon.setColorFilter(Color.parseColor("#F22424"));
        }
        else {
            favoriteIcon.setImageResource(R.drawable.ic_heart_empty);
            favoriteIcon.setColorFilter(Color.parseColor("#CCCCCC"));
        }
    }

    @Override
    public final void onItemCategoryChanged(MenuCategory menuCategory, MenuItem menuItem) {

    }

    @Override
    public final void onItemMoved(MenuCategory menuCategory, MenuItem menuItem) {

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

    // realPrice is shown struck through when positive; finalPrice is the displayed price
    public final void bindItem(MenuItem menuItem, ArrayList<String> outOfStoreList, double realPrice, double finalPrice){
        // A null image link, the literal text null in any case, an empty link, or any link naming
        // default-image.png all switch to one fixed default image. The null test comes first, so
        // the later string calls never see null.
        String imageLink = menuItem.getAttributes().getImage();

        if (imageLink == null || imageLink.equalsIgnoreCase("null") || imageLink.isEmpty() || imageLink.toLowerCase().contains("default-image.png"))
            imageLink = "https://cdn.menu-platform.example/system/default-image.png";

        // Both memory and disk caching are on, and the image is center-cropped. A failed load
        // hides the image; a successful one shows it again, which undoes a hide left from the
        // row's previous item. Returning false lets Glide go on with its normal handling of the
        // target.
        RequestBuilder requestBuilder = Glide.with(context).load(imageLink);

        ((RequestBuilder) ((RequestBuilder) requestBuilder
                .skipMemoryCache(false))
                .diskCacheStrategy(DiskCacheStrategy.ALL))
                .apply(RequestOptions.centerCropTransform())
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        loader.setVisibility(View.GONE);
                        image.setVisibility(View.GONE);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        loader.setVisibility(View.GONE);
                        image.setVisibility(View.VISIBLE);
                        return false;
                    }
                })
                .into(image);

        // Store-specific price from the item attributes, using the current store key. Select-item
        // analytics and MenuRecentClickListener receive this value, while the visible price comes
        // from finalPrice.
        double originalPrice = menuItem.getAttributes().getPrice(AppCache.currentStoreKey());

        name.setText(menuItem.getAttributes().getName());
        price.setText(PriceFormatter2.format(finalPrice));
        // Tapping the card asks the presenter to show a toast with the item id, then logs a
        // select-item event with originalPrice and null as the third argument.
        container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.showToast(menuItem.getId());
                OrderAnalytics.instance.logSelectItem(context, menuItem, null, originalPrice);
            }
        });

        // GONE removes the heart's space from the layout for signed-out users and combos; the icon
        // state is refreshed right after in either case.
        favoriteCard.setVisibility(AuthState.instance.isLoggedIn() && !menuItem.isCombo ? View.VISIBLE : View.GONE);
        onItemLongClicked(menuItem);

        favoriteContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // presenter.addItem runs on every tap, before the sign-in check.
                presenter.addItem(menuItem);

                if (!AuthState.instance.isLoggedIn()){
                    // When signed out, the presenter's current category and item are saved in
                    // AppCache and the sign-in screen opens with favorite_home set to true. The
                    // handler then returns without showing the loading dialog or touching the
                    // icon.
                    AppCache.getInstance().setFavoriteMenuCategory(presenter.getCurrentCategory());
                    AppCache.getInstance().setFavoriteMenuItem(presenter.getCurrentItem());

                    Intent intent = new Intent(context,SignInActivity.class);
                    intent.putExtra("favorite_home",true);
                    context.startActivity(intent);

                    return;
                }

                ((MainActivity) context).showLoadingDialog();

                // The icon flips to the opposite of the item's current membership in the cached
                // favorites. For example, an id already in the list turns the heart empty grey,
                // and an id not in the list turns it red.
                if (AppCache.getInstance().getFavorites().contains(menuItem.getId())){
                    favoriteIcon.setImageResource(R.drawable.ic_heart_empty);
                    favoriteIcon.setColorFilter(Color.parseColor("#CCCCCC"));
                }
                else {
                    favoriteIcon.setImageResource(R.drawable.ic_heart);
                    favoriteIcon.setColorFilter(Color.parseColor("#F22424"));
                }

                presenter.setLoadingVisible(false);
            }
        });

        // Example: realPrice 12.5 and finalPrice 10 show the formatted 12.5 struck through beside
        // 10. A realPrice of 0 or less clears and hides the old price, so a recycled row loses it.
        if (realPrice > 0){
            SpannedString spannedString = PriceFormatter2.format(realPrice);
            SpannableString spannableString = new SpannableString(spannedString);
            // The strike runs from 0 to the formatted text's length, covering every character of
            // the price.
            spannableString.setSpan(new StrikethroughSpan(), 0, spannedString.length(), 0);
            oldPrice.setText(spannableString);
            oldPrice.setVisibility(View.VISIBLE);
        }
        else {
            oldPrice.setText(null);
            oldPrice.setVisibility(View.GONE);
        }

        // Sold out means outOfStoreList contains the current store key. With a null key nothing is
        // marked sold out. The else branch clears the image color filter and the button tint, so a
        // recycled row does not keep them.
        if (!(AppCache.currentStoreKey() == null) && outOfStoreList.contains(AppCache.currentStoreKey())){
            ivSoldout.setVisibility(View.VISIBLE);
            soldout.setVisibility(View.VISIBLE);
            d_2.i("sold_out", "SOLD OUT", soldout);
            image.setColorFilter(ContextCompat.getColor(context, R.color.soldout));
            addToBag.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.disabled_tint)));
            addToBag.setEnabled(false);
        }
        else {
            ivSoldout.setVisibility(View.GONE);
            soldout.setVisibility(View.GONE);
            image.clearColorFilter();
            addToBag.setBackgroundTintList(null);
            addToBag.setEnabled(true);
        }

        // Menu-only mode changes just the button background; it neither disables the button nor
        // skips the click listener, which is set next either way.
        if (AppCache.getInstance().getSettings().getAttributes().getMenuOnly())
            addToBag.setBackgroundResource(R.drawable.background_oval_disabled);
        else
            addToBag.setBackgroundResource(R.drawable.background_oval);

        // The listener gets originalPrice, not finalPrice.
        addToBag.setOnClickListener(new MenuRecentClickListener(this, menuItem, originalPrice));

        // Styling follows the configured home screen layout
        switch (AppCache.getInstance().getSettings().getAttributes().getHomeScreenDesign()){
            // Any unknown design value takes the same branch as option-1, which hides the bottom
            // buttons and removes both the card stroke and its background. A null design value
            // makes the switch on the String throw before any case.
            case "option-1":
            default:
                price.setTypeface(AppFonts.instance.regular);
                menuItemBottomButtons.setVisibility(View.GONE);
                container.setStrokeWidth(0);
                container.setBackground(null);
                break;

            case "option-2":
                price.setTypeface(AppFonts.instance.regular);
                menuItemBottomButtons.setVisibility(View.GONE);
                container.setStrokeWidth(1);
                break;

            case "option-3":
                // Only option-3 uses the bold price font and shows the bottom button row.
                price.setTypeface(AppFonts.instance.bold);
                menuItemBottomButtons.setVisibility(View.VISIBLE);
                container.setStrokeWidth(1);
                break;
        }

    }
}
