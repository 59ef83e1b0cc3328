/*
 * Date-set listener that ignores every picked date. Its single shared instance is created once in
 * the static initializer.
 */
package app.views.callbacks;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

public final class NoOpDateSetListener implements DatePickerDialog.OnDateSetListener {
    public static final NoOpDateSetListener instance;

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {

    }

    static {
        instance = new NoOpDateSetListener();
    }
}
