/*
 * Assigns each bound field of an OrderStatusActivity from a view tree, in the form ButterKnife
 * generates for @BindView. The constructor looks up each id with Utils.findRequiredView, then
 * checks and casts the view to the field's type with Utils.castView. The quoted field strings
 * appear in the exception raised when a view is missing or has the wrong type. All assignments
 * happen in the constructor, so the fields are ready as soon as ButterKnife.bind returns.
 */
package com.ixravel.order.views;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.foodbasics.hamburgini.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;

import butterknife.internal.Utils;

/**
 * ButterKnife.bind finds this class by the target class's name with _ViewBinding appended, so its
 * name must follow OrderStatusActivity.
 */
public class OrderStatusActivity_ViewBinding implements Unbinder {

    /**
     * source is the root to search. A layout lacking any one of these ids stops binding with an
     * exception, and only the fields assigned before that point are set.
     */
    public OrderStatusActivity_ViewBinding(OrderStatusActivity target, View source) {
        target.back = Utils.castView(Utils.findRequiredView(source, R.id.back, "field 'back'"), R.id.back, "field 'back'", ImageButton.class);
        target.progress = Utils.castView(Utils.findRequiredView(source, R.id.progress, "field 'progress'"), R.id.progress, "field 'progress'", ProgressBar.class);
        // This id and the message id below come from other packages' R classes and must stay equal
        // to those in OrderStatusActivity's @BindView annotations.
        target.container = Utils.castView(Utils.findRequiredView(source, company.tap.gosellapi.R.id.container, "field 'container'"), company.tap.gosellapi.R.id.container, "field 'container'", ConstraintLayout.class);
        target.message = Utils.castView(Utils.findRequiredView(source, org.koin.android.R.id.message, "field 'message'"), org.koin.android.R.id.message, "field 'message'", TextView.class);
        target.idLabel = Utils.castView(Utils.findRequiredView(source, R.id.id_label, "field 'idLabel'"), R.id.id_label, "field 'idLabel'", TextView.class);
        target.code = Utils.castView(Utils.findRequiredView(source, R.id.code, "field 'code'"), R.id.code, "field 'code'", TextView.class);
        target.confirmedTime = Utils.castView(Utils.findRequiredView(source, R.id.confirmed_time, "field 'confirmedTime'"), R.id.confirmed_time, "field 'confirmedTime'", TextView.class);
        target.preparingTime = Utils.castView(Utils.findRequiredView(source, R.id.preparing_time, "field 'preparingTime'"), R.id.preparing_time, "field 'preparingTime'", TextView.class);
        target.onTheWayTime = Utils.castView(Utils.findRequiredView(source, R.id.on_the_way_time, "field 'onTheWayTime'"), R.id.on_the_way_time, "field 'onTheWayTime'", TextView.class);
        target.deliveredTime = Utils.castView(Utils.findRequiredView(source, R.id.delivered_time, "field 'deliveredTime'"), R.id.delivered_time, "field 'deliveredTime'", TextView.class);
        target.confirmed = Utils.castView(Utils.findRequiredView(source, R.id.confirmed, "field 'confirmed'"), R.id.confirmed, "field 'confirmed'", MaterialCheckBox.class);
        target.preparing = Utils.castView(Utils.findRequiredView(source, R.id.preparing, "field 'preparing'"), R.id.preparing, "field 'preparing'", MaterialCheckBox.class);
        target.onTheWay = Utils.castView(Utils.findRequiredView(source, R.id.on_the_way, "field 'onTheWay'"), R.id.on_the_way, "field 'onTheWay'", MaterialCheckBox.class);
        target.delivered = Utils.castView(Utils.findRequiredView(source, R.id.delivered, "field 'delivered'"), R.id.delivered, "field 'delivered'", MaterialCheckBox.class);
        target.rating = Utils.castView(Utils.findRequiredView(source, R.id.rating, "field 'rating'"), R.id.rating, "field 'rating'", MaterialCheckBox.class);
        target.track = Utils.castView(Utils.findRequiredView(source, R.id.track, "field 'track'"), R.id.track, "field 'track'", MaterialButton.class);
        target.rate = Utils.castView(Utils.findRequiredView(source, R.id.rate, "field 'rate'"), R.id.rate, "field 'rate'", MaterialButton.class);
        target.cancel = Utils.castView(Utils.findRequiredView(source, R.id.cancel, "field 'cancel'"), R.id.cancel, "field 'cancel'", MaterialButton.class);
    }

    /**
     * Empty, so unbinding leaves every field pointing at its view.
     */
    @Override
    public void unbind() {
    }
}
