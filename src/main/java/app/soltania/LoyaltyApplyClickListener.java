/*
 * Fills the loyalty points box with the most points usable on this order when the apply control is
 * clicked, then may warn the user. The points come from the order total minus deductions,
 * converted with the loyalty program's point conversion, or from the whole balance when that
 * covers less. Messages explain either that points cannot pay the delivery charge or that the
 * maximum has been entered; otherwise no toast is shown.
 */
package app.soltania;

import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.ixravel.payment.views.PaymentActivity;
import com.ixravel.solosdk.api.models.objects.Loyalty;

import app.cache.AppCache;
import app.cache.MapMarkers;
import app.cache.PriceFormatter2;
import app.cache.AuthState;

public final class LoyaltyApplyClickListener implements View.OnClickListener {


    public final PaymentActivity activity;
    public final Loyalty loyalty;
    public final double total;
    public final double deductions;
    public final double deliveryCharge;
    public final double grandTotal;

    public LoyaltyApplyClickListener(PaymentActivity activity, Loyalty loyalty, double total, double deductions, double deliveryCharge, double grandTotal) {
        this.activity = activity;
        this.loyalty = loyalty;
        this.total = total;
        this.deductions = deductions;
        this.deliveryCharge = deliveryCharge;
        this.grandTotal = grandTotal;
    }

    @Override
    public void onClick(View view) {

        // When the balance's money value exceeds what is still owed, only the owed part is
        // converted. With total 50, deductions 10 and conversion "10", 40 × 10 gives 400 points;
        // otherwise the full point balance is used.
        double pointsUsed = loyalty.getAttributes().getCurrentBalanceAmount() > (total - deductions)
                ? (total - deductions) * Double.parseDouble(AuthState.INSTANCE.getLoyaltyProgram().getAttributes().getPointConversion())
                : loyalty.getAttributes().getCurrentBalance();

        // Truncation then an increment gives a ceiling for positive values, such as 402.5 becoming
        // 403, so the points cover the whole amount.
        activity.pointsToUse = (int) pointsUsed;

        // Round up to whole points
        activity.pointsToUse = activity.pointsToUse < pointsUsed
                ? activity.pointsToUse + 1 : activity.pointsToUse;

        activity.etPointsInput.setText(PriceFormatter2.localizeNumber(String.valueOf(activity.pointsToUse)));


        String message;
        // The comparison is exact, so this message appears only when deductions equal the grand
        // total while a delivery charge is set.
        if (deliveryCharge != 0 && (grandTotal - deductions) == 0) {
            message = AppCache.getInstance().translate("loyalty_used_only_on_items", "Sorry, loyalty points can only be used to pay on purchased items excluding delivery charge.");
        } else  if(loyalty.getAttributes().getCurrentBalanceAmount() > (grandTotal - deductions)){
            message = AppCache.getInstance().translate("points_maximum_limit",
                    "Sorry, the maximum points allowed to be used for this transaction is (x).")
                    .replace("(x)", String.valueOf((int) activity.pointsToUse));
        }else
            return;

        Toast toast = Toast.makeText(activity, message, Toast.LENGTH_SHORT);
        // The toast sits 80 dp above the bottom edge, converted to pixels for this screen.
        toast.setGravity(Gravity.BOTTOM, 0, MapMarkers.dpToPx(activity, 80));
        toast.show();


    }
}
