/*
 * Custom month grid for the calendar library's MonthView: the selected day gets a blurred circle,
 * a day with a scheme gets a pink filled circle, and every day's number is drawn over it with a
 * paint chosen by its state.
 */
package com.school.finlabedu.view;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.MonthView;

public class CalendarMonthView extends MonthView {
    private int mRadius;

    public CalendarMonthView(Context context) {
        super(context);

        // BlurMaskFilter is not drawn under hardware acceleration, so the view switches to a
        // software layer; the SOLID blur of radius 25 gives the selected circle a soft outer glow.
        setLayerType(View.LAYER_TYPE_SOFTWARE, mSelectedPaint);
        mSelectedPaint.setMaskFilter(new BlurMaskFilter(25, BlurMaskFilter.Blur.SOLID));

        setLayerType(View.LAYER_TYPE_SOFTWARE, mSchemePaint);
        mSchemePaint.setColor(Color.parseColor("#FF8FCE"));
        mSchemePaint.setStyle(Paint.Style.FILL);
    }

    @Override
    protected void onPreviewHook() {
        // Two fifths of the smaller cell side, dividing first in integers: for a 90 by 64 cell, 64
        // / 5 = 12, times 2 = 24.
        mRadius = Math.min(mItemWidth, mItemHeight) / 5 * 2;
    }

    @Override
    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {
        int cx = x + mItemWidth / 2;
        int cy = y + mItemHeight / 2;
        canvas.drawCircle(cx, cy, mRadius, mSelectedPaint);
        return true;
    }

    @Override
    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y) {
        int cx = x + mItemWidth / 2;
        int cy = y + mItemHeight / 2;

        mSchemePaint.setColor(Color.parseColor("#FF8FCE"));
        canvas.drawCircle(cx, cy, mRadius, mSchemePaint);
    }

    @Override
    protected void onLoopStart(int x, int y) {

    }

    @Override
    protected void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {

            int cx = x + mItemWidth / 2;
            float top = y + mTextBaseLine;


            if (hasScheme) {
                // The current day's paint takes priority, then days of this month use the scheme
                // or normal month paint, and days from neighbouring months the other-month paint.
                canvas.drawText(String.valueOf(calendar.getDay()),
                        cx,
                        top,
                        calendar.isCurrentDay() ? mCurDayTextPaint :
                                calendar.isCurrentMonth() ? mSchemeTextPaint : mOtherMonthTextPaint);
            } else {
                canvas.drawText(String.valueOf(calendar.getDay()), cx, top,
                        calendar.isCurrentDay() ? mCurDayTextPaint :
                                calendar.isCurrentMonth() ? mCurMonthTextPaint : mOtherMonthTextPaint);
            }
    }
}
