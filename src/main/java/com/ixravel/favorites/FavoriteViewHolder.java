/*
 * Fills one favorites list row from a Favorite: a Glide-loaded image with a progress bar, the name
 * and price, a struck-through old price with a discount badge, a sold-out ribbon with a disabled
 * add button for closed stores, and the comma-joined modifier names. The constructor binds the
 * views with ButterKnife before setting fonts and the add-button text, and bind then runs for each
 * item. The price, badge and sold-out states are set in both branches so a reused row does not
 * keep the previous item's look. Taps on the row and on the add button go to the
 * FavoritesPresenter given to the constructor. Of the FavoritesView callbacks, only
 * setupTranslations and setupFonts do any work.
 */
package com.ixravel.favorites;

import androidx.core.content.ContextCompat;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.SpannedString;
import android.text.TextUtils;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

import app.favorites.FavoritesPresenter;
import app.favorites.FavoritesView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.foodbasics.hamburgini.R;
import com.haozhang.lib.SlantedTextView;
import com.ixravel.firebase.FirebaseService;
import com.ixravel.solosdk.api.models.objects.Favorite;
import com.ixravel.solosdk.api.models.objects.FavoriteModifier;
import com.ixravel.solosdk.api.models.objects.MenuItem;

import app.cache.AppCache;
import app.cache.LanguageManager;
import app.cache.PriceFormatter2;

import fonts.AppFonts;

import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.HashMap;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.target.Target;

public class FavoriteViewHolder extends RecyclerView.ViewHolder implements FavoritesView {

    @BindView(R.id.item_name)
    public TextView name;

    @BindView(R.id.item_price)
    public TextView price;

    @BindView(R.id.item_description)
    public TextView extras;

    @BindView(R.id.old_price)
    public TextView oldPrice;

    @BindView(R.id.stvSoldout)
    public SlantedTextView stvSoldout;

    @BindView(R.id.image_item)
    public ImageView image;

    @BindView(R.id.favorite_icon)
    public ImageView favoriteIcon;

    @BindView(R.id.discount_indicator)
    public ImageView discountIndicator;

    @BindView(R.id.add_to_bag)
    public AppCompatButton add;

    @BindView(R.id.progress)
    public ProgressBar progress;

    @BindView(R.id.favorite_container)
    public RelativeLayout favoriteContainer;

    @BindView(R.id.favorite_card)
    public FrameLayout favoriteCard;

    /**
     * Set only by the constructor; setPresenter below ignores its argument, so this field keeps
     * the constructor's presenter.
     */
    public FavoritesPresenter presenter;

