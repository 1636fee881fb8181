/*
 * Draws a full-circle track with backPaint, then an arc with progressPaint on top. The arc sweeps
 * progress percent of 360 degrees, clockwise from the top. setProgress clamps the value and calls
 * invalidate, which schedules onDraw. onDraw fits the largest square inside the padding and
 * centres it in the view.
 */
package com.school.finlabedu.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

/**
 * 圆环进度（测试报告中的正确率），进度从顶部开始顺时针绘制
 */
public class CircularProgressView extends View {

    private Paint backPaint;
    private Paint progressPaint;
    private RectF rectF = new RectF();
    // 进度 0-100
    private int progress;

    public CircularProgressView(Context context) {
        this(context, null);
    }

    public CircularProgressView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircularProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 8dp converted to pixels. Both paints use it, and onDraw insets the ring by half of it.
        float strokeWidth = 8 * context.getResources().getDisplayMetrics().density;
        backPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        backPaint.setStyle(Paint.Style.STROKE);
        backPaint.setStrokeWidth(strokeWidth);
        backPaint.setColor(Color.parseColor("#EEEEEE"));
        progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(strokeWidth);
        // Only the progress arc gets round ends; the track stays a plain ring.
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(Color.parseColor("#F8C700"));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float half = progressPaint.getStrokeWidth() / 2;
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(), getHeight() - getPaddingTop() - getPaddingBottom());
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - size) / 2;
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - size) / 2;
        // Insetting by half the stroke keeps the whole stroke inside the square. Example: a
        // 200x120 view, no padding, 16px stroke gives size 120, left 40, top 0, rect (48, 8, 152,
        // 112).
        rectF.set(left + half, top + half, left + size - half, top + size - half);
        canvas.drawArc(rectF, 0, 360, false, backPaint);
        // -90 degrees is the top; progress 75 sweeps 360 * 75 / 100 = 270 degrees.
        canvas.drawArc(rectF, -90, 360f * progress / 100, false, progressPaint);
    }

    public int getProgress() {
        return progress;
    }

    /**
     * 设置进度 0-100
     */
    public void setProgress(int progress) {
        // Out-of-range values are clamped: 150 becomes 100 and -5 becomes 0.
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }
}
