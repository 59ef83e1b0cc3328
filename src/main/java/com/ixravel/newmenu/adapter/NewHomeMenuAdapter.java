/*
 * Feeds a RecyclerView of menu categories, with one tab_category card per entry. Each bind
 * resolves the category's image URL and loads it through Glide, using a NewHomeImageListener that
 * swaps the shimmer for the image. It also sets the name in the current language and attaches a
 * click handler. ButterKnife fills the holder's views through the matching _ViewBinding class, and
 * the adapter keeps the list and context by reference.
 */
package com.ixravel.newmenu.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.foodbasics.hamburgini.R;
import com.google.android.material.datepicker.ScreenHelpers;
import com.ixravel.solosdk.api.models.objects.MenuCategory;

import java.util.List;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import request.ImageTransformFactory;

import app.cache.LanguageManager;
import app.cache.PriceFormatter2;

public final class NewHomeMenuAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public List<MenuCategory> categories;
    public Context context;
    public OnCategoryClickListener listener;

    public NewHomeMenuAdapter(Context context, List<MenuCategory> categories, OnCategoryClickListener listener) {
        this.categories = categories;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ViewHolderData(ScreenHelpers.b(viewGroup, R.layout.tab_category, viewGroup, false));
    }

    @Override
    public final int getItemCount() {
        return this.categories.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int i) {
        ViewHolderData holder = (ViewHolderData) viewHolder;
        MenuCategory menuCategory = this.categories.get(i);
        String image = menuCategory.getImage();
        // The null test comes first, so equalsIgnoreCase is never called on null. A null value,
        // the text "null" in any case, an empty string or any path naming default-image.png falls
        // back to the fixed default image; for example "Img/DEFAULT-IMAGE.PNG" lower-cases to a
        // match. Only other values go through PriceFormatter2.getImageUrl.
        if (image == null || image.equalsIgnoreCase("null")) {
            image = "https://cdn.menu-assets.example/system/default-image.png";
        } else if (image.isEmpty()) {
            image = "https://cdn.menu-assets.example/system/default-image.png";
        } else if (image.toLowerCase().contains("default-image.png")) {
            image = "https://cdn.menu-assets.example/system/default-image.png";
        } else {
            image = PriceFormatter2.getImageUrl(image);
        }
        // Memory caching stays on and Glide picks the disk strategy. The listener is created per
        // bind, so it targets this holder's loader and image.
        com.bumptech.glide.Glide.with(this.context).load(image).skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).apply(ImageTransformFactory.create()).listener(new NewHomeImageListener(holder)).into(holder.itemImage);
        holder.itemName.setText(menuCategory.getName(LanguageManager.getInstance().getLanguage()));
        // The handler gets the adapter, the category, its position and the constant 1. Setting a
        // new one on every bind replaces the handler a recycled row still held.
        holder.mainItem.setOnClickListener(new clickhandlers.AddressClickHandler(this, menuCategory, i, 1));
    }

    public class ViewHolderData extends RecyclerView.ViewHolder {
        @BindView(R.id.tab_image)
        public ImageView itemImage;
        @BindView(R.id.tab_title)
        public TextView itemName;
        @BindView(R.id.loader)
        public ShimmerFrameLayout loader;
        @BindView(R.id.category_image_card)
        public CardView mainItem;

        public ViewHolderData(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public interface OnCategoryClickListener {
        void onCategorySelected(MenuCategory menuCategory);
    }

}
