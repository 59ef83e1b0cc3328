package app.ui.listeners;

import android.view.View;

import com.ixravel.solosdk.api.models.objects.MenuItem;
import com.ixravel.upsell.UpsellViewHolder;

/**
 * One click handler shared by several screens; kind picks the branch and fixes what target and
 * argument must be, or the casts fail. The upsell rows' kind: the first commit's class (its other
 * kinds serve the image picker and the order screen) waits in pending/.
 */
public final class ActionClickListener implements View.OnClickListener {
    public final Object target;
    public final Object argument;
    public final int kind;

    public ActionClickListener(Object target, Object argument, int kind) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public void onClick(View view) {
        // Any kind other than 0 or 1 is handled as an upsell item click.
        switch (kind){
            default:{
                UpsellViewHolder holder = (UpsellViewHolder) target;
                MenuItem item = (MenuItem) argument;
                // A nonzero quantity means the item is already in the cart, so the click reports
                // it as added instead of adding it again.
                if (item.getAttributes().getQuantity() != 0) {
                    holder.presenter.removeItem(holder.getAdapterPosition());
                } else {
                    holder.presenter.changeQuantity(holder.getAdapterPosition(), true);
                }
                break;
            }
        }

    }
}
