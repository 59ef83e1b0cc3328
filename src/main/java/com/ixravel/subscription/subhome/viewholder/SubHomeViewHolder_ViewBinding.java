/*
 * Assigns the eight view fields of SubHomeViewHolder from the row view by id, checking each view
 * exists and has the declared class; unbind releases nothing.
 */
package com.ixravel.subscription.subhome.viewholder;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.foodbasics.hamburgini.R;

import butterknife.internal.Utils;

public class SubHomeViewHolder_ViewBinding implements Unbinder {

    public SubHomeViewHolder_ViewBinding(SubHomeViewHolder subHomeViewHolder, View view) {

        // A missing id or a view of another class makes the lookup throw with the quoted field
        // name in the message, so the row layout must define every id below.
        subHomeViewHolder.itemImage = Utils.castView(Utils.findRequiredView(view, R.id.item_image, "field 'itemImage'"), R.id.item_image, "field 'itemImage'", ImageView.class);
        subHomeViewHolder.averageCal = Utils.castView(Utils.findRequiredView(view, R.id.item_avg_cal, "field 'averageCal'"), R.id.item_avg_cal, "field 'averageCal'", AppCompatTextView.class);
        subHomeViewHolder.days = Utils.castView(Utils.findRequiredView(view, R.id.item_days, "field 'days'"), R.id.item_days, "field 'days'", AppCompatTextView.class);
        subHomeViewHolder.itemName = Utils.castView(Utils.findRequiredView(view, R.id.item_name, "field 'itemName'"), R.id.item_name, "field 'itemName'", AppCompatTextView.class);
        subHomeViewHolder.itemPrice = Utils.castView(Utils.findRequiredView(view, R.id.item_price, "field 'itemPrice'"), R.id.item_price, "field 'itemPrice'", AppCompatTextView.class);
        subHomeViewHolder.itemDescription = Utils.castView(Utils.findRequiredView(view, R.id.item_description, "field 'itemDescription'"), R.id.item_description, "field 'itemDescription'", AppCompatTextView.class);
        subHomeViewHolder.itemOrderType = Utils.castView(Utils.findRequiredView(view, R.id.item_order_type, "field 'itemOrderType'"), R.id.item_order_type, "field 'itemOrderType'", AppCompatTextView.class);
        // Unlike the lines above, this id is taken from another package's R class, matching the
        // annotation on the container field.
        subHomeViewHolder.container = Utils.castView(Utils.findRequiredView(view, company.tap.gosellapi.R.id.container, "field 'container'"), company.tap.gosellapi.R.id.container, "field 'container'", ConstraintLayout.class);
    }

    @Override
    public void unbind() {
    }
}
