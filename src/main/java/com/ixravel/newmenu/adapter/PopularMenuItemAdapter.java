/*
 * Feeds a RecyclerView of menu items into item_menu_view_all cards and wires each card's actions
 * back to the given MenuView. Each bind resolves the image URL, shows a struck-through list price
 * when there is one, loads the image behind a shimmer and prints the store price. It also sets the
 * card, add-to-bag and favorite click handlers; all three keep this adapter and the item, and the
 * last two also keep the holder. RecyclerView reuses holders across positions, so every
 * conditional view state is set in both branches on each bind.
 */
package com.ixravel.newmenu.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.SpannedString;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.foodbasics.hamburgini.R;
import com.google.android.material.card.MaterialCardView;
import com.ixravel.solosdk.api.models.objects.MenuItem;

import request.ImageTransformFactory;

import java.util.List;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import app.cache.AppCache;
import app.cache.AuthState;
import app.cache.PriceFormatter2;
import app.menu.MenuView;
import app.menu.adapter.ClickListener;

public final class PopularMenuItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public List<MenuItem> items;
    public Context context;
    public MenuView listener;

    public PopularMenuItemAdapter(Context context, List<MenuItem> items, MenuView listener) {
        this.items = items;
        this.context = context;
        this.listener = listener;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ViewHolderData(com.google.android.material.datepicker.ScreenHelpers.b(viewGroup, R.layout.item_menu_view_all, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int i) {
        final ViewHolderData holder = (ViewHolderData) viewHolder;
        final MenuItem menuItem = this.items.get(i);
        holder.container.setOnClickListener(new itemclicks.MenuItemClickHandler(this, menuItem, 2));
        String image = menuItem.getAttributes().getImage();
        // Uses the same fallback as the category adapter: null, "null" in any case, an empty value
        // or a path containing default-image.png maps to the fixed default image, and any other
        // value goes through PriceFormatter2.getImageUrl.
        if (image == null || image.equalsIgnoreCase("null")) {
            image = "https://cdn.menu-assets.example/system/default-image.png";
        } else if (image.isEmpty()) {
            image = "https://cdn.menu-assets.example/system/default-image.png";
        } else if (image.toLowerCase().contains("default-image.png")) {
            image = "https://cdn.menu-assets.example/system/default-image.png";
        } else {
            image = PriceFormatter2.getImageUrl(image);
        }
        // An old price shows only when the list price is above zero, with the strikethrough
        // spanning the whole formatted text from 0 to its length. The GONE branch hides an old
        // price left by a recycled row.
        if (menuItem.getAttributes().getListPrice() > 0.0) {
            SpannedString spannedString2 = PriceFormatter2.format(menuItem.getListPrice());
            SpannableString spannableString = new SpannableString(spannedString2);
            spannableString.setSpan(new StrikethroughSpan(), 0, spannedString2.length(), 0);
            holder.oldPrice.setText(spannableString);
            holder.oldPrice.setVisibility(0);
        } else {
            holder.oldPrice.setVisibility(8);
        }
        com.bumptech.glide.Glide.with(this.context).load(image).skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).apply(ImageTransformFactory.create()).listener(new PopularItemImageListener(holder)).into(holder.image);
        // set price
        double price0 = menuItem.getAttributes().getPrice(AppCache.currentStoreKey());
        holder.price.setText(PriceFormatter2.format(price0));

        holder.addToBag.setOnClickListener(new ClickListener(this, holder, menuItem, price0, 0));
        holder.name.setText(menuItem.getAttributes().getName());
        // The heart appears only for signed-in users on non-combo items. For example, a signed-out
        // user gets no heart card, and the icon below falls to the grey empty heart.
        holder.favoriteCard.setVisibility(AuthState.instance.isLoggedIn() && !menuItem.isCombo ? View.VISIBLE : View.GONE);
        // A red filled heart means the id is in the cached favorites; FavoriteClickListener
        // redraws the icon when the heart is tapped.
        if (AuthState.instance.isLoggedIn() && AppCache.getInstance().getFavorites().contains(menuItem.getId())) {
            holder.favoriteIcon.setImageResource(R.drawable.ic_heart);
            holder.favoriteIcon.setColorFilter(Color.parseColor("#F22424"));
        } else {
            holder.favoriteIcon.setImageResource(R.drawable.ic_heart_empty);
            holder.favoriteIcon.setColorFilter(Color.parseColor("#CCCCCC"));
        }
        holder.favoriteContainer.setOnClickListener(new FavoriteClickListener(this, menuItem, holder));

        // The bottom buttons and a stroke width of 1 are set on every bind, so recycled cards
        // always show both.
        holder.menuItemBottomButtons.setVisibility(View.VISIBLE);
        holder.container.setStrokeWidth(1);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }


    public class ViewHolderData extends RecyclerView.ViewHolder {
        @BindView(org.koin.android.R.id.add)
        public TextView addToBag;
        @BindView(company.tap.gosellapi.R.id.container)
        public MaterialCardView container;
        @BindView(R.id.favorite_card)
        public FrameLayout favoriteCard;
        @BindView(R.id.favorite_container)
        public RelativeLayout favoriteContainer;
        @BindView(R.id.favorite_icon)
        public ImageView favoriteIcon;
        @BindView(R.id.image_item)
        public ImageView image;
        @BindView(R.id.loader)
        public ShimmerFrameLayout loader;
        @BindView(R.id.menuItemBottomButtons)
        public ConstraintLayout menuItemBottomButtons;
        @BindView(R.id.item_name)
        public TextView name;
        @BindView(R.id.old_price)
        public TextView oldPrice;
        @BindView(R.id.item_price)
        public TextView price;

        public ViewHolderData(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
