// Stand-in for the picker library com.bigkoo.pickerview (not served): a date and time picker.
package com.bigkoo.pickerview.view;

import android.view.View;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Wheels for year, month, day, hour, minute and second (options.type says which show). Submit
 * hands the chosen time, kept inside the range, to OnTimeSelectListener and closes the picker.
 */
public class TimePickerView extends BasePickerView {
    private static final int YEAR = 0, MONTH = 1, DAY = 2, HOUR = 3, MINUTE = 4, SECOND = 5;

    private final WheelView[] wheels = new WheelView[6];
    private final int firstYear;

    public TimePickerView(PickerOptions options) {
        super(options);
        contentView = defaultLayout(wheels);
        Calendar date = clamp(options.date != null ? (Calendar) options.date.clone() : Calendar.getInstance());
        firstYear = options.startDate != null ? options.startDate.get(Calendar.YEAR) : 1900;
        int lastYear = options.endDate != null ? options.endDate.get(Calendar.YEAR) : 2100;
        fill(YEAR, firstYear, lastYear, date.get(Calendar.YEAR));
        // Month always spans 1 to 12 and day the whole month, unlike the library, which narrows
        // both at the edges of the start and end dates; here a pick outside the range is replaced
        // by startDate or endDate in onSubmit, so choosing January of the start year when the
        // range starts in March submits startDate.
        fill(MONTH, 1, 12, date.get(Calendar.MONTH) + 1);
        fill(DAY, 1, date.getActualMaximum(Calendar.DAY_OF_MONTH), date.get(Calendar.DAY_OF_MONTH));
        fill(HOUR, 0, 23, date.get(Calendar.HOUR_OF_DAY));
        fill(MINUTE, 0, 59, date.get(Calendar.MINUTE));
        fill(SECOND, 0, 59, date.get(Calendar.SECOND));
        wheels[YEAR].setOnValueChangedListener((picker, oldVal, newVal) -> refreshDays());
        wheels[MONTH].setOnValueChangedListener((picker, oldVal, newVal) -> refreshDays());
        for (int i = 0; i < wheels.length; i++) {
            wheels[i].setVisibility(options.type[i] ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    protected void onSubmit(View submitView) {
        Calendar chosen = clamp(selected());
        if (options.timeSelectListener != null) {
            options.timeSelectListener.onTimeSelect(chosen.getTime(), submitView);
        }
        dismiss();
    }

    private Calendar selected() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(firstYear + wheels[YEAR].getCurrentItem(), wheels[MONTH].getCurrentItem(), 1,
                wheels[HOUR].getCurrentItem(), wheels[MINUTE].getCurrentItem(), wheels[SECOND].getCurrentItem());
        calendar.set(Calendar.DAY_OF_MONTH, Math.min(wheels[DAY].getCurrentItem() + 1,
                calendar.getActualMaximum(Calendar.DAY_OF_MONTH)));
        return calendar;
    }

    /** The day wheel follows the chosen month's length. */
    private void refreshDays() {
        Calendar month = Calendar.getInstance();
        month.clear();
        month.set(firstYear + wheels[YEAR].getCurrentItem(), wheels[MONTH].getCurrentItem(), 1);
        int day = wheels[DAY].getCurrentItem() + 1;
        int days = month.getActualMaximum(Calendar.DAY_OF_MONTH);
        fill(DAY, 1, days, Math.min(day, days));
    }

    private Calendar clamp(Calendar calendar) {
        if (options.startDate != null && calendar.before(options.startDate)) {
            return (Calendar) options.startDate.clone();
        }
        if (options.endDate != null && calendar.after(options.endDate)) {
            return (Calendar) options.endDate.clone();
        }
        return calendar;
    }

    private void fill(int wheel, int from, int to, int value) {
        List<Integer> items = new ArrayList<>();
        for (int i = from; i <= to; i++) {
            items.add(i);
        }
        fillWheel(wheels[wheel], options.labels[wheel], items);
        wheels[wheel].setCurrentItem(value - from);
    }
}
