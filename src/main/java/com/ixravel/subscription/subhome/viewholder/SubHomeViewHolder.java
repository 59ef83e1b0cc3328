/*
 * Row holder for a subscription plan in the subscription home list. Binding fills the row with
 * fixed text and a fixed price. The meal value is used only on click, where it is passed to the
 * presenter's view. The attach and filters-applied callbacks have empty bodies here.
 */
package com.ixravel.subscription.subhome.viewholder;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.foodbasics.hamburgini.R;

import listeners.ClickDispatcher;

import java.util.ArrayList;

import homedata.SubHomeCallbacks;

import theme.ColorHelper;

import presenters.SubscriptionHomePresenter;

import app.cache.PriceFormatter2;

public class SubHomeViewHolder extends RecyclerView.ViewHolder implements SubHomeCallbacks {


    @BindView(R.id.item_image)
    public ImageView itemImage;
    @BindView(R.id.item_avg_cal)
    public AppCompatTextView averageCal;
    @BindView(R.id.item_days)
    public AppCompatTextView days;
    @BindView(R.id.item_name)
    public AppCompatTextView itemName;
    @BindView(R.id.item_price)
    public AppCompatTextView itemPrice;
    @BindView(R.id.item_description)
    public AppCompatTextView itemDescription;
    @BindView(R.id.item_order_type)
    public AppCompatTextView itemOrderType;
    /**
     * This id comes from another package's R class rather than the one used for the other fields,
     * so the row layout must use that id for the container.
     */
    @BindView(company.tap.gosellapi.R.id.container)
    public ConstraintLayout container;

    public Context context;
    public SubscriptionHomePresenter listener;

    @Override
    public final void onAttached() {

    }

    @Override
    public final void onFiltersApplied(ArrayList<Integer> filterIds) {
    }

    public SubHomeViewHolder(
            Context context,
            SubscriptionHomePresenter listener,
            View v) {
        super(v);
        ButterKnife.bind(this, v);
        // The context is kept for bindMeal, which needs it to look up the highlight color.
        this.context = context;
        this.listener = listener;
    }

    @Override
    public final void bindMeal(Integer meal) {

        averageCal.setText("3200 avg cal/meal");
        days.setText("20 days");
        // The color is a hex string placed in a font tag, so only the meal-count part of the name
        // is drawn in it.
        String hex = ColorHelper.getColorHex(context);
        itemName.setText(Html.fromHtml("Keto Breakfast and Lunch Plan Lite <font color=" + hex + ">(40 meals)</font>"));
        itemDescription.setText("2x meals per day  •  4x weeks  •  for 1x person");
        itemPrice.setText(PriceFormatter2.format(6000.0, true));
        // The lambda captures meal, so each bind wires the click for the current item;
        // listener.view must be set by then or the click throws.
        container.setOnClickListener(v -> listener.view.onSubscriptionClicked(meal));
        averageCal.setOnClickListener(new ClickDispatcher(this, 23));
        itemOrderType.setText("Delivery and VAT are included");
    }
}
