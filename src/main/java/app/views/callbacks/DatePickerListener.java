/*
 * Handles the date dialog's confirm button. It copies the picked date into the shared Calendar,
 * writes it to the activity's date-of-birth field as MM/dd/yy and closes the dialog.
 */
package app.views.callbacks;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.widget.DatePicker;

import com.ixravel.account.views.EditProfileActivity;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public final class DatePickerListener implements DialogInterface.OnClickListener {
    public final EditProfileActivity activity;
    public final DatePickerDialog datePickerDialog;
    public final Calendar calendar;

    public DatePickerListener(EditProfileActivity activity, DatePickerDialog datePickerDialog, Calendar calendar) {
        this.activity = activity;
        this.datePickerDialog = datePickerDialog;
        this.calendar = calendar;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        DatePicker datePicker = datePickerDialog.getDatePicker();
        // Only the year, month and day change; the calendar's time fields keep their values.
        // DatePicker and Calendar both count months from zero, so no offset is needed.
        calendar.set(Calendar.YEAR, datePicker.getYear());
        calendar.set(Calendar.MONTH, datePicker.getMonth());
        calendar.set(Calendar.DAY_OF_MONTH, datePicker.getDayOfMonth());

        // Example: 5 March 1990 formats as 03/05/90.
        DateFormat dateFormat = new SimpleDateFormat("MM/dd/yy",
                Locale.getDefault());
        activity.dateOfBirth.setText(dateFormat.format(calendar.getTime()));
        dialogInterface.dismiss();
    }
}