    /**
     * closedStores holds store keys, oldPrice above zero marks a discount, and price is the
     * current price shown.
     */
    public void bind(Favorite favorite, ArrayList<String> closedStores, double oldPrice, double price) {

        // Tints the favorite heart with a fixed color on every bind.
        this.favoriteIcon.setColorFilter(Color.parseColor("#F22424"));

        // Tapping the row makes the same presenter call as the add button in normal mode.
        this.favoriteContainer.setOnClickListener(view -> presenter.loadItemImage(favorite, image));

        String url = favorite.getAttributes().getImageUri();
        // Null, the text "null" in any case, an empty string, or a default-image path all fall
        // back to one fixed default image; the null test comes first so the later calls never see
        // null.
        if (url == null || url.equalsIgnoreCase("null") || url.isEmpty() || url.toLowerCase().contains("default-image.png")) {
            url = "https://cdn.example/system/default-image.png";
        }

        Glide.with(itemView.getContext())
                .load(url)
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .apply(RequestOptions.centerInsideTransform())
                .listener(new RequestListener() {

                    @Override
                    public boolean onLoadFailed(GlideException e, Object o, Target target, boolean b) {
                        progress.setVisibility(View.GONE);
                        image.setVisibility(View.GONE);
                        // Returning false lets Glide finish its usual handling of the target; on
                        // failure the image view is hidden along with the progress bar.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Object o, Object o2, Target target, DataSource dataSource, boolean b) {
                        progress.setVisibility(View.GONE);
                        image.setVisibility(View.VISIBLE);
                        return false;
                    }
                })
                .into(image);

        name.setText(favorite.getAttributes().getName());

        this.price.setText(PriceFormatter2.formatPrice(price));

        // The ribbon's slant follows the layout direction.
        if (LanguageManager.getInstance().isRtl()) {
            stvSoldout.setMode(0);
        } else {
            stvSoldout.setMode(1);
        }

        // Both branches set the old price and the badge, so a reused row never keeps the previous
        // item's discount; for example, oldPrice 0 clears the text and hides both.
        if (oldPrice > 0) {
            SpannedString oldPriceText = PriceFormatter2.formatPrice(oldPrice);

            SpannableString spanString = new SpannableString(
                    oldPriceText);
            // The strikethrough spans the whole formatted old price, from 0 to its length.
            spanString.setSpan(new StrikethroughSpan(), 0, oldPriceText.length(), 0);

            this.oldPrice.setText(spanString);
            this.oldPrice.setVisibility(View.VISIBLE);

            discountIndicator.setVisibility(View.VISIBLE);
        } else {
            this.oldPrice.setText(null);
            this.oldPrice.setVisibility(View.GONE);

            discountIndicator.setVisibility(View.GONE);
        }

        // A row is sold out only when a current store key exists and is in closedStores; with no
        // store key the row is treated as available.
        if (AppCache.currentStoreKey() != null && closedStores.contains(AppCache.currentStoreKey())) {
            stvSoldout.setText(AppCache.getInstance().translate("sold_out", "SOLD OUT"));
            stvSoldout.postInvalidate();
            stvSoldout.setVisibility(View.VISIBLE);

            // Sold out greys the image and tints and disables the add button; the else branch
            // undoes each of these.
            image.setColorFilter(ContextCompat.getColor(image.getContext(), R.color.soldout));
            add.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(add.getContext(), R.color.disabled_tint)));
            add.setEnabled(false);
        } else {
            stvSoldout.setVisibility(View.GONE);
            image.clearColorFilter();
            add.setBackgroundTintList(null);
            add.setBackgroundResource(R.drawable.background_add_to_bag);
            add.setEnabled(true);
        }

        // Menu-only mode overrides the add background after the sold-out block, and the else-if
        // restores the normal background only for an open store, so a sold-out row keeps its
        // disabled tint.
        if (AppCache.getInstance().getApplication().getAttributes().getMenuOnly()) {
            add.setBackgroundResource(R.drawable.background_add_to_bag_disabled);
        } else if (AppCache.currentStoreKey() != null && !closedStores.contains(AppCache.currentStoreKey())) {
            add.setBackgroundResource(R.drawable.background_add_to_bag);
        }

        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Menu-only is checked again at click time and shows a message instead of
                // ordering; the button stays enabled in this mode unless the store is closed.
                if (AppCache.getInstance().getApplication().getAttributes().getMenuOnly()) {
                    FirebaseService.f(AppCache.getInstance().translate("menu_only_message", "Sorry, ordering is not available at the moment"), add.getContext());
                } else {
                    presenter.loadItemImage(favorite, image);
                }
            }
        });

        // Non-empty modifier names are joined with ", ", and the separator is added only when text
        // already exists, so names "Cheese", "" and "Onion" give "Cheese, Onion", while no
        // modifiers give an empty description.
        StringBuilder modifiers = new StringBuilder();

        for (FavoriteModifier modifier : favorite.getAttributes().getModifiers()) {
            if (!modifier.getName().isEmpty()) {

                if (!TextUtils.isEmpty(modifiers)) {
                    modifiers.append(", ");
                }
                modifiers.append(modifier.getName());
            }
        }

        extras.setText(modifiers);
    }

    public FavoriteViewHolder(FavoritesPresenter f, View itemView) {
        super(itemView);

        // The views must be bound before setupFonts and setupTranslations, which use name, price
        // and add.
        ButterKnife.bind(this, itemView);

        this.presenter = f;

        setupFonts();
        setupTranslations();
    }

    @Override
    public void setupViews() {

    }

    @Override
    public void setupTranslations() {
        // Falls back to "Add to Bag" when no translation exists.
        add.setText(AppCache.getInstance().translate("add_to_bag", "Add to Bag"));
    }

    @Override
    public void setupFonts() {
        name.setTypeface(AppFonts.instance.regular);
        price.setTypeface(AppFonts.instance.regular);
    }

    @Override
    public void setCartExpiry() {

    }

    @Override
    public void showFavorites(ArrayList<Favorite> f) {

    }

    @Override
    public void showItemImage(MenuItem item, ImageView imageView) {

    }

    @Override
    public void showFilteredFavorites(ArrayList<Favorite> f) {

    }

    @Override
    public void logEvent(String event, HashMap<String, String> map, String varName, double value) {

    }

    @Override
    public void showLoadingDialog() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void setPresenter(FavoritesPresenter f) {

    }

    @Override
    public void showDialog(String title, String message) {

    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void showError(String error) {

    }

    @Override
    public String getTranslation(String key) {
        // Always returns null.
        return null;
    }
}
