/*
 * Holds the eight views of the cart's scheduling panel, handed in already found by whoever builds
 * the binding. The panel pairs a calendar for the day with a date-and-time picker and adds a
 * title, labels, and cancel and confirm controls, all kept as public final fields. Callers read
 * the fields directly to wire up the panel.
 */
package cartbinding;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import com.github.florent37.singledateandtimepicker.SingleDateAndTimePicker;
import com.google.android.material.button.MaterialButton;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

/** The views of the cart's schedule panel (fragment_cart's payment_sliding_panel). */
public final class SchedulePanelBinding {
    public final CardView calendarCard;
    public final MaterialCalendarView calendarView;
    public final AppCompatTextView cancelButton;
    public final MaterialButton confirmButton;
    public final SingleDateAndTimePicker datePicker;
    public final AppCompatTextView pickADayLabel;
    public final AppCompatTextView pickATimeLabel;
    public final AppCompatTextView slidingTitle;

    /**
     * Stores each argument as given without lookup or checks, so the caller must supply the views
     * in this exact order, and any null passed stays null in its field.
     */
    public SchedulePanelBinding(CardView calendarCard, MaterialCalendarView calendarView, AppCompatTextView cancelButton, MaterialButton confirmButton, SingleDateAndTimePicker datePicker, AppCompatTextView pickADayLabel, AppCompatTextView pickATimeLabel, AppCompatTextView slidingTitle) {
        this.calendarCard = calendarCard;
        this.calendarView = calendarView;
        this.cancelButton = cancelButton;
        this.confirmButton = confirmButton;
        this.datePicker = datePicker;
        this.pickADayLabel = pickADayLabel;
        this.pickATimeLabel = pickATimeLabel;
        this.slidingTitle = slidingTitle;
    }
}
