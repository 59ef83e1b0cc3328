/*
 * Calls the presenter's changeQuantity with true, where MinusClickListener passes false, and with
 * the holder's adapter position as read when the click happens.
 */
package upsell;

import android.view.View;

import com.ixravel.upsell.UpsellViewHolder;

/** An upsell row's button: one more of the suggestion. */
public final class PlusClickListener implements View.OnClickListener {
    public final UpsellViewHolder holder;

    public PlusClickListener(UpsellViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        holder.presenter.changeQuantity(holder.getAdapterPosition(), true);
    }
}
