/*
 * The contract between the coupon screens and their presenter. The list pulls its size and binds
 * each card by position. The coupon screen passes the chosen campaign as JSON. Redeeming acts on
 * the campaign last set.
 */
package promotions;

import com.ixravel.digitalcoupons.views.CyteRexViewHolder;
import com.ixravel.solosdk.api.models.objects.Campaign;

import base.BaseView;

/**
 * The digital coupons: the application's campaigns for the list, the one chosen (as JSON, from the
 * list or the coupon screen's arguments) and its redemption into the cart.
 */
public interface DigitalCouponsPresenter extends BaseView {
    void loadDigitalCoupons();

    int getCampaignCount();

    void onBindCampaign(int position, CyteRexViewHolder holder);

    void setSelectedCampaign(String campaignJson);

    void setCyteRex(String campaignJson);

    Campaign getCyteRex();

    void redeemCoupon();

    /** The coupon screen's redeem button under the first commit's other name. */
    default void loadCoupons() {
        redeemCoupon();
    }
}
