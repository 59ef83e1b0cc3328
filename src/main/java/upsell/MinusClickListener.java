/*
 * Calls the presenter's changeQuantity with false, where PlusClickListener passes true, and with
 * the holder's adapter position, read at click time so that it follows moved rows.
 */
package upsell;

import android.view.View;

import com.ixravel.upsell.UpsellViewHolder;

/** An upsell row's button: one fewer of the suggestion (not below none). */
public final class MinusClickListener implements View.OnClickListener {
    public final UpsellViewHolder holder;

    public MinusClickListener(UpsellViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        holder.presenter.changeQuantity(holder.getAdapterPosition(), false);
    }
}
