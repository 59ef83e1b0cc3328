/*
 * Shows one saved favorite as a card in a menu list and turns taps on it into menu actions.
 * bindFavorite converts the Favorite to a MenuItem once and loads its image with Glide behind a
 * shimmer loader. It sets the name, price and an optional struck-through old price, styles the
 * card from the home-screen design setting, and marks it sold out when the current store key is
 * listed. Its listeners pass the favorite or item to the stored MenuView, flip the heart icon, or
 * send a logged-out user to sign in.
 */
package com.ixravel.newmenu.viewholder;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.SpannedString;
import android.text.TextUtils;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.foodbasics.hamburgini.R;
import com.google.android.material.card.MaterialCardView;
import com.ixravel.auth.views.SignInActivity;
import com.ixravel.main.MainActivity;
import com.ixravel.solosdk.api.models.objects.Campaign;
import com.ixravel.solosdk.api.models.objects.ComponentModifierItem;
import com.ixravel.solosdk.api.models.objects.Favorite;
import com.ixravel.solosdk.api.models.objects.FavoriteModifier;
import com.ixravel.solosdk.api.models.objects.MenuCategory;
import com.ixravel.solosdk.api.models.objects.MenuItem;
import com.ixravel.solosdk.api.models.objects.Store;

import analytics.AnalyticsTask;

import fonts.AppFonts;

import config.AnalyticsManager;

import app.cache.AppCache;
import app.cache.AuthState;
import app.cache.ModifierValidator;
import app.cache.OrderAnalytics;
import app.cache.PriceFormatter2;

import app.listeners2.ClickHandler;

