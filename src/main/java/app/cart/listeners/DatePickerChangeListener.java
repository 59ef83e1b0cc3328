/*
 * Copies a date picker's current value into a field of its owner when the picker reports a change.
 * classId 0 treats target as the CartFragment and stores the cart picker's date in
 * selectedDateTime. Any other value treats target as a PreMadeStep1Activity and stores that
 * activity's picker date in selectedDate.
 */
package app.cart.listeners;

import com.github.florent37.singledateandtimepicker.SingleDateAndTimePicker;
import com.ixravel.cart.views.CartFragment;
import com.ixravel.subscription.premade.views.PreMadeStep1Activity;

import app.splitinstall.CartBinding;
import kotlin.jvm.internal.Intrinsics;

public final class DatePickerChangeListener implements SingleDateAndTimePicker.OnDateChangedListener {
    // Selects which of the merged picker handlers runs
    public final int classId;
    public final Object target;

    public DatePickerChangeListener(Object target, int classId) {
        this.classId = classId;
        this.target = target;
    }

    @Override
    public final void onDateChanged(String displayed, java.util.Date date) {
        // Both branches ignore the callback's arguments and read getDate from the picker itself. A
        // target of the wrong type for its classId throws ClassCastException.
        switch (this.classId) {
            case 0:
                CartFragment fragment = (CartFragment) this.target;
                int defaultPosition = CartFragment.DEFAULT_POSITION;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                CartBinding cartBinding = fragment.binding;
                if (cartBinding != null) {
                    fragment.selectedDateTime = cartBinding.paymentSlidingPanel.datePicker.getDate();
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            default:
                PreMadeStep1Activity activity = (PreMadeStep1Activity) this.target;
                activity.selectedDate = activity.datePicker.getDate();
                return;
        }
    }
}
