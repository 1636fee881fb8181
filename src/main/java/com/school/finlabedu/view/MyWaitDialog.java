/*
 * Builds a waiting dialog in code: a spinning ProgressBar above a message, in a rounded box on a
 * transparent window. The message is fixed at construction and has no setter, so other text needs
 * a new dialog.
 */
package com.school.finlabedu.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 等待对话框：转圈 + 提示文字
 */
public class MyWaitDialog extends Dialog {

    private String message;

    public MyWaitDialog(Context context) {
        this(context, "加载中...");
    }

    public MyWaitDialog(Context context, String message) {
        super(context);
        // Null or empty text falls back to the same default that the one-argument constructor
        // passes.
        this.message = TextUtils.isEmpty(message) ? "加载中..." : message;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, for the same reason as in any Dialog.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        float density = getContext().getResources().getDisplayMetrics().density;

        LinearLayout content = new LinearLayout(getContext());
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        int padding = (int) (20 * density);
        content.setPadding(padding, padding, padding, padding);
        // A minimum width of 120dp keeps the box from shrinking to the spinner's size for short
        // messages.
        content.setMinimumWidth((int) (120 * density));
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.parseColor("#CC000000"));
        background.setCornerRadius(8 * density);
        content.setBackground(background);

        ProgressBar progressBar = new ProgressBar(getContext());
        // The spinner is fixed at 40dp square.
        content.addView(progressBar, new LinearLayout.LayoutParams((int) (40 * density), (int) (40 * density)));

        TextView tvMessage = new TextView(getContext());
        tvMessage.setText(message);
        tvMessage.setTextColor(Color.WHITE);
        tvMessage.setTextSize(14);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.topMargin = (int) (10 * density);
        content.addView(tvMessage, params);

        setContentView(content);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }
}
