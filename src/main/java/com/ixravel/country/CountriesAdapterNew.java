/*
 * Shows supported countries as square, selectable tiles in a RecyclerView and tracks which one the
 * user picked. Each bind sizes the tile and marks it selected or not by comparing application ids.
 * It then loads the tile's image with Glide or a fallback drawable and sets a translated name.
 * Tapping any tile replaces the shared selectedCountry and rebinds the whole list, so at most one
 * tile shows the check mark. Callers read the result through getSelectedCountry.
 */
package com.ixravel.country;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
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
import com.foodbasics.hamburgini.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.datepicker.ScreenHelpers;

import java.util.List;

import app.cache.AppCache;
import app.cache.LanguageManager;

public class CountriesAdapterNew extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The list passed in is kept as is, and position indexes straight into it.
     */
    private final List<SupportedCountry> countries;
    /**
     * May start null; it changes only through tile clicks and is what the dialog reads back on
     * confirm.
     */
    private SupportedCountry selectedCountry;
    /**
     * Side length applied to each tile container.
     */
    private final int size;

    public CountriesAdapterNew(int size, List<SupportedCountry> countries, SupportedCountry selectedCountry) {
        this.countries = countries;
        this.selectedCountry = selectedCountry;
        this.size = size;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = ScreenHelpers.b(parent, R.layout.list_country, parent, false);
        return new ViewHolderData(view);
    }

    private void setupDataView(final ViewHolderData viewHolder, int position) {
        Context context = viewHolder.itemView.getContext();
        final SupportedCountry country = countries.get(position);

        // Both sides take the same value, so every tile is square.
        viewHolder.mainContainer.getLayoutParams().width = this.size;
        viewHolder.mainContainer.getLayoutParams().height = this.size;

        // Without a selection, the app's own country is shown as selected
        if (this.selectedCountry != null ? country.applicationId.equalsIgnoreCase(selectedCountry.applicationId) : country.applicationId.equalsIgnoreCase("com.foodbasics.hamburgini")) {
            // In right-to-left layouts the check goes on the left, otherwise on the right, so it
            // sits after the name in reading order.
            if (LanguageManager.getInstance().isRtl()) {
                viewHolder.countryName.setCompoundDrawablesWithIntrinsicBounds(R.drawable.orange_check, 0, 0, 0);
            } else {
                viewHolder.countryName.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.orange_check, 0);
            }
            // A stroke of 2 outlines the selected card. Other tiles reset stroke and drawable to 0
            // because a recycled holder keeps whatever the previous bind set.
            viewHolder.cardContainer.setStrokeWidth(2);
        } else {
            viewHolder.countryName.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            viewHolder.cardContainer.setStrokeWidth(0);
        }

        viewHolder.mainContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // country is captured per bind, so the click stores this tile's item.
                // notifyDataSetChanged then rebinds every tile, so the old selection loses its
                // check.
                selectedCountry = country;
                CountriesAdapterNew.this.notifyDataSetChanged();
            }
        });

        // imageUrl must be non-null; an empty url falls back to the header drawable.
        if (country.imageUrl.isEmpty()) {
            viewHolder.countryImage.setImageResource(R.drawable.header);
        } else {
            // Glide caches both source and transformed images on disk and center-crops them into
            // the tile.
            Glide.with(context)
                    .load(country.imageUrl)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .apply(RequestOptions.centerCropTransform())
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            // Returning false from both callbacks leaves Glide to handle the
                            // result itself: it sets the image on success and applies its own
                            // error handling on failure.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            return false;
                        }
                    })
                    .into(viewHolder.countryImage);
        }

        // The application name serves both as the translation key and as the fallback text.
        viewHolder.countryName.setText(AppCache.getInstance().translate(country.applicationName, country.applicationName));
    }

    @Override
    public int getItemCount() {
        return countries.size();
    }

    public SupportedCountry getSelectedCountry() {
        return selectedCountry;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates ViewHolderData.
        setupDataView((ViewHolderData) holder, position);
    }

    public static class ViewHolderData extends RecyclerView.ViewHolder {
        @BindView(R.id.cardContainer)
        public MaterialCardView cardContainer;
        @BindView(R.id.countryImage)
        public ImageView countryImage;
        @BindView(R.id.countryName)
        public TextView countryName;
        @BindView(R.id.mainContainer)
        public ConstraintLayout mainContainer;

        public ViewHolderData(View itemView) {
            super(itemView);
            // Fills the four annotated fields from itemView; they stay null until this call
            // returns.
            ButterKnife.bind(this, itemView);
        }
    }
}
