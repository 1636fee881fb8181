/*
 * Builds the download dialog's layout in code: a title, a horizontal bar with max 100 and a
 * percentage text. These sit in a rounded white box 280dp wide on a transparent window. The views
 * exist only after onCreate, which runs on the first show. Until then currentProgress keeps the
 * last value passed to setCurrentProgress, and onCreate applies it to the new views.
 */
package com.school.finlabedu.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 下载进度对话框：标题、进度条和百分比
 */
public class MyProgressDialog extends Dialog {

    private ProgressBar progressBar;
    private TextView tvProgress;
    /**
     * Last progress given; starts at 0 and is applied when the views are built.
     */
    private int currentProgress;

    public MyProgressDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView; the framework throws if a window feature is requested
        // after content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        float density = getContext().getResources().getDisplayMetrics().density;

        LinearLayout content = new LinearLayout(getContext());
        content.setOrientation(LinearLayout.VERTICAL);
        int padding = (int) (20 * density);
        content.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(8 * density);
        content.setBackground(background);

        TextView tvTitle = new TextView(getContext());
        tvTitle.setText("正在下载");
        tvTitle.setTextColor(Color.parseColor("#222222"));
        tvTitle.setTextSize(16);
        content.addView(tvTitle);

        progressBar = new ProgressBar(getContext(), null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(100);
        progressBar.setProgress(currentProgress);
        LinearLayout.LayoutParams barParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        barParams.topMargin = (int) (16 * density);
        content.addView(progressBar, barParams);

        tvProgress = new TextView(getContext());
        tvProgress.setText(currentProgress + "%");
        tvProgress.setTextColor(Color.parseColor("#888888"));
        tvProgress.setTextSize(13);
        tvProgress.setGravity(Gravity.END);
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textParams.topMargin = (int) (8 * density);
        content.addView(tvProgress, textParams);

        // Fixed 280dp width; the height follows the content.
        setContentView(content, new ViewGroup.LayoutParams((int) (280 * density), ViewGroup.LayoutParams.WRAP_CONTENT));
        if (getWindow() != null) {
            // The transparent window background leaves only the rounded GradientDrawable visible,
            // not the default dialog frame.
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    /**
     * 设置当前进度 0-100
     */
    public void setCurrentProgress(int progress) {
        currentProgress = progress;
        // Before the first show progressBar is null, so the value is only stored. Call this on the
        // main thread, since it touches views.
        if (progressBar != null) {
            progressBar.setProgress(progress);
            tvProgress.setText(progress + "%");
        }
    }
}
