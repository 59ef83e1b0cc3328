/*
 * ButterKnife binding for OrderViewHolder: ButterKnife.bind finds this class by name, and its
 * constructor assigns every view field of the holder from the given item view. Each lookup uses
 * findRequiredView, which throws if the id is absent, and castView, which throws if the view is
 * not the declared type; the field name in each call appears in that error.
 */
package com.ixravel.history.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import company.tap.gosellapi.R;

import butterknife.internal.Utils;

public class OrderViewHolder_ViewBinding implements Unbinder {


    public OrderViewHolder_ViewBinding(OrderViewHolder target, View source) {
        target.container = Utils.castView(Utils.findRequiredView(source, R.id.container, "field 'container'"), R.id.container, "field 'container'", ConstraintLayout.class);
        target.icon = Utils.castView(Utils.findRequiredView(source, org.koin.android.R.id.icon, "field 'icon'"), org.koin.android.R.id.icon, "field 'icon'", ImageView.class);
        target.status = Utils.castView(Utils.findRequiredView(source, com.foodbasics.hamburgini.R.id.status, "field 'status'"), com.foodbasics.hamburgini.R.id.status, "field 'status'", TextView.class);
        target.id = Utils.castView(Utils.findRequiredView(source, com.foodbasics.hamburgini.R.id.id, "field 'id'"), com.foodbasics.hamburgini.R.id.id, "field 'id'", TextView.class);
        target.date = Utils.castView(Utils.findRequiredView(source, com.foodbasics.hamburgini.R.id.date, "field 'date'"), com.foodbasics.hamburgini.R.id.date, "field 'date'", TextView.class);
        target.time = Utils.castView(Utils.findRequiredView(source, org.koin.android.R.id.time, "field 'time'"), org.koin.android.R.id.time, "field 'time'", TextView.class);
        target.price = Utils.castView(Utils.findRequiredView(source, com.foodbasics.hamburgini.R.id.price, "field 'price'"), com.foodbasics.hamburgini.R.id.price, "field 'price'", TextView.class);
        target.priceContainer = Utils.castView(Utils.findRequiredView(source, com.foodbasics.hamburgini.R.id.price_container, "field 'priceContainer'"), com.foodbasics.hamburgini.R.id.price_container, "field 'priceContainer'", MaterialCardView.class);
        target.reorder = Utils.castView(Utils.findRequiredView(source, com.foodbasics.hamburgini.R.id.reorder, "field 'reorder'"), com.foodbasics.hamburgini.R.id.reorder, "field 'reorder'", MaterialButton.class);
        target.details = Utils.castView(Utils.findRequiredView(source, com.foodbasics.hamburgini.R.id.details, "field 'details'"), com.foodbasics.hamburgini.R.id.details, "field 'details'", MaterialButton.class);
        // Assignment order does not matter, since each lookup is independent of the others.
        target.ivTable = Utils.castView(Utils.findRequiredView(source, com.foodbasics.hamburgini.R.id.ivTable, "field 'ivTable'"), com.foodbasics.hamburgini.R.id.ivTable, "field 'ivTable'", ImageView.class);
        target.tableNumber = Utils.castView(Utils.findRequiredView(source, com.foodbasics.hamburgini.R.id.table_number, "field 'tableNumber'"), com.foodbasics.hamburgini.R.id.table_number, "field 'tableNumber'", TextView.class);
        // spacer is declared as a plain View, so it needs no cast.
        target.spacer = Utils.findRequiredView(source, org.koin.android.R.id.spacer, "field 'spacer'");
    }

    /**
     * Does nothing, so the holder keeps its view references after unbinding.
     */
    @Override
    public void unbind() {
    }
}
