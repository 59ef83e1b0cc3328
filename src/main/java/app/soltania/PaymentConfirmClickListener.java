/*
 * Routes the main payment-screen actions by option: placing the order, refreshing the payment
 * selection, toggling Mukafaa entry, or choosing card on delivery or pickup. Placing the order
 * needs a payment type other than NONE or payment by points; it then submits an immediate order
 * stamped with the current UTC time, or a scheduled one parsed from the chosen day and time. After
 * either submission path, payment info is logged to analytics, and analytics errors are caught so
 * they cannot disturb the order flow. The other options update AppCache and the tile outlines on
 * the activity.
 */
package app.soltania;

import android.graphics.Color;
import android.view.View;
import android.widget.Toast;

import com.ixravel.payment.views.PaymentActivity;
import com.ixravel.solosdk.api.models.objects.OrderType;
import com.ixravel.solosdk.api.models.objects.PaymentType;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import config.AnalyticsManager;
import app.cache.AppCache;
import app.cache.OrderAnalytics;
import app.events.EventTask;
import kotlin.jvm.internal.Intrinsics;

public final class PaymentConfirmClickListener implements View.OnClickListener {


    public final PaymentActivity activity;
    public final int option;

    public PaymentConfirmClickListener(PaymentActivity activity, int option) {
        this.option = option;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (option) {
            case 0:
                // Without points or a chosen payment type, control falls to the
                // select_payment_method toast.
                if (activity.presenter.isPaidWithPoints() || AppCache.getInstance().getOrderPayment() != PaymentType.NONE) {
                    if (!activity.isScheduled) {
                        activity.showLoadingDialog();
                        // The timestamp uses English digits and the GMT+0 zone, such as
                        // "yyyy-MM-dd HH:mm" in 24-hour form, whatever the device locale.
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ENGLISH);
                        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT+0"));
                        String format = simpleDateFormat.format(new Date());
                        // prepareOrder must run before the submit call that sends the order.
                        activity.presenter.prepareOrder();
                        activity.presenter.submitOrder(false, format);
                    } else {
                        try {
                            activity.showLoadingDialog();
                            Calendar instance = Calendar.getInstance();
                            Calendar instance2 = Calendar.getInstance();
                            // The stored day and a 12-hour time with an AM or PM marker are joined
                            // with a space; the pattern must match both halves or parse throws.
                            SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("yyyy-MM-dd h:mm a", Locale.ENGLISH);
                            // instance holds the current time and instance2 the chosen slot,
                            // passed in that order.
                            instance2.setTime(simpleDateFormat2.parse(activity.scheduledDay + " " + activity.scheduledDayValue));
                            activity.presenter.prepareOrder();
                            activity.presenter.submitScheduledOrder(instance, instance2, false);
                        } catch (ParseException e) {
                            e.printStackTrace();
                            int defaultScheduleDeliveryTime = AppCache.getInstance().getConcept().getDefaultScheduleDeliveryTime();
                            if (defaultScheduleDeliveryTime == 0) {
                                // A configured lead time of 0 is shown as 1 minute in the message.
                                defaultScheduleDeliveryTime = 1;
                            }
                            activity.showMessage(AppCache.getInstance().translate("minimum_scheduled_order", "Unable to process order, scheduled order is allowed minimum of (x) min from current time.").replace("(x)", "" + defaultScheduleDeliveryTime));
                            activity.dismissDialogs();
                        }
                    }
                    // This block runs after either branch, including after a failed parse.
                    try {
                           OrderAnalytics.instance.logAddPaymentInfo(activity,activity.presenter.getCart(),activity.totalAmount);
                            String paymentType = AppCache.getInstance().getOrderPayment().getValue();
                            Intrinsics.checkNotNullParameter(paymentType, "paymentType");
                            AnalyticsManager instance = AnalyticsManager.getInstance();
                            Intrinsics.checkNotNullExpressionValue(instance, "getInstance()");
                            // The event is queued on the analytics executor, so logging does not
                            // block the click handler.
                            instance.getExecutor().execute(new EventTask(instance, activity, paymentType, 4));
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                    return;
                }
                // A duration of 0 is Toast.LENGTH_SHORT.
                Toast.makeText(activity, AppCache.getInstance().translate("select_payment_method"), 0).show();
                return;
            case 1:
                activity.refreshPaymentSelection();
                return;
            case 2:
                // Mukafaa entry can be toggled only while Mukafaa is not yet applied; toggling
                // resets the payment type to NONE.
                if (!activity.presenter.isMukafaaApplied()) {
                    AppCache.getInstance().setOrderPayment(PaymentType.NONE);
                    activity.mukafaaActive = !activity.mukafaaActive;
                    activity.updateMukafaaVisibility(activity.mukafaaActive, true);
                    return;
                }
                return;
            default:
                // The payment type depends on the order type: card on delivery for delivery orders
                // and card on pickup for all others.
                if (AppCache.getInstance().getOrderType() == OrderType.DELIVERY) {
                    AppCache.getInstance().setOrderPayment(PaymentType.CARD_ON_DELIVERY);
                } else {
                    AppCache.getInstance().setOrderPayment(PaymentType.CARD_ON_PICKUP);
                }
                activity.codPaymentCard.setStrokeColor(Color.parseColor(AppCache.getInstance().getColorMain()));
                // The other tiles are cleared only when their has-flag is set.
                if (activity.hasCashPayment) {
                    activity.cashPaymentCard.setStrokeColor(0);
                }
                if (activity.hasCardPayment) {
                    activity.cardPaymentCard.setStrokeColor(0);
                }
                // As with card payment, the Mukafaa amount is cleared, and the Mukafaa controls
                // are hidden unless Mukafaa is already applied.
                activity.presenter.setMukafaaAmount(0.0);
                if (activity.presenter.isMukafaaApplied()) {
                    activity.mukafaaPayment.setStrokeColor(Color.parseColor(AppCache.getInstance().getColorMain()));
                } else {
                    activity.mukafaaPayment.setStrokeColor(0);
                    activity.mukafaaNumbers.setVisibility(View.GONE);
                    activity.mukafaaActive = false;
                    activity.requestOTP.setVisibility(View.GONE);
                    activity.placeOrder.setVisibility(View.VISIBLE);
                }
                return;
        }
    }
}
