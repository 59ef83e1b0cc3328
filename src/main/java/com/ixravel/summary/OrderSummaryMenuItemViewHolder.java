/*
 * Holds the three text views of one order-summary row. They are found once when the holder is
 * created, so binding only sets their text. The price field reads the view with id total_price.
 */
package com.ixravel.summary;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.foodbasics.hamburgini.R;

/** One ordered item on the order summary: quantity and name, its choices, and its price. */
public final class OrderSummaryMenuItemViewHolder extends RecyclerView.ViewHolder {
    public final TextView name;
    public final TextView modifierItems;
    public final TextView price;

    public OrderSummaryMenuItemViewHolder(View view) {
        super(view);
        name = view.findViewById(R.id.name);
        modifierItems = view.findViewById(R.id.modifier_items);
        price = view.findViewById(R.id.total_price);
    }
}
