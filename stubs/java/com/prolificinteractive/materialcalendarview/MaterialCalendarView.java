package com.prolificinteractive.materialcalendarview;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.threeten.bp.LocalDate;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.format.DayNameProvider;

/**
 * A calendar (material-calendarview 2, not on Maven Central): a replacement that lists the days
 * between its minimum and maximum date (the selected day's month without them), each decorated by
 * the decorators and selectable by a tap unless a decorator disabled it.
 */
public class MaterialCalendarView extends LinearLayout {
    public static final int SHOW_OTHER_MONTHS = 2;

    private final List<DayViewDecorator> decorators = new ArrayList<>();
    private OnDateSelectedListener listener;
    private CalendarDay selected;
    private CalendarDay minimum;
    private CalendarDay maximum;
    private DayNameProvider weekDayFormatter;
    private int dateTextAppearance;

    public MaterialCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public final class StateBuilder {
        public StateBuilder setMinimumDate(CalendarDay day) {
            minimum = day;
            return this;
        }

        public StateBuilder setMaximumDate(CalendarDay day) {
            maximum = day;
            return this;
        }

        public void commit() {
            render();
        }
    }

    public final class State {
        public StateBuilder edit() {
            return new StateBuilder();
        }
    }

    public State state() {
        return new State();
    }

    public void setOnDateChangedListener(OnDateSelectedListener listener) {
        this.listener = listener;
    }

    public void setSelectedDate(LocalDate date) {
        selected = CalendarDay.from(date);
        render();
    }

    public CalendarDay getSelectedDate() {
        return selected;
    }

    /**
     * Does nothing here; the library shows or hides days of neighbouring months by this flag.
     */
    public void setShowOtherDates(int showOtherDates) {
    }

    /**
     * This arrow setter, the other arrow setter and the header and week-day text appearances are
     * ignored here, unlike the library, which applies them to its header and grid.
     */
    public void setLeftArrow(int icon) {
    }

    public void setRightArrow(int icon) {
    }

    public void setDateTextAppearance(int resourceId) {
        dateTextAppearance = resourceId;
        render();
    }

    public void setHeaderTextAppearance(int resourceId) {
    }

    public void setWeekDayTextAppearance(int resourceId) {
    }

    public void setWeekDayFormatter(DayNameProvider formatter) {
        weekDayFormatter = formatter;
        render();
    }

    public void addDecorators(DayViewDecorator... added) {
        decorators.addAll(Arrays.asList(added));
        render();
    }

    public void invalidateDecorators() {
        render();
    }

    private void render() {
        removeAllViews();
        LocalDate first = minimum != null ? minimum.getDate()
                : (selected != null ? selected.getDate() : LocalDate.now()).withDayOfMonth(1);
        LocalDate last = maximum != null ? maximum.getDate() : first.plusMonths(1).minusDays(1);
        for (LocalDate date = first; !date.isAfter(last); date = date.plusDays(1)) {
            CalendarDay day = CalendarDay.from(date);
            DayViewFacade facade = new DayViewFacade();
            for (DayViewDecorator decorator : decorators) {
                if (decorator.shouldDecorate(day)) {
                    decorator.decorate(facade);
                }
            }
            TextView cell = new TextView(getContext());
            if (dateTextAppearance != 0) {
                cell.setTextAppearance(dateTextAppearance);
            }
            String name = weekDayFormatter == null ? date.getDayOfWeek().toString() : weekDayFormatter.formatDayOfWeek(date.getDayOfWeek()).toString();
            SpannableString text = new SpannableString(name + " " + date.getDayOfMonth());
            for (Object span : facade.spans) {
                text.setSpan(span, 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            cell.setText(text);
            cell.setBackground(day.equals(selected) && facade.selection != null ? facade.selection : facade.background);
            cell.setEnabled(!facade.disabled);
            cell.setSelected(day.equals(selected));
            cell.setOnClickListener(v -> {
                selected = day;
                render();
                if (listener != null) {
                    listener.onDateSelected(this, day, true);
                }
            });
            addView(cell);
        }
    }
}
