/*
 * Stand-in for CalendarView of the CalendarView library (not served by any registry here), written from
 * the app's calls (activity/SignInActivity): a week-day bar over one month drawn by the MonthView
 * subclass that the layout names in the attribute month_view (its full class name; a plain attribute,
 * e.g. month_view="com.example.MyMonthView", so no attr resource is needed). Today is selected at start;
 * scrollToPre / scrollToNext page by month within the range and report the day then selected,
 * a tapped day in range is selected and reported, one out of range is reported as such;
 * setSchemeDate marks days (map keys are Calendar.toString()).
 */
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CalendarView extends LinearLayout {

    private final MonthView mMonthView;
    private int mMinYear = 1971, mMinMonth = 1, mMinDay = 1;
    private int mMaxYear = 2100, mMaxMonth = 12, mMaxDay = 31;
    private int mShowYear;
    private int mShowMonth;
    private Calendar mSelected;
    private Map<String, Calendar> mSchemes = new HashMap<>();
    private OnCalendarSelectListener mListener;

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        String monthViewClass = null;
        for (int i = 0; attrs != null && i < attrs.getAttributeCount(); i++) {
            if ("month_view".equals(attrs.getAttributeName(i))) {
                monthViewClass = attrs.getAttributeValue(i);
            }
        }
        if (monthViewClass == null) {
            throw new IllegalArgumentException("CalendarView needs month_view=\"<MonthView subclass>\" in its layout");
        }
        try {
            mMonthView = (MonthView) Class.forName(monthViewClass).getConstructor(Context.class).newInstance(context);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("month_view " + monthViewClass, e);
        }

        LinearLayout weekBar = new LinearLayout(context);
        for (String week : new String[]{"日", "一", "二", "三", "四", "五", "六"}) {
            TextView text = new TextView(context);
            text.setText(week);
            text.setGravity(Gravity.CENTER);
            text.setTextColor(Color.parseColor("#888888"));
            text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            weekBar.addView(text, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        addView(weekBar, new LayoutParams(LayoutParams.MATCH_PARENT,
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 36, getResources().getDisplayMetrics())));
        addView(mMonthView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        mSelected = day(getCurYear(), getCurMonth(), getCurDay());
        showMonth(getCurYear(), getCurMonth());
    }

    public int getCurYear() {
        return java.util.Calendar.getInstance().get(java.util.Calendar.YEAR);
    }

    public int getCurMonth() {
        return java.util.Calendar.getInstance().get(java.util.Calendar.MONTH) + 1;
    }

    public int getCurDay() {
        return java.util.Calendar.getInstance().get(java.util.Calendar.DAY_OF_MONTH);
    }

    public void setRange(int minYear, int minYearMonth, int minYearDay, int maxYear, int maxYearMonth, int maxYearDay) {
        mMinYear = minYear;
        mMinMonth = minYearMonth;
        mMinDay = minYearDay;
        mMaxYear = maxYear;
        mMaxMonth = maxYearMonth;
        mMaxDay = maxYearDay;
        mMonthView.invalidate();
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        mListener = listener;
    }

    public void setSchemeDate(Map<String, Calendar> schemes) {
        mSchemes = schemes == null ? new HashMap<String, Calendar>() : schemes;
        mMonthView.invalidate();
    }

    /** Shows the month before, if it is in the range. */
    public void scrollToPre() {
        int year = mShowMonth == 1 ? mShowYear - 1 : mShowYear;
        int month = mShowMonth == 1 ? 12 : mShowMonth - 1;
        if (year * 12 + month >= mMinYear * 12 + mMinMonth) {
            pageTo(year, month);
        }
    }

    /** Shows the month after, if it is in the range. */
    public void scrollToNext() {
        int year = mShowMonth == 12 ? mShowYear + 1 : mShowYear;
        int month = mShowMonth == 12 ? 1 : mShowMonth + 1;
        if (year * 12 + month <= mMaxYear * 12 + mMaxMonth) {
            pageTo(year, month);
        }
    }

    /** Shows the month and selects today in it, else its first day in range, and reports it. */
    private void pageTo(int year, int month) {
        int dayOfMonth = year == getCurYear() && month == getCurMonth() ? getCurDay() : 1;
        if (year == mMinYear && month == mMinMonth) {
            dayOfMonth = Math.max(dayOfMonth, mMinDay);
        }
        mSelected = day(year, month, dayOfMonth);
        showMonth(year, month);
        if (mListener != null) {
            mListener.onCalendarSelect(mSelected, false);
        }
    }

    void onDayClick(Calendar calendar) {
        if (!isInRange(calendar)) {
            if (mListener != null) {
                mListener.onCalendarOutOfRange(calendar);
            }
            return;
        }
        mSelected = day(calendar.getYear(), calendar.getMonth(), calendar.getDay());
        showMonth(calendar.getYear(), calendar.getMonth());
        if (mListener != null) {
            mListener.onCalendarSelect(mSelected, true);
        }
    }

    Calendar getScheme(Calendar calendar) {
        return mSchemes.get(calendar.toString());
    }

    boolean isSelected(Calendar calendar) {
        return mSelected != null && mSelected.toString().equals(calendar.toString());
    }

    private boolean isInRange(Calendar calendar) {
        int value = calendar.getYear() * 10000 + calendar.getMonth() * 100 + calendar.getDay();
        return value >= mMinYear * 10000 + mMinMonth * 100 + mMinDay
                && value <= mMaxYear * 10000 + mMaxMonth * 100 + mMaxDay;
    }

    /** Gives the month view the 42 days from the Sunday on or before the 1st. */
    private void showMonth(int year, int month) {
        mShowYear = year;
        mShowMonth = month;
        java.util.Calendar cursor = java.util.Calendar.getInstance();
        cursor.clear();
        cursor.set(year, month - 1, 1);
        cursor.add(java.util.Calendar.DAY_OF_MONTH, java.util.Calendar.SUNDAY - cursor.get(java.util.Calendar.DAY_OF_WEEK));
        List<Calendar> items = new ArrayList<>();
        for (int i = 0; i < 42; i++) {
            Calendar calendar = day(cursor.get(java.util.Calendar.YEAR), cursor.get(java.util.Calendar.MONTH) + 1,
                    cursor.get(java.util.Calendar.DAY_OF_MONTH));
            calendar.setCurrentMonth(calendar.getYear() == year && calendar.getMonth() == month);
            items.add(calendar);
            cursor.add(java.util.Calendar.DAY_OF_MONTH, 1);
        }
        mMonthView.setup(this, items);
    }

    private Calendar day(int year, int month, int dayOfMonth) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(dayOfMonth);
        calendar.setCurrentDay(year == getCurYear() && month == getCurMonth() && dayOfMonth == getCurDay());
        return calendar;
    }

    public interface OnCalendarSelectListener {
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }
}
