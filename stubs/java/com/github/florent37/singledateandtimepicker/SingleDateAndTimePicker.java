package com.github.florent37.singledateandtimepicker;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Replacement for the date and time picker library (not served from Maven Central): a time-of-day
 * picker (hour, minute and, in 12-hour mode, AM/PM wheels) on the default date's day, kept between
 * a minimum and a maximum date; listeners hear of each change.
 */
public class SingleDateAndTimePicker extends LinearLayout {
    public interface OnDateChangedListener {
        void onDateChanged(String displayed, Date date);
    }

    private final NumberPicker hours;
    private final NumberPicker minutes;
    private final NumberPicker amPm;
    private final List<OnDateChangedListener> listeners = new ArrayList<>();
    private final Calendar day = Calendar.getInstance();
    private Locale locale = Locale.getDefault();
    private boolean isAmPm;
    private Date minDate;
    private Date maxDate;

    /**
     * Reads none of the library's picker attributes from the layout, so text size, colours and
     * display flags must be set in code.
     */
    public SingleDateAndTimePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        hours = wheel(0, 23);
        minutes = wheel(0, 59);
        amPm = wheel(0, 1);
        amPm.setDisplayedValues(new String[]{"AM", "PM"});
        setIsAmPm(false);
        show(day.getTime());
    }

    private NumberPicker wheel(int min, int max) {
        NumberPicker picker = new NumberPicker(getContext());
        picker.setMinValue(min);
        picker.setMaxValue(max);
        picker.setOnValueChangedListener((p, oldValue, newValue) -> changed());
        addView(picker, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        return picker;
    }

    /** The chosen time on the picker's day, within the minimum and maximum dates. */
    public Date getDate() {
        Calendar calendar = (Calendar) day.clone();
        int hour = isAmPm ? hours.getValue() % 12 + 12 * amPm.getValue() : hours.getValue();
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minutes.getValue());
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        Date date = calendar.getTime();
        if (minDate != null && date.before(minDate)) {
            return minDate;
        }
        return maxDate != null && date.after(maxDate) ? maxDate : date;
    }

    private void show(Date date) {
        day.setTime(date);
        int hour = day.get(Calendar.HOUR_OF_DAY);
        hours.setValue(isAmPm ? (hour % 12 == 0 ? 12 : hour % 12) : hour);
        amPm.setValue(hour < 12 ? 0 : 1);
        minutes.setValue(day.get(Calendar.MINUTE));
    }

    private void changed() {
        Date date = getDate();
        String displayed = new SimpleDateFormat(isAmPm ? "hh:mm a" : "HH:mm", locale).format(date);
        for (OnDateChangedListener listener : new ArrayList<>(listeners)) {
            listener.onDateChanged(displayed, date);
        }
    }

    public void addOnDateChangedListener(OnDateChangedListener listener) {
        listeners.add(listener);
    }

    public void setDefaultDate(Date date) {
        show(date);
    }

    public void setMinDate(Date date) {
        minDate = date;
    }

    public void setMaxDate(Date date) {
        maxDate = date;
    }

    public void setIsAmPm(boolean isAmPm) {
        Date date = getDate();
        this.isAmPm = isAmPm;
        hours.setMinValue(isAmPm ? 1 : 0);
        hours.setMaxValue(isAmPm ? 12 : 23);
        amPm.setVisibility(isAmPm ? VISIBLE : GONE);
        show(date);
    }

    public void setCustomLocale(Locale locale) {
        this.locale = locale;
    }

    /** The day, month and year are the default date's: this picker shows no wheels for them. */
    public void setDisplayDays(boolean display) {
    }

    public void setDisplayMonths(boolean display) {
    }

    public void setDisplayYears(boolean display) {
    }

    public void setSelectorColor(int color) {
        setBackgroundResource(color);
    }

    public void setTextSize(int size) {
        for (NumberPicker picker : new NumberPicker[]{hours, minutes, amPm}) {
            picker.setTextSize(size);
        }
    }

    public void setTextColor(int color) {
        for (NumberPicker picker : new NumberPicker[]{hours, minutes, amPm}) {
            picker.setTextColor(color);
        }
    }

    /** The chosen values show in this colour: the wheels draw every value in one colour, so all. */
    public void setSelectedTextColor(int color) {
        setTextColor(color);
    }

    /**
     * Ignored here; the library applies the typeface to its wheels.
     */
    public void setTypeface(Typeface typeface) {
    }
}
