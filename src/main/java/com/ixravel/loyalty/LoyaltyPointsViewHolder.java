/*
 * Holds the views of one points-history row, looked up once when the holder is made, with the
 * context and the presenter kept beside them for whatever binds the row.
 */
package com.ixravel.loyalty;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.foodbasics.hamburgini.R;

import loyalty.LoyaltyPresenter;

/** One row of the points history: its date, points and money amount. */
public final class LoyaltyPointsViewHolder extends RecyclerView.ViewHolder {
    public final Context context;
    public final LoyaltyPresenter presenter;
    public final TextView tvDate;
    public final TextView tvPoints;
    public final TextView tvSarValue;

    public LoyaltyPointsViewHolder(Context context, LoyaltyPresenter presenter, View itemView) {
        super(itemView);
        this.context = context;
        this.presenter = presenter;
        tvDate = itemView.findViewById(R.id.tvDate);
        tvPoints = itemView.findViewById(R.id.tvPoints);
        tvSarValue = itemView.findViewById(R.id.tvSarValue);
    }
}
