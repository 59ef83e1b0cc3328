/*
 * Shows one menu category as a tappable row. ButterKnife binds the views, the constructor applies
 * the regular font, and bindCategory fills in the image, name and selection indicator each time
 * the row is reused. A tap calls MenuView.setCategoryAt with the position the adapter reports at
 * that moment and the category bound last. The image loads through Glide, and the load callbacks
 * hide the shimmer placeholder. Apart from setupFonts the MenuPresenter callbacks are empty, and
 * translateText returns an empty string.
 */
package com.ixravel.menu.viewholders;

import com.bumptech.glide.Glide;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.ixravel.solosdk.api.models.objects.Campaign;
import com.ixravel.solosdk.api.models.objects.ComponentModifierItem;
import com.ixravel.solosdk.api.models.objects.Favorite;
import com.ixravel.solosdk.api.models.objects.MenuCategory;
import com.ixravel.solosdk.api.models.objects.MenuItem;
import com.ixravel.solosdk.api.models.objects.Store;

import app.cache.PriceFormatter2;
import app.menu.MenuPresenter;
import app.menu.MenuView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import fonts.AppFonts;
import com.bumptech.glide.request.RequestListener;
import request.ImageTransformFactory;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;

public class MenuCategoryViewHolder
    extends RecyclerView.ViewHolder
    implements MenuPresenter {

    @BindView(com.foodbasics.hamburgini.R.id.container)
    public ConstraintLayout container;

    @BindView(org.koin.android.R.id.image)
    public ImageView image;

    @BindView(com.foodbasics.hamburgini.R.id.shimmer)
    public ShimmerFrameLayout shimmer;

    @BindView(com.foodbasics.hamburgini.R.id.name)
    public TextView name;

    @BindView(com.foodbasics.hamburgini.R.id.indicator)
    public View indicator;

    /**
     * Receives category taps; set once, in the constructor.
     */
    public MenuView presenter;
    public Context context;

    public MenuCategoryViewHolder(Context context, MenuView presenter, View itemView) {
        super(itemView);
        // Must come before setupFonts, which reads name; without the bind name would be null and
        // setTypeface would throw.
        ButterKnife.bind(this, itemView);

        this.context = context;
        this.presenter = presenter;

        // Applied here so the font is already set before the first bind.
        this.setupFonts();
    }

    @Override
    public final void setPresenter(Object presenter) { }

    @Override
    public final void setupFonts() {
        // Uses the shared regular typeface from AppFonts.instance; called both from the
        // constructor and from every bindCategory.
        this.name.setTypeface(AppFonts.instance.regular);
    }

    public final void bindCategory(final MenuCategory category, boolean isSelected) {
        this.setupFonts();
        // A new listener replaces the previous one on each bind, so a recycled row never reports
        // its former category.
        this.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read at tap time, not at bind time, so inserts or removals made
                // since binding are reflected. It is RecyclerView.NO_POSITION (-1) when the
                // adapter has no current position for the row.
                presenter.setCategoryAt(getAdapterPosition(),category);
            }
        });

        // Categories without a usable image fall back to the shared placeholder
        String itemImage = category.getAttributes().getImage();
        // The null test comes first, so the string calls after it cannot throw. The literal "null"
        // matches in any case, and a path such as "Uploads/Default-Image.PNG" also matches because
        // it is lowercased before the contains check.
        if (itemImage == null || itemImage.equalsIgnoreCase("null") || itemImage.isEmpty() || itemImage.toLowerCase().contains("default-image.png")) {
            itemImage = "https://cdn.menu-assets.example/system/default-image.png";
        } else {
            // Any other value is passed through PriceFormatter2.buildImageUrl before loading.
            itemImage = PriceFormatter2.buildImageUrl(itemImage);
        }
        // AUTOMATIC lets Glide choose what to keep in its disk cache for each source. The
        // transform comes from ImageTransformFactory.create(), and the listener switches the
        // placeholder off.
        Glide.with(this.context).load(itemImage).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).apply(ImageTransformFactory.create()).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                shimmer.setVisibility(View.GONE);
                image.setVisibility(View.VISIBLE);

                // Returning false lets Glide go on to set the drawable into image itself.
                return false;
            }

            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                shimmer.setVisibility(View.GONE);
                // On failure both views are hidden, so the row shows only its name and indicator;
                // returning false leaves Glide's own failure handling in place.
                image.setVisibility(View.GONE);

                return false;
            }
        }).into(this.image);

        this.name.setText(category.getAttributes().getName());

        // INVISIBLE rather than GONE keeps the indicator's space, so selected and unselected rows
        // have the same layout.
        this.indicator.setVisibility(isSelected ? View.VISIBLE : View.INVISIBLE);
    }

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

    @Override
    public final String translateText(String s) {
        // Returns an empty string for any input.
        return "";
    }
}
