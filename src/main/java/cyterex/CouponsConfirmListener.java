/*
 * Confirm-button handler for redeeming a chosen campaign from DigitalCouponsFragment. It dismisses
 * the dialog, clears the cached coupon code, name and menu item, shows the loading dialog, gives
 * the fragment's presenter the campaign as a Gson JSON string, and then asks that presenter to
 * redeem.
 */
package cyterex;

import android.content.DialogInterface;

import app.cache.AppCache;

import com.google.gson.Gson;
import com.ixravel.base.BaseActivity;
import com.ixravel.digitalcoupons.views.DigitalCouponsFragment;
import com.ixravel.solosdk.api.models.objects.Campaign;

import promotions.DigitalCouponsPresenter;

public final class CouponsConfirmListener implements DialogInterface.OnClickListener{
    public final BaseActivity baseActivity;
    public final Campaign campaign;
    public final DigitalCouponsFragment fragment;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();

        AppCache.getInstance().setCouponCode(null);
        AppCache.getInstance().setCouponName(null);
        AppCache.getInstance().setCouponMenuItem(null);

        this.baseActivity.showLoadingDialog();
        DigitalCouponsPresenter presenter = this.fragment.digitalCouponsPresenter;

        String jsonCampaign = new Gson().toJson(campaign);
        // The selected campaign is stored before redeemCoupon runs, and both calls read the
        // fragment's current digitalCouponsPresenter field.
        presenter.setSelectedCampaign(jsonCampaign);

        this.fragment.digitalCouponsPresenter.redeemCoupon();

    }

    public CouponsConfirmListener(BaseActivity baseActivity, DigitalCouponsFragment fragment, Campaign campaign){
        this.baseActivity = baseActivity;
        this.fragment = fragment;
        this.campaign = campaign;
    }
}
