/*
 * Binds one popular menu item into a card: the image through Glide, the name, the campaign price,
 * a struck-through old price, the favorite heart, the add-to-bag button and a sold-out overlay,
 * and then styles the card from the app's home screen design. The constructor binds the views with
 * ButterKnife and then runs setupTranslations, so every view field must exist in the layout before
 * any bind. bindItem is the entry point for each position, and it sets both branches of every
 * visible state so a recycled holder keeps nothing from its previous item. Clicks go to the
 * MenuView passed in, while the holder itself is the MenuPresenter handed to
 * MenuItemClickListener.
 */
package com.ixravel.newmenu.viewholder;

import androidx.core.content.ContextCompat;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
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
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.foodbasics.hamburgini.R;
import com.google.android.material.card.MaterialCardView;
import com.ixravel.main.MainActivity;
import com.ixravel.solosdk.api.models.objects.Campaign;
import com.ixravel.solosdk.api.models.objects.ComponentModifierItem;
import com.ixravel.solosdk.api.models.objects.Favorite;
import com.ixravel.solosdk.api.models.objects.MenuCategory;
import com.ixravel.solosdk.api.models.objects.MenuItem;
import com.ixravel.solosdk.api.models.objects.Store;

import analytics.AnalyticsTask;

import request.ImageTransformFactory;


import fonts.AppFonts;

import config.AnalyticsManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.menu.MenuView;
import app.menu.MenuPresenter;
import app.menu.listeners.MenuItemClickListener;


import app.cache.AppCache;
import app.cache.AuthState;
import app.cache.OrderAnalytics;
import app.cache.PriceFormatter2;

public class MenuPopularViewHolder extends RecyclerView.ViewHolder implements MenuPresenter {

    public static final int DEFAULT_STATE = 0;

    @BindView(R.id.loader)
    public ShimmerFrameLayout loader;
    @BindView(R.id.image_item)
    public ImageView image;
    @BindView(R.id.item_name)
    public TextView name;
    @BindView(R.id.item_price)
    public TextView price;
    @BindView(R.id.container)
    public MaterialCardView container;
    @BindView(R.id.menuItemBottomButtons)
    public ConstraintLayout menuItemBottomButtons;
    @BindView(R.id.add)
    public TextView addToBag;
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
    @BindView(R.id.old_price)
    public TextView oldPrice;

    /**
     * Used for Glide, analytics and color lookups, and cast to MainActivity on a favorite click,
     * so it must be that activity when a logged-in user taps the heart.
     */
    public Context context;

    /**
     * Receives favorite toggles, the card tap and the loading flag from the click listeners set in
     * bindItem.
     */
    public MenuView menuView;

    /**
     * Binding comes first because setupTranslations reads addToBag; context and view are kept for
     * the listeners created later in bindItem.
     */
    public MenuPopularViewHolder(Context context, MenuView view, View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.context = context;
        this.menuView = view;
        setupTranslations();
    }

    @Override
    public void onItemViewed(MenuItem item) {

    }

    /**
     * Skipped when context is null; otherwise an AnalyticsTask carrying the item, the context and
     * the code 4 is handed to the executor from AnalyticsManager, so this method returns without
     * waiting for it.
     */
    @Override
    public void onItemClicked(MenuItem item) {
        if (context != null) {
            AnalyticsManager analyticsManager = AnalyticsManager.getInstance();
            analyticsManager.getExecutor().execute(new AnalyticsTask(analyticsManager, item, context, 4));
        }
    }

    @Override
    public void onAmountChanged(double amount) {

    }

    @Override
    public void onCartUpdated() {

    }

    @Override
    public void onCouponApplied(String code) {

    }

    @Override
    public void onCouponRemoved(String code) {

    }

    @Override
    public void onItemAddedToCategory(MenuItem item, MenuCategory category, double amount) {

    }

    @Override
    public void onItemMoved(MenuCategory category, MenuItem menuItem) {

    }

    @Override
    public void onItemCategoryChanged(MenuCategory category, MenuItem item) {

    }

    /**
     * Although this is a click callback, bindItem calls it to draw the heart: the filled heart and
     * its tint only when the user is logged in and the cached favorites hold the item id,
     * otherwise the empty heart with the other tint.
     */
    @Override
    public void onItemLongClicked(final MenuItem item) {
        if (AuthState.INSTANCE.isLoggedIn() && AppCache.getInstance().getFavorites().contains(item.getId())) {
            favoriteIcon.setImageResource(R.drawable.ic_heart);
            favoriteIcon.setColorFilter(Color.parseColor("#F22424"));
        } else {
            favoriteIcon.setImageResource(R.drawable.ic_heart_empty);
            favoriteIcon.setColorFilter(Color.parseColor("#CCCCCC"));
        }
    }

