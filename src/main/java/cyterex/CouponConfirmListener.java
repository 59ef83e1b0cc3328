/*
 * Confirm-button handler for redeeming a coupon on CyteRexFragment. It closes the dialog, clears
 * the coupon code, name and menu item kept in the shared AppCache, shows the loading dialog, and
 * then starts redemption through the fragment's presenter.
 */
package cyterex;

import android.content.DialogInterface;

import app.cache.AppCache;

import com.ixravel.base.BaseActivity;
import com.ixravel.digitalcoupons.views.CyteRexFragment;

public final class CouponConfirmListener implements DialogInterface.OnClickListener {
    public final BaseActivity activity;
    public final CyteRexFragment fragment;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        AppCache.getInstance().setCouponCode(null);
        AppCache.getInstance().setCouponName(null);
        AppCache.getInstance().setCouponMenuItem(null);
        this.activity.showLoadingDialog();
        this.fragment.presenter.redeemCoupon();
    }

    public CouponConfirmListener(BaseActivity activity, CyteRexFragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }
}
