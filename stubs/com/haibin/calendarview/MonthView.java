/*
 * Stand-in for MonthView of the CalendarView library (not served by any registry here), written from the
 * app's calls (view/CalendarMonthView extends it): draws one month as a grid of 6 weeks x 7 days
 * (Sunday first) through the hooks a subclass overrides, with the paints and cell sizes it reads, and
 * passes a tapped day to its CalendarView.
 * Per draw: onPreviewHook() once; per cell onLoopStart, then onDrawSelected for the selected day (its
 * result says whether the mark is drawn too) or onDrawScheme for a marked day, then onDrawText.
 */
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public abstract class MonthView extends View {

    protected Paint mCurMonthTextPaint = new Paint();
    protected Paint mOtherMonthTextPaint = new Paint();
    protected Paint mSchemeTextPaint = new Paint();
    protected Paint mCurDayTextPaint = new Paint();
    protected Paint mSchemePaint = new Paint();
    protected Paint mSelectedPaint = new Paint();
    protected int mItemWidth;
    protected int mItemHeight;
    protected float mTextBaseLine;

    private CalendarView mCalendarView;
    private final List<Calendar> mItems = new ArrayList<>();

    public MonthView(Context context) {
        super(context);
        // Text size and colours are fixed here, where the library takes them from the
        // CalendarView's attributes.
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15, getResources().getDisplayMetrics());
        textPaint(mCurMonthTextPaint, "#333333", textSize);
        textPaint(mOtherMonthTextPaint, "#CCCCCC", textSize);
        textPaint(mSchemeTextPaint, "#FFFFFF", textSize);
        textPaint(mCurDayTextPaint, "#D81B60", textSize);
        mCurDayTextPaint.setFakeBoldText(true);
        mSchemePaint.setAntiAlias(true);
        mSchemePaint.setStyle(Paint.Style.FILL);
        mSchemePaint.setColor(Color.parseColor("#FF8FCE"));
        mSelectedPaint.setAntiAlias(true);
        mSelectedPaint.setStyle(Paint.Style.FILL);
        mSelectedPaint.setColor(Color.parseColor("#FFD54F"));
    }

    private static void textPaint(Paint paint, String color, float textSize) {
        paint.setAntiAlias(true);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(Color.parseColor(color));
        paint.setTextSize(textSize);
    }

    /** Shows the given month's 42 days. */
    void setup(CalendarView calendarView, List<Calendar> items) {
        mCalendarView = calendarView;
        mItems.clear();
        mItems.addAll(items);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY
                ? MeasureSpec.getSize(heightMeasureSpec)
                : (int) (6 * TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, getResources().getDisplayMetrics()));
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), height);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mItemWidth = w / 7;
        mItemHeight = h / 6;
        Paint.FontMetrics metrics = mCurMonthTextPaint.getFontMetrics();
        mTextBaseLine = mItemHeight / 2f - (metrics.ascent + metrics.descent) / 2f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        onPreviewHook();
        for (int i = 0; i < mItems.size(); i++) {
            Calendar calendar = mItems.get(i);
            int x = (i % 7) * mItemWidth;
            int y = (i / 7) * mItemHeight;
            onLoopStart(x, y);
            Calendar scheme = mCalendarView.getScheme(calendar);
            boolean hasScheme = scheme != null;
            boolean isSelected = mCalendarView.isSelected(calendar);
            boolean drawScheme = hasScheme;
            if (isSelected) {
                drawScheme = onDrawSelected(canvas, calendar, x, y, hasScheme) && hasScheme;
            }
            if (drawScheme) {
                // A colour of 0 leaves the paint at the last colour set here, where the library
                // falls back to its theme scheme colour.
                if (scheme.getSchemeColor() != 0) {
                    mSchemePaint.setColor(scheme.getSchemeColor());
                }
                onDrawScheme(canvas, calendar, x, y);
            }
            onDrawText(canvas, calendar, x, y, hasScheme, isSelected);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && mItemWidth > 0 && mItemHeight > 0) {
            int column = Math.min((int) (event.getX() / mItemWidth), 6);
            int row = Math.min((int) (event.getY() / mItemHeight), 5);
            int index = row * 7 + column;
            if (index >= 0 && index < mItems.size()) {
                mCalendarView.onDayClick(mItems.get(index));
            }
            performClick();
        }
        return true;
    }

    /** Called once before the cells are drawn, after mItemWidth / mItemHeight are known. */
    protected abstract void onPreviewHook();

    /** Called before each cell is drawn. */
    protected abstract void onLoopStart(int x, int y);

    /** Draws the selected day's background; returns whether its mark is drawn as well. */
    protected abstract boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme);

    /** Draws a marked day's background. */
    protected abstract void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y);

    /** Draws the day's text. */
    protected abstract void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected);
}