    /**
     * itemPrice is the crossed-out price and itemCampaignPrice is the one shown in price; for
     * example itemPrice 10.0 and itemCampaignPrice 8.0 show 8.0 with 10.0 struck through, while
     * itemPrice 0.0 hides oldPrice. soldOutItems is checked for the current store key, not for the
     * item id.
     */
    public void bindItem(final MenuItem item, ArrayList<String> soldOutItems, double itemPrice, double itemCampaignPrice) {
        String imageUrl = item.getAttributes().getImage();
        // A missing URL, the literal text null in any case, an empty string or any path to
        // default-image.png all fall back to the single default image, so Glide never gets a null
        // URL.
        if (imageUrl == null || imageUrl.equalsIgnoreCase("null")|| imageUrl.isEmpty() || imageUrl.toLowerCase().contains("default-image.png"))
            imageUrl = "https://cdn.menuapp.example/system/default-image.png";

        // Store-specific price used by the add-to-bag listener and the select-item analytics, kept
        // apart from the two prices passed in for display.
        final double currentPrice = item.getAttributes().getPrice(AppCache.currentStoreKey());

        RequestBuilder requestOptions = (RequestBuilder) ((RequestBuilder) Glide
                .with(context)
                .load(imageUrl)
                .skipMemoryCache(false))
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);

