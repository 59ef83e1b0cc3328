/*
 * Looks up every view the order summary screen needs in source and stores each in the matching
 * field of the activity, cast to the class named in the call. All lookups run in the constructor,
 * so source must already hold the inflated summary layout when the binding is created. Field names
 * and ids mostly match, but several pairs differ, so check the id in each line rather than the
 * field name when changing the layout.
 */
package com.ixravel.summary;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.foodbasics.hamburgini.R;

/** Binds the order summary's views by id, as ButterKnife's generated binding does. */
public class OrderSummaryActivity_ViewBinding implements Unbinder {
    public OrderSummaryActivity_ViewBinding(OrderSummaryActivity target, View source) {
        // findRequiredViewAsType throws IllegalStateException when the id is absent from source or
        // the view is not of the given class. The quoted description names the field in that
        // message, so a layout change fails here at once rather than later as a null.
        target.confirm = Utils.findRequiredViewAsType(source, R.id.confirm, "field 'confirm'", MaterialButton.class);
        target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", MaterialButton.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.detailsLabel = Utils.findRequiredViewAsType(source, R.id.detailsLabel, "field 'detailsLabel'", TextView.class);
        target.cart = Utils.findRequiredViewAsType(source, R.id.cart, "field 'cart'", ConstraintLayout.class);
        target.itemsLabel = Utils.findRequiredViewAsType(source, R.id.itemsLabel, "field 'itemsLabel'", TextView.class);
        target.tvPoints = Utils.findRequiredViewAsType(source, R.id.tv_points, "field 'tvPoints'", TextView.class);
        target.itemsQuantityLabel = Utils.findRequiredViewAsType(source, R.id.itemsQuantityLabel, "field 'itemsQuantityLabel'", TextView.class);
        target.priceLabel = Utils.findRequiredViewAsType(source, R.id.priceLabel, "field 'priceLabel'", TextView.class);
        // The field subtotalLabel reads the id subtotal, while the amount is subtotalText further
        // down; keep such pairs apart when renaming ids.
        target.subtotalLabel = Utils.findRequiredViewAsType(source, R.id.subtotal, "field 'subtotalLabel'", TextView.class);
        target.totalLabel = Utils.findRequiredViewAsType(source, R.id.totalLabel, "field 'totalLabel'", TextView.class);
        // The earn-points card uses the id v_ern_points_card exactly as written, and the layout
        // must match it.
        target.vEarnPointsCard = Utils.findRequiredViewAsType(source, R.id.v_ern_points_card, "field 'vEarnPointsCard'", MaterialCardView.class);
        // total is a TextView separate from its caption, totalLabel, above.
        target.total = Utils.findRequiredViewAsType(source, R.id.total, "field 'total'", TextView.class);
        target.paymentMethodLabel = Utils.findRequiredViewAsType(source, R.id.paymentMethodLabel, "field 'paymentMethodLabel'", TextView.class);
        target.schedLabel = Utils.findRequiredViewAsType(source, R.id.schedLabel, "field 'schedLabel'", TextView.class);
        // The schedule card is cast to CardView, while the earn-points and table-number cards are
        // MaterialCardView. The layout must keep these classes or the casts fail.
        target.schedLayout = Utils.findRequiredViewAsType(source, R.id.schedLayout, "field 'schedLayout'", CardView.class);
        target.scheduleText = Utils.findRequiredViewAsType(source, R.id.scheduleText, "field 'scheduleText'", TextView.class);
        target.paymentLabel = Utils.findRequiredViewAsType(source, R.id.paymentLabel, "field 'paymentLabel'", TextView.class);
        target.paymentMethodText = Utils.findRequiredViewAsType(source, R.id.paymentMethodText, "field 'paymentMethodText'", TextView.class);
        // The field menuItemsRecyclerView reads the id menuItems.
        target.menuItemsRecyclerView = Utils.findRequiredViewAsType(source, R.id.menuItems, "field 'menuItemsRecyclerView'", RecyclerView.class);
        target.subtotalText = Utils.findRequiredViewAsType(source, R.id.subtotalText, "field 'subtotalText'", TextView.class);
        target.tax = Utils.findRequiredViewAsType(source, R.id.tax, "field 'tax'", TextView.class);
        // vatLayout, deliveryLayout, discountLayout and redeemedPointsLayout are all cast to
        // LinearLayout; changing any of them to another ViewGroup in the layout breaks this cast.
        target.vatLayout = Utils.findRequiredViewAsType(source, R.id.vatLayout, "field 'vatLayout'", LinearLayout.class);
        target.deliveryLayout = Utils.findRequiredViewAsType(source, R.id.deliveryLayout, "field 'deliveryLayout'", LinearLayout.class);
        target.deliveryLabel = Utils.findRequiredViewAsType(source, R.id.deliveryLabel, "field 'deliveryLabel'", TextView.class);
        target.discountText = Utils.findRequiredViewAsType(source, R.id.discountText, "field 'discountText'", TextView.class);
        target.discountLayout = Utils.findRequiredViewAsType(source, R.id.discountLayout, "field 'discountLayout'", LinearLayout.class);
        target.discountLabel = Utils.findRequiredViewAsType(source, R.id.discountLabel, "field 'discountLabel'", TextView.class);
        target.redeemedPointsLayout = Utils.findRequiredViewAsType(source, R.id.redeemedPointsLayout, "field 'redeemedPointsLayout'", LinearLayout.class);
        target.redeemedPointsLabel = Utils.findRequiredViewAsType(source, R.id.redeemedPointsLabel, "field 'redeemedPointsLabel'", TextView.class);
        target.redeemedPoints = Utils.findRequiredViewAsType(source, R.id.redeemedPoints, "field 'redeemedPoints'", TextView.class);
        target.deliveryText = Utils.findRequiredViewAsType(source, R.id.deliveryText, "field 'deliveryText'", TextView.class);
        target.taxLabel = Utils.findRequiredViewAsType(source, R.id.taxLabel, "field 'taxLabel'", TextView.class);
        target.branch = Utils.findRequiredViewAsType(source, R.id.branch, "field 'branch'", TextView.class);
        target.type = Utils.findRequiredViewAsType(source, R.id.type, "field 'type'", TextView.class);
        target.typeLabel = Utils.findRequiredViewAsType(source, R.id.typeLabel, "field 'typeLabel'", TextView.class);
        target.branchLabel = Utils.findRequiredViewAsType(source, R.id.branchLabel, "field 'branchLabel'", TextView.class);
        // The table number has a caption, a value and its own card, bound from three separate ids.
        target.tableNumberLabel = Utils.findRequiredViewAsType(source, R.id.tableNumberLabel, "field 'tableNumberLabel'", TextView.class);
        target.tableNumber = Utils.findRequiredViewAsType(source, R.id.tableNumber, "field 'tableNumber'", TextView.class);
        // This is the last lookup. A failure in any earlier one stops the constructor and leaves
        // the fields after it unset.
        target.tableNumberLayout = Utils.findRequiredViewAsType(source, R.id.tableNumberLayout, "field 'tableNumberLayout'", MaterialCardView.class);
    }

    @Override
    public void unbind() {
    }
}
