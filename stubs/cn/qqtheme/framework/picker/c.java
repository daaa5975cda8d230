/* Stand-in for AndroidPicker's DatePicker (cn.qqtheme, not served), year-month mode (1) only:
 * a year wheel and a month wheel within the range; confirm reports year and month (two digits),
 * cancel reports the cancel. */
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.widget.NumberPicker;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class c extends WheelPicker {
    public static final int YEAR_MONTH = 1;

    /** Year-month pick listener (OnYearMonthPickListener). */
    public interface f {
        void a(String year, String month);
    }

    /** Cancel listener. */
    public interface a {
        void onCancel();
    }

    private int startYear = 1970, startMonth = 1, endYear = 2100, endMonth = 12;
    private int selectedYear, selectedMonth;
    private f pickListener;
    private a cancelListener;
    private NumberPicker yearWheel, monthWheel;

    public c(Activity activity, int mode) {
        super(activity);
        // Any mode other than year-month throws in this stub, unlike AndroidPicker's DatePicker,
        // which also offers year-month-day and month-day modes.
        if (mode != YEAR_MONTH) {
            throw new IllegalArgumentException("only the year-month mode (1) is supported");
        }
        Calendar now = Calendar.getInstance();
        selectedYear = now.get(Calendar.YEAR);
        selectedMonth = now.get(Calendar.MONTH) + 1;
    }

    /** Range start (the day is not shown in this mode). */
    public void c(int year, int month, int day) {
        startYear = year;
        startMonth = month;
    }

    /** Range end (the day is not shown in this mode). */
    public void d(int year, int month, int day) {
        endYear = year;
        endMonth = month;
    }

    /** Preselects year and month. */
    public void h(int year, int month) {
        selectedYear = year;
        selectedMonth = month;
    }

    public void a(f listener) {
        pickListener = listener;
    }

    public void a(a listener) {
        cancelListener = listener;
    }

    @Override
    protected List<NumberPicker> makeWheels() {
        yearWheel = newWheel(activity);
        monthWheel = newWheel(activity);
        monthWheel.setFormatter(new NumberPicker.Formatter() {
            @Override
            public String format(int value) {
                return two(value);
            }
        });
        yearWheel.setMinValue(startYear);
        yearWheel.setMaxValue(endYear);
        yearWheel.setValue(Math.max(startYear, Math.min(selectedYear, endYear)));
        yearWheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                setMonthRange(monthWheel.getValue());
            }
        });
        setMonthRange(selectedMonth);
        return Arrays.asList(yearWheel, monthWheel);
    }

    /** Months of the chosen year that lie within the range. */
    private void setMonthRange(int month) {
        int year = yearWheel.getValue();
        int min = year == startYear ? startMonth : 1;
        int max = year == endYear ? endMonth : 12;
        monthWheel.setMinValue(1);
        monthWheel.setMaxValue(max);
        monthWheel.setMinValue(min);
        monthWheel.setValue(Math.max(min, Math.min(month, max)));
    }

    @Override
    protected void onSubmit() {
        selectedYear = yearWheel.getValue();
        selectedMonth = monthWheel.getValue();
        if (pickListener != null) {
            pickListener.a(String.valueOf(selectedYear), two(selectedMonth));
        }
    }

    @Override
    protected void onCancel() {
        if (cancelListener != null) {
            cancelListener.onCancel();
        }
    }

    private static String two(int value) {
        return String.format(Locale.US, "%02d", value);
    }
}
