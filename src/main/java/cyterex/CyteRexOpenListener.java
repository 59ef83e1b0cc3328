/*
 * A click handler built for each bind from the holder and its campaign. onClick calls the holder
 * listener's onCouponClick with that campaign and the holder's card view. The listener and the
 * card are both read from the holder when the click happens, not when the handler is created.
 */
package cyterex;

import android.view.View;

import com.ixravel.digitalcoupons.views.CyteRexViewHolder;
import com.ixravel.solosdk.api.models.objects.Campaign;

/**
 * Coupon card click handler that forwards the bound campaign and the holder's card view to the
 * holder's listener, which opens the coupon's screen.
 */
public final class CyteRexOpenListener implements View.OnClickListener {
    public final Campaign campaign;
    public final CyteRexViewHolder holder;

    /**
     * holder.listener must be non-null when the card is tapped, because it is called without a
     * check.
     */
    @Override
    public final void onClick(View v) {
        // The campaign is fixed when the listener is created, so rebinding the holder needs a new
        // listener.
        this.holder.listener.onCouponClick(this.campaign, this.holder.card);
    }

    public CyteRexOpenListener(CyteRexViewHolder holder, Campaign campaign){
        this.holder = holder;
        this.campaign = campaign;
    }
}
