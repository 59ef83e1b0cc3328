package cyterex;

import android.view.View;

import com.ixravel.digitalcoupons.views.CyteRexViewHolder;
import com.ixravel.solosdk.api.models.objects.Campaign;

/**
 * Card click handler that passes the campaign captured at construction to the holder's listener.
 */
public final class CouponCardClickListener implements View.OnClickListener {
    public final Campaign campaign;
    public final CyteRexViewHolder holder;

    @Override
    public final void onClick(View v) {
        this.holder.listener.onCouponAction(this.campaign);
    }

    public CouponCardClickListener(CyteRexViewHolder holder, Campaign campaign){
        this.holder = holder;
        this.campaign = campaign;
    }
}
