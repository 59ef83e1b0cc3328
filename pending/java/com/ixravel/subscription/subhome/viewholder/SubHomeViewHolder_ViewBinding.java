package com.ixravel.subscription.subhome.viewholder;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.foodbasics.hamburgini.R;

import binding.ViewFinder;

/**
 * Binds the seven plan-row views by id and type; a missing or mismatched view fails when binding.
 */
public class SubHomeViewHolder_ViewBinding implements Unbinder {

    public SubHomeViewHolder_ViewBinding(SubHomeViewHolder subHomeViewHolder, View view) {

        subHomeViewHolder.itemImage = ViewFinder.findViewOfType(ViewFinder.findView(view, R.id.item_image, "field 'itemImage'"), R.id.item_image, "field 'itemImage'", ImageView.class);
        subHomeViewHolder.averageCal = ViewFinder.findViewOfType(ViewFinder.findView(view, R.id.item_avg_cal, "field 'averageCal'"), R.id.item_avg_cal, "field 'averageCal'", AppCompatTextView.class);
        subHomeViewHolder.days = ViewFinder.findViewOfType(ViewFinder.findView(view, R.id.item_days, "field 'days'"), R.id.item_days, "field 'days'", AppCompatTextView.class);
        subHomeViewHolder.itemName = ViewFinder.findViewOfType(ViewFinder.findView(view, R.id.item_name, "field 'itemName'"), R.id.item_name, "field 'itemName'", AppCompatTextView.class);
        subHomeViewHolder.itemPrice = ViewFinder.findViewOfType(ViewFinder.findView(view, R.id.item_price, "field 'itemPrice'"), R.id.item_price, "field 'itemPrice'", AppCompatTextView.class);
        subHomeViewHolder.itemDescription = ViewFinder.findViewOfType(ViewFinder.findView(view, R.id.item_description, "field 'itemDescription'"), R.id.item_description, "field 'itemDescription'", AppCompatTextView.class);
        subHomeViewHolder.itemOrderType = ViewFinder.findViewOfType(ViewFinder.findView(view, R.id.item_order_type, "field 'itemOrderType'"), R.id.item_order_type, "field 'itemOrderType'", AppCompatTextView.class);
        // Uses the payment library's container id, matching the annotation on the field.
        subHomeViewHolder.container = ViewFinder.findViewOfType(ViewFinder.findView(view, company.tap.gosellapi.R.id.container, "field 'container'"), company.tap.gosellapi.R.id.container, "field 'container'", ConstraintLayout.class);
    }
}
