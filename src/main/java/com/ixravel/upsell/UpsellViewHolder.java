/*
 * Holds the views of one row in the upsell list together with the shared presenter. The
 * constructor binds the row's views through ButterKnife. It then applies the app's regular
 * typeface to the quantity, name and price texts. setupFonts is the only UpsellView callback with
 * a body. The other callbacks are empty, so the row does nothing when it is treated as a view.
 */
package com.ixravel.upsell;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.foodbasics.hamburgini.R;
import com.google.android.material.card.MaterialCardView;
import com.ixravel.solosdk.api.models.objects.MenuItem;

import fonts.AppFonts;

import java.util.ArrayList;
import java.util.HashMap;

import upsell.UpsellPresenter;
import upsell.UpsellView;

public class UpsellViewHolder extends RecyclerView.ViewHolder implements UpsellView {

    /**
     * Row view type with the value 0.
     */
    public final static int defaultType = 0;
    @BindView(R.id.container)
    public MaterialCardView container;
    @BindView(R.id.inner_main)
    public ConstraintLayout mainInner;
    @BindView(R.id.plus)
    public FrameLayout plus;
    @BindView(R.id.minus)
    public FrameLayout minus;
    @BindView(R.id.image)
    public ImageView image;
    @BindView(R.id.quantity)
    public TextView quantity;
    @BindView(R.id.name)
    public TextView name;
    @BindView(R.id.total_price)
    public TextView price;
    @BindView(R.id.old_price)
    public TextView oldPrice;
    @BindView(R.id.discount_indicator)
    public ImageView discountIndicator;
    @BindView(R.id.quantity_layout)
    public FrameLayout quantityLayout;
    /**
     * Set once in the constructor; setPresenter leaves it unchanged.
     */
    public UpsellPresenter presenter;

    public UpsellViewHolder(UpsellPresenter presenter, View itemView) {
        super(itemView);
        // Binding must come before setupFonts, which reads the bound text views and would fail on
        // null fields.
        ButterKnife.bind(this, itemView);
        this.presenter = presenter;
        setupFonts();
    }

    @Override
    public final void setupTranslations() {

    }

    @Override
    public final void setupFonts() {
        quantity.setTypeface(AppFonts.fontFamily.regular);
        name.setTypeface(AppFonts.fontFamily.regular);
        price.setTypeface(AppFonts.fontFamily.regular);
    }

    @Override
    public final void setupViews() {

    }

    @Override
    public final void setPresenter(UpsellPresenter presenter) {

    }

    @Override
    public final void showItems(ArrayList<MenuItem> items) {

    }

    @Override
    public final void showTotal(double total) {

    }

    @Override
    public final void showLoading() {

    }

    @Override
    public final void showError() {

    }

    @Override
    public final void proceedToCart() {

    }

    @Override
    public final void logEvent(String text, HashMap<String, String> savedState, String metricName, double metricValue) {

    }
}
