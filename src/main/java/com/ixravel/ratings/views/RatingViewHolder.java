/*
 * Binds one rating row, a name label and a rating bar, to its item view, then styles the label
 * with the theme colour and the regular font. The constructor binds the views first because both
 * setup methods dereference the bound name field.
 */
package com.ixravel.ratings.views;

import android.content.Context;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.foodbasics.hamburgini.R;

import app.ratings.RatingsContract;
import app.ratings.RatingsView;

import app.cache.MapMarkers;
import fonts.AppFonts;

public class RatingViewHolder extends RecyclerView.ViewHolder implements RatingsContract {
    @BindView(R.id.name)
    public TextView name;

    @BindView(R.id.value)
    public RatingBar value;

    public Context context;

    public RatingsView presenter;

    @Override
    public void setPresenter(RatingsView presenter) {
        RatingsView ratingsPresenter = (RatingsView) presenter;
    }

    /**
     * The context is stored before setupViews runs because the theme colour lookup needs it.
     */
    public RatingViewHolder(Context context, RatingsView presenter, View view) {
        super(view);
        ButterKnife.bind(this, view);

        this.context = context;
        this.presenter = presenter;

        setupViews();
        setupFonts();
    }

    @Override
    public void setupViews() {
        name.setTextColor(MapMarkers.getThemeColor(context));
    }

    @Override
    public void setupFonts() {
        name.setTypeface(AppFonts.instance.regular);
    }

    @Override
    public void setupTranslations() {

    }
}
