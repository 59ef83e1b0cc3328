/*
 * Feeds a RecyclerView from a DigitalCouponsPresenter, which supplies the campaign count and binds
 * each row. The adapter only inflates item_digital_coupons rows into CyteRexViewHolder, passing
 * the presenter and the coupon listener into every holder.
 */
package app.promotions;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.foodbasics.hamburgini.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.datepicker.ScreenHelpers;
import com.ixravel.digitalcoupons.views.CyteRexViewHolder;
import com.ixravel.solosdk.api.models.objects.Campaign;

import promotions.DigitalCouponsPresenter;

public final class CyteRexAdapter extends RecyclerView.Adapter {
    public final DigitalCouponsPresenter dataSource;
    public CouponListener listener;

    public CyteRexAdapter(DigitalCouponsPresenter digiDataSource, CouponListener couponListener) {
        this.dataSource = digiDataSource;
        this.listener = couponListener;

    }

    @Override
    public int getItemCount() {
        return dataSource.getCampaignCount();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CyteRexViewHolder(dataSource, ScreenHelpers.b(parent, R.layout.item_digital_coupons, parent, false), listener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates CyteRexViewHolder, whatever
        // the view type.
        CyteRexViewHolder couponHolder = (CyteRexViewHolder) holder;
        dataSource.onBindCampaign(position, couponHolder);
    }

    /**
     * Click callbacks for a coupon row: opening a campaign together with its card view, and the
     * row's action for a campaign.
     */
    public interface CouponListener {

        void onCouponClick(Campaign campaign, MaterialCardView view);
        void onCouponAction(Campaign campaign);

    }
}
