/*
 * Extends the JzvdStd player with a speed label inserted in the bottom bar. Tapping the label
 * steps speedIndex through SPEEDS and applies the new rate at once. onStatePlaying applies it
 * again when playback starts or resumes, because applySpeed does nothing unless the player is
 * playing. speedIndex belongs to this view, so the chosen speed carries across pause and resume.
 */
package com.school.finlabedu.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jzvd.JzvdStd;

/**
 * 课程播放器：在底部控制栏增加倍速按钮，点击依次切换 1.0X / 1.25X / 1.5X / 2.0X
 */
public class JzvdStdSpeed extends JzvdStd {

    /**
     * SPEEDS and SPEED_TEXTS are parallel arrays, both indexed by speedIndex, and must keep the
     * same length and order.
     */
    private static final float[] SPEEDS = {1.0f, 1.25f, 1.5f, 2.0f};
    private static final String[] SPEED_TEXTS = {"1.0X", "1.25X", "1.5X", "2.0X"};

    // 封面图
    public ImageView posterImageView;
    private TextView tvSpeed;
    private int speedIndex;

    public JzvdStdSpeed(Context context) {
        super(context);
    }

    public JzvdStdSpeed(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void init(Context context) {
        super.init(context);
        // posterImageView is the library's thumbImageView under another name, not a separate view.
        posterImageView = thumbImageView;
        tvSpeed = new TextView(context);
        tvSpeed.setText(SPEED_TEXTS[speedIndex]);
        tvSpeed.setTextColor(Color.WHITE);
        tvSpeed.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        tvSpeed.setGravity(Gravity.CENTER);
        int padding = (int) (8 * context.getResources().getDisplayMetrics().density);
        tvSpeed.setPadding(padding, 0, padding, 0);
        tvSpeed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Wraps around: from index 3 (2.0X), (3 + 1) % 4 gives 0 (1.0X).
                speedIndex = (speedIndex + 1) % SPEEDS.length;
                tvSpeed.setText(SPEED_TEXTS[speedIndex]);
                applySpeed();
            }
        });
        // 放在全屏按钮前面
        int index = bottomContainer.indexOfChild(fullscreenButton);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // indexOfChild returns -1 when fullscreenButton is not in bottomContainer; the label is
        // then appended at the end.
        bottomContainer.addView(tvSpeed, index < 0 ? bottomContainer.getChildCount() : index, params);
    }

    /**
     * 每次开始（或继续）播放时使用当前倍速（新的播放器默认为 1.0X）
     */
    @Override
    public void onStatePlaying() {
        super.onStatePlaying();
        if (speedIndex != 0) {
            applySpeed();
        }
    }

    // 暂停时不设置（设置倍速会让播放器继续播放），在继续播放时再设置
    private void applySpeed() {
        // setSpeed is only tried on API 23 or later, with a mediaInterface, while in
        // STATE_PLAYING. In any other case the rate waits for the next onStatePlaying.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || mediaInterface == null || state != STATE_PLAYING) {
            return;
        }
        try {
            mediaInterface.setSpeed(SPEEDS[speedIndex]);
        } catch (IllegalStateException e) {
            // If the media engine rejects the rate with IllegalStateException, only the trace is
            // printed and the label still shows the new speed.
            e.printStackTrace();
        }
    }
}