import app.menu.MenuPresenter;
import app.menu.MenuView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MenuFavoriteViewHolder extends RecyclerView.ViewHolder implements MenuPresenter {

    public static final int defaultIndex = 0;
    /**
     * Used for Glide, analytics, colour lookups and starting activities. The logged-in heart tap
     * casts it to MainActivity, so it must be one there.
     */
    public Context context;

    @BindView(R.id.loader)
    public ShimmerFrameLayout loader;
    public @BindView(R.id.image_item)
    ImageView image;

    public @BindView(R.id.item_name)
    TextView name;

    public @BindView(R.id.item_price)
    TextView price;

    /**
     * A MaterialCardView, so bindFavorite can set its stroke width; its id comes from the
     * gosellapi R class.
     */
    @BindView(company.tap.gosellapi.R.id.container)
    public MaterialCardView container;

    @BindView(R.id.menuItemBottomButtons)
    public ConstraintLayout menuItemBottomButtons;
    @BindView(R.id.favorite_card)
    public FrameLayout favoriteCard;
    @BindView(R.id.favorite_container)
    public RelativeLayout favoriteContainer;
    @BindView(R.id.favorite_icon)
    public ImageView favoriteIcon;
    /**
     * Its id comes from the Koin R class. Its label is set in setupTranslations and its click
     * handling in bindFavorite.
     */
    @BindView(org.koin.android.R.id.add)
    public TextView addToCart;

    @BindView(R.id.ivSoldout)
    public ImageView ivSoldout;
    @BindView(R.id.soldout)
    public TextView soldout;
    @BindView(R.id.old_price)
    public TextView oldPrice;
    /**
     * Receives the card and heart taps wired up in bindFavorite.
     */
    public MenuView presenter;

    /**
     * setupTranslations runs last because it writes into addToCart, which is null until
     * ButterKnife.bind has run.
     */
    public MenuFavoriteViewHolder(Context context, MenuView presenter, View v) {
        super(v);
        ButterKnife.bind(this, v);
        this.context = context;
        this.presenter = presenter;
        setupTranslations();
    }

    /**
     * Every branch below sets the views it touches both ways, so binding a recycled holder again
     * clears the previous row's state. The price parameter shadows the price TextView field, which
     * is therefore reached as this.price. A proxyPrice above zero shows a struck-through old
     * price, and soldOutList holds store keys compared with the current one.
     */
    public void bindFavorite(Favorite favorite, ArrayList<String> soldOutList, double proxyPrice, double price) {

        // Converted once; the same MenuItem feeds the heart state, every click listener and the
        // add-to-cart analytics.
        MenuItem menuItem = ModifierValidator.toMenuItem(favorite);

        String item_img = favorite.getAttributes().getImageUri();

        // A null, empty or literal "null" URI, or one already pointing at default-image.png, is
        // replaced by the fixed default image address before loading.
        if (item_img == null || item_img.equalsIgnoreCase("null") || item_img.isEmpty()
                || item_img.toLowerCase().contains("default-image.png")) {
            //set item default img
            item_img = "https://cdn.menu-assets.example/system/default-image.png";
        }

        //set item image
        Glide.with(context)
                .load(item_img)
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .apply(RequestOptions.centerCropTransform())
                .listener(
                        new RequestListener(){
                            // On failure both the shimmer and the image are hidden, leaving the
                            // card without a picture. Returning false lets Glide go on with its
                            // normal failure handling.
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException exception, @Nullable Object model, @NonNull Target target, boolean isFirstResource) {
                                loader.setVisibility(View.GONE);
                                image.setVisibility(View.GONE);
                                return false;
                            }

                            // Swaps the shimmer for the image; returning false lets Glide put the
                            // resource into the ImageView itself.
                            @Override
                            public boolean onResourceReady(@NonNull Object resource, @NonNull Object model, Target target, @NonNull DataSource dataSource, boolean isFirstResource) {
                                Drawable drawable = (Drawable) resource;
                                loader.setVisibility(View.GONE);
                                image.setVisibility(View.VISIBLE);
                                return false;
                            }
                        })
                .into(image);


        //set item name
        String item_name = favorite.getAttributes().getName();
        name.setText(item_name);

        //set price
        this.price.setText(PriceFormatter2.format(price));

        //Build description
        StringBuilder item_desc = new StringBuilder();

        // Joins the non-empty modifier names with commas, adding the separator only once something
        // is already in the builder. For example, names "Cheese", "" and "Onion" give "Cheese,
        // Onion".
        for (FavoriteModifier FavoriteModifier : favorite.getAttributes().getModifiers()) {
            if (!FavoriteModifier.getName().isEmpty()) {
                if (!TextUtils.isEmpty(item_desc)) {
                    item_desc.append(", ");
                }
                item_desc.append(FavoriteModifier.getName());
            }
        }

        //Style depends on the home screen design
        String favouritesLayout = AppCache.getInstance().getApplication().getAttributes().getHomeScreenDesign();
        // Switching on a String throws on null, so the home-screen design value must be set;
        // unknown values take the default branch.
        switch (favouritesLayout) {
            // option-1 matches the default: no stroke, no background and no bottom buttons.
            // option-2 keeps the background with a 1 px stroke, and option-3 also shows the bottom
            // buttons and uses the medium typeface for the price.
            case "option-1":
                this.price.setTypeface(AppFonts.instance.regular);
                menuItemBottomButtons.setVisibility(View.GONE);
                container.setStrokeWidth(0);
                container.setBackground(null);
                break;
            case "option-2":
                this.price.setTypeface(AppFonts.instance.regular);
                menuItemBottomButtons.setVisibility(View.GONE);
                container.setStrokeWidth(1);
                break;
            case "option-3":
                this.price.setTypeface(AppFonts.instance.medium);
                menuItemBottomButtons.setVisibility(View.VISIBLE);
                container.setStrokeWidth(1);
                break;
            default:
                this.price.setTypeface(AppFonts.instance.regular);
                menuItemBottomButtons.setVisibility(View.GONE);
                container.setStrokeWidth(0);
                container.setBackground(null);
        }

        // The card tap adds the favorite as a whole and logs an add-to-cart with quantity 1 at the
        // favorite's stored price, which can differ from the price passed to bindFavorite.
        container.setOnClickListener(v -> {
            presenter.addFavorite(favorite);

            OrderAnalytics.instance.logAddToCart(context, menuItem, null, favorite.getAttributes().getPrice(), 1);
        });

        //Favorite
        onItemLongClicked(menuItem);
        // onItemLongClicked just above only paints the heart's starting state from login and
        // cached favorites; it is not a long-press response. On a heart tap the item goes to
        // presenter.addItem before the login check, so that happens for logged-in and logged-out
        // users alike.
        favoriteContainer.setOnClickListener(v -> {

            presenter.addItem(menuItem);
            MenuCategory menuCategory = presenter.findCategoryOf(menuItem);

            if (AuthState.instance.isLoggedIn()) {

                ((MainActivity) context).showLoadingDialog();

                // The icon shows the opposite of current cache membership: an id already in
                // favorites turns the heart empty and grey, otherwise it becomes filled and red.
                // The cache itself is not changed here, and setLoadingVisible(false) is called
                // straight after.
                if (AppCache.getInstance().getFavorites().contains(menuItem.getId())) {

                    favoriteIcon.setImageResource(R.drawable.ic_heart_empty);
                    favoriteIcon.setColorFilter(Color.parseColor("#CCCCCC"));

                } else {
                    favoriteIcon.setImageResource(R.drawable.ic_heart);
                    favoriteIcon.setColorFilter(Color.parseColor("#F22424"));
                }
                presenter.setLoadingVisible(false);
            } else {
                // When no category is found for the item, a logged-out tap does nothing. Otherwise
                // the category and item are cached before SignInActivity opens with favorite_home
                // set.
                if (menuCategory != null) {
                    //keep the tapped item in the cache before opening sign in
                    AppCache.getInstance().setFavoriteMenuCategory(menuCategory);
                    AppCache.getInstance().setFavoriteMenuItem(menuItem);

                    Intent signIn = new Intent(context, SignInActivity.class);
                    signIn.putExtra("favorite_home", true);
                    context.startActivity(signIn);
                }
            }

        });

        //Add to cart button
        addToCart.setBackgroundResource(AppCache.getInstance().getApplication().getAttributes().getMenuOnly() ? R.drawable.background_oval_disabled : R.drawable.background_oval);
        // Just above, a menu-only app gets the disabled oval background, though whether the button
        // is enabled is decided later by the sold-out check.
        addToCart.setOnClickListener(new ClickHandler(MenuFavoriteViewHolder.this, menuItem, favorite, 2));

        //Display Old Price if available
        if (proxyPrice > 0) {
            // Reached only when proxyPrice is above zero. For example, 12.5 is formatted and
            // struck through here, while 0 or less goes to the else branch, which clears the text
            // and hides the view.
            SpannedString oldPriceFormated = PriceFormatter2.format(proxyPrice);
            SpannableString oldPriceSpannable = new SpannableString(oldPriceFormated);
            // The strike covers the whole formatted text, from 0 to its length.
            oldPriceSpannable.setSpan(new StrikethroughSpan(), 0, oldPriceFormated.length(), 0);
            oldPrice.setText(oldPriceSpannable);
            oldPrice.setVisibility(View.VISIBLE);
        } else {
            oldPrice.setText(null);
            oldPrice.setVisibility(View.GONE);
        }

        //soldout!
        String currentStore = AppCache.currentStoreKey();

        // A null store key never counts as sold out; otherwise the card is sold out when that key
        // appears in soldOutList.
        if (currentStore != null && soldOutList.contains(currentStore)) {
            //Card Soldout!
            ivSoldout.setVisibility(View.VISIBLE);
            soldout.setVisibility(View.VISIBLE);

            androidx.activity.result.d_2.i("sold_out", "SOLD OUT", soldout);
            // Tints the image and the add button with the sold-out colours, and the button is then
            // disabled so its click handler cannot fire.
            image.setColorFilter(ContextCompat.getColor(context, R.color.soldout));
            addToCart.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.disabled_tint)));

            addToCart.setEnabled(false);

        } else {
            //Card NOT soldout
            ivSoldout.setVisibility(View.GONE);
            soldout.setVisibility(View.GONE);

            addToCart.setEnabled(true);

            // Resets the image and button tints and re-enables the button, undoing a sold-out
            // state left over from an earlier bind.
            image.setColorFilter(ContextCompat.getColor(context, company.tap.gosellapi.R.color.transparent));

            addToCart.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.primary_tint)));
        }

    }

    @Override
    public void setupTranslations() {
        androidx.activity.result.d_2.i("add_to_bag", "Add to Bag", addToCart);

    }

    /**
     * This and the other MenuPresenter callbacks below are empty, except onItemClicked,
     * onItemLongClicked and translateText.
     */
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
    public void setCartExpiry() {

    }

    @Override
    public void logEvent(String event, HashMap<String, String> attr, String screen, double id) {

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

    /**
     * Runs the analytics task on the analytics manager's executor rather than on the caller's
     * thread, and does nothing while context is null.
     */
    @Override
    public void onItemClicked(MenuItem item) {
        if (context != null) {
            AnalyticsManager analyticsManager = AnalyticsManager.getInstance();
            analyticsManager.getExecutor().execute(new AnalyticsTask(analyticsManager, item, context, 4));
        }
    }

    /**
     * The heart is filled and red only when the user is logged in and the item's id is in the
     * cached favorites; a logged-out user always sees the empty grey heart.
     */
    @Override
    public void onItemLongClicked(MenuItem item) {

        if (AuthState.instance.isLoggedIn() && AppCache.getInstance().getFavorites().contains(item.getId())) {
            favoriteIcon.setImageResource(R.drawable.ic_heart);
            favoriteIcon.setColorFilter(Color.parseColor("#F22424"));
        } else {
            favoriteIcon.setImageResource(R.drawable.ic_heart_empty);
            favoriteIcon.setColorFilter(Color.parseColor("#CCCCCC"));
        }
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
     * Gives an empty string for any key.
     */
    @Override
    public String translateText(String key) {
        return "";
    }
}