        // Both callbacks hide the shimmer loader, and a failed load also hides the image.
        // Returning false leaves Glide's own handling in place, so the target still gets the
        // resource or the error drawable.
        requestOptions.apply(ImageTransformFactory.create())
                .listener(new RequestListener() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object o, Target target, boolean b) {
                        loader.setVisibility(View.GONE);
                        image.setVisibility(View.GONE);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Object o, Object o2, Target target, DataSource dataSource, boolean b) {
                        loader.setVisibility(View.GONE);
                        image.setVisibility(View.VISIBLE);
                        return false;
                    }
                })
                .into(image);

        name.setText(item.getAttributes().getName());
        price.setText(PriceFormatter2.format(itemCampaignPrice));

        // The heart is hidden for guests and for combo items.
        favoriteCard.setVisibility(AuthState.INSTANCE.isLoggedIn() && !item.isCombo ? View.VISIBLE : View.GONE);

        // Draws the heart for the bound item before any tap, since a recycled holder may still
        // show the previous item's heart.
        onItemLongClicked(item);
        // Guests only reach menuView.addItem. Logged-in users also get the loading dialog, then
        // the icon is set to the opposite of what the cached favorites hold, and addItem is called
        // again before the loading flag is cleared.
        favoriteContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                menuView.addItem(item);
                if (AuthState.INSTANCE.isLoggedIn()) {
                    ((MainActivity) context).showLoadingDialog();
                    if (AppCache.getInstance().getFavorites().contains(item.getId())) {
                        favoriteIcon.setImageResource(R.drawable.ic_heart_empty);
                        favoriteIcon.setColorFilter(Color.parseColor("#CCCCCC"));
                    } else {
                        favoriteIcon.setImageResource(R.drawable.ic_heart);
                        favoriteIcon.setColorFilter(Color.parseColor("#F22424"));
                    }
                    menuView.addItem(item);
                    menuView.setLoadingVisible(false);
                }
            }
        });

        // Menu-only apps get the disabled background, but the button is not disabled here; only
        // the sold-out branch below disables it.
        if (AppCache.getInstance().getApplication().getAttributes().getMenuOnly()) {
            addToBag.setBackgroundResource(R.drawable.background_oval_disabled);
        } else {
            addToBag.setBackgroundResource(R.drawable.background_oval);
        }
        // Passes this holder as the presenter, together with currentPrice and a last argument of
        // zero.
        addToBag.setOnClickListener(new MenuItemClickListener(this, item, currentPrice, 0));

        // Tapping the card passes the item id to menuView.showToast and logs a select-item event
        // with currentPrice and no category.
        container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                menuView.showToast(item.getId());
                OrderAnalytics.instance.logSelectItem(context, item, null, currentPrice);

            }
        });



        // A price of zero or below hides oldPrice and clears its text; a positive price is
        // formatted and struck through over its whole length.
        if (itemPrice > 0.0) {
            SpannedString spannedString = PriceFormatter2.format(itemPrice);
            SpannableString spannableString = new SpannableString(spannedString);
            spannableString.setSpan(new StrikethroughSpan(), 0, spannedString.length(), 0);
            oldPrice.setText(spannableString);
            oldPrice.setVisibility(View.VISIBLE);
        } else {
            oldPrice.setText(null);
            oldPrice.setVisibility(View.GONE);
        }

        // A null store key always takes the in-stock branch. Both branches set visibility, enabled
        // state, image filter and button tint, so a recycled holder never keeps the sold-out look.
        if (AppCache.currentStoreKey() != null && soldOutItems.contains(AppCache.currentStoreKey())) {
            ivSoldout.setVisibility(View.VISIBLE);
            soldout.setVisibility(View.VISIBLE);
            d_2.i("sold_out","SOLD OUT",soldout);
            image.setColorFilter(ContextCompat.getColor(context, R.color.soldout));
            addToBag.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.disabled_tint)));
            addToBag.setEnabled(false);
        } else {
            ivSoldout.setVisibility(View.GONE);
            soldout.setVisibility(View.GONE);
            addToBag.setEnabled(true);
            image.setColorFilter(ContextCompat.getColor(context, R.color.transparent));
            addToBag.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.primary_tint)));
        }

        // The home screen design picks the price font, the bottom buttons and the card outline
        switch (AppCache.getInstance().getApplication().getAttributes().getHomeScreenDesign()) {
            case "option-3":
                price.setTypeface(AppFonts.instance.bold);menuItemBottomButtons.setVisibility(View.VISIBLE);break;
            case "option-2":
                price.setTypeface(AppFonts.instance.regular);menuItemBottomButtons.setVisibility(View.GONE);break;
            // option-1 and any unknown value return here with no outline or background and skip
            // the stroke width below; a null design would throw NullPointerException in the string
            // switch.
            case "option-1":
            default:
                price.setTypeface(AppFonts.instance.regular);menuItemBottomButtons.setVisibility(View.GONE);
                container.setStrokeWidth(0);
                container.setBackground(null);return;
        }
        // Reached only by option-3 and option-2 through their break, which gives those cards a
        // one-unit outline.
        container.setStrokeWidth(1);

    }

    /**
     * Like most presenter callbacks here, this has no body; only onItemClicked, onItemLongClicked,
     * setupTranslations and translateText do anything.
     */
    @Override
    public void onRefresh() {

    }

    @Override
    public void onFilterToggled(boolean condition, List awards) {

    }

    @Override
    public void onSearchQueryChanged(String query, String campaignId) {

    }

    @Override
    public void onSearchChanged(String query) {

    }

    @Override
    public void onSearchResult(boolean isSearch, String query) {

    }

    @Override
    public void addItemToCart(MenuItem item) {

    }

    @Override
    public void onResume2() {

    }

    @Override
    public void onPause2() {

    }

    @Override
    public void onBackPressed() {
    }

    @Override
    public void setPresenter(Object object) {
    }

    @Override
    public void setupViews() {

    }

    @Override
    public void setupFonts() {
    }

    /**
     * Runs from the constructor right after binding, so addToBag is already set.
     */
    @Override
    public void setupTranslations() {
        d_2.i("add_to_bag","Add to Bag",addToBag);
    }

    @Override
    public void logEvent(String event, HashMap<String, String> params, String screen, double timeTaken) {

    }

    @Override
    public void onFavoritesToggled(boolean condition, ArrayList<Favorite> favorites) {

    }

    @Override
    public void onOptionSelected(String groupId, String optionId) {

    }

    @Override
    public void onSelectionChanged(boolean condition, int count) {

    }

    @Override
    public void onComponentsChanged(int componentsChanged, List<ComponentModifierItem> components, int position) {

    }

    @Override
    public void onModifiersChanged(int modifiersChanged, List<ComponentModifierItem> modifiers, int position, int detailPosition) {

    }

    /**
     * Ignores key and returns the same empty text on every call.
     */
    @Override
    public String translateText(String key) {
        return "";
    }

    @Override
    public void onPopularLoaded(ArrayList<MenuItem> popularItems) {

    }

    @Override
    public void onCampaignsLoaded(List<Campaign> campaigns) {

    }

    @Override
    public void onItemsLoaded(ArrayList<MenuItem> menuItems) {

    }

    @Override
    public void onError(String error) {

    }

    @Override
    public void onCategoryChanged(int position, MenuCategory category) {

    }

    @Override
    public void onCampaignSelected(Campaign campaign) {

    }

    @Override
    public void onCategoryClicked(MenuCategory category) {
    }

    @Override
    public void onTabSelected(int position) {

    }

    @Override
    public void onItemImageClicked(MenuItem item, ImageView overlay) {

    }

    @Override
    public void setCartExpiry() {

    }

    @Override
    public void onFavoritesLoaded(ArrayList<MenuItem> favoritesItems) {

    }

    @Override
    public void onStoreChanged(Store store) {

    }
}
