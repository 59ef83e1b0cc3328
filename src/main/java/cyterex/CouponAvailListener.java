/*
 * Ties one campaign to a holder's avail button. holder.listener is read when the click happens, so
 * a listener swapped on the holder later is the one called, while the campaign stays the one given
 * here.
 */
package cyterex;

import android.view.View;

import com.ixravel.digitalcoupons.views.CyteRexViewHolder;
import com.ixravel.solosdk.api.models.objects.Campaign;

/**
 * Avail-button click handler that passes the campaign captured at construction to the holder's
 * listener, which redeems it.
 */
public final class CouponAvailListener implements View.OnClickListener {
    public final Campaign campaign;
    public final CyteRexViewHolder holder;

    /**
     * holder.listener must be set before the button is tapped, because it is dereferenced without
     * a null check.
     */
    @Override
    public final void onClick(View v) {
        this.holder.listener.onCouponAction(this.campaign);
    }

    public CouponAvailListener(CyteRexViewHolder holder, Campaign campaign){
        this.holder = holder;
        this.campaign = campaign;
    }
}
