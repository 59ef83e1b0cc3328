/*
 * The presenter drives both coupon screens through this interface, which keeps them in step with
 * the presenter's campaign list.
 */
package promotions;

import com.ixravel.solosdk.api.models.objects.Campaign;

import java.util.ArrayList;

import base.BasePresenterContract;

/**
 * The digital coupons' screens (the list and one coupon): the coupons that came in, an error (and
 * whether dismissing it leaves the screen), and the cart once a coupon was redeemed.
 */
public interface DigitalCouponsView extends BasePresenterContract<DigitalCouponsPresenter> {
    void showDigitalCoupons(ArrayList<Campaign> digitalCoupons);

    /**
     * With navigateBack false, dismissing the error keeps the user on the screen; a failed load
     * passes false.
     */
    void showError(String error, boolean navigateBack);

    void openHome();
}
