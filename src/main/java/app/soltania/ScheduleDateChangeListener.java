/*
 * Date-change listener for the schedule picker that copies the picker's current date into the
 * payment screen's scheduledDate, reading the picker rather than the callback arguments.
 */
package app.soltania;

import com.github.florent37.singledateandtimepicker.SingleDateAndTimePicker;
import com.ixravel.payment.views.PaymentActivity;

public final class ScheduleDateChangeListener implements SingleDateAndTimePicker.OnDateChangedListener {


    public final PaymentActivity activity;

    public ScheduleDateChangeListener(PaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDateChanged(String displayed, java.util.Date date) {
        this.activity.scheduledDate = this.activity.datePicker.getDate();
    }
}
