/*
 * Stand-in for widget.NormalDialog of FlycoDialog (not served by any registry here), written from the
 * app's calls (utils/DialogUtils): an optional title, the content text with its gravity, and one to
 * three buttons with texts, colours and OnBtnClickL listeners. Buttons only call their listener; the
 * caller dismisses. Texts, colours and listeners are given in slot order: left, right, middle.
 */
package com.flyco.dialog.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.dialog.listener.OnBtnClickL;

/**
 * The title is always the fixed text set in onCreate. The stub offers no setter for the title's
 * text or style.
 */
public class NormalDialog extends Dialog {

    private boolean titleShow = true;
    private String content = "";
    private int contentGravity = Gravity.CENTER;
    private int btnNum = 2;
    private final String[] btnTexts = {"取消", "确定", "继续"};
    private final int[] btnTextColors = {Color.parseColor("#333333"), Color.parseColor("#333333"), Color.parseColor("#333333")};
    private final OnBtnClickL[] btnListeners = new OnBtnClickL[3];

    public NormalDialog(Context context) {
        super(context);
    }

    public NormalDialog isTitleShow(boolean titleShow) {
        this.titleShow = titleShow;
        return this;
    }

    public NormalDialog content(String content) {
        this.content = content;
        return this;
    }

    public NormalDialog contentGravity(int contentGravity) {
        this.contentGravity = contentGravity;
        return this;
    }

    public NormalDialog btnNum(int btnNum) {
        this.btnNum = btnNum;
        return this;
    }

    public NormalDialog btnText(String... btnTexts) {
        // Extra texts beyond three are dropped silently and an empty call changes nothing. The
        // library's dialog instead throws when given fewer than one or more than three texts.
        // btnTextColor and setOnBtnClickL behave the same way here.
        System.arraycopy(btnTexts, 0, this.btnTexts, 0, Math.min(btnTexts.length, 3));
        return this;
    }

    public NormalDialog btnTextColor(int... btnTextColors) {
        System.arraycopy(btnTextColors, 0, this.btnTextColors, 0, Math.min(btnTextColors.length, 3));
        return this;
    }

    public void setOnBtnClickL(OnBtnClickL... onBtnClickLs) {
        System.arraycopy(onBtnClickLs, 0, this.btnListeners, 0, Math.min(onBtnClickLs.length, 3));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Context context = getContext();

        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(dp(8));
        panel.setBackground(background);

        if (titleShow) {
            TextView title = new TextView(context);
            title.setText("温馨提示");
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            title.setTypeface(Typeface.DEFAULT_BOLD);
            title.setTextColor(Color.parseColor("#222222"));
            title.setGravity(Gravity.CENTER);
            title.setPadding(dp(15), dp(15), dp(15), 0);
            panel.addView(title);
        }

        TextView contentView = new TextView(context);
        contentView.setText(content);
        contentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        contentView.setTextColor(Color.parseColor("#333333"));
        contentView.setGravity(contentGravity);
        contentView.setMinHeight(dp(70));
        contentView.setPadding(dp(20), dp(20), dp(20), dp(20));
        panel.addView(contentView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        panel.addView(line(), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        // Slots left to right on screen: left (0), middle (2) with three buttons, right (1).
        int[] slots = btnNum <= 1 ? new int[]{0} : btnNum == 2 ? new int[]{0, 1} : new int[]{0, 2, 1};
        for (int i = 0; i < slots.length; i++) {
            if (i > 0) {
                buttons.addView(line(), new LinearLayout.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT));
            }
            buttons.addView(button(slots[i]), new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        }
        panel.addView(buttons, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(45)));

        setContentView(panel);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setLayout((int) (context.getResources().getDisplayMetrics().widthPixels * 0.85f),
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private TextView button(final int slot) {
        TextView button = new TextView(getContext());
        button.setText(btnTexts[slot]);
        button.setTextColor(btnTextColors[slot]);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        button.setGravity(Gravity.CENTER);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A button whose slot has no listener does nothing when tapped. The library's
                // dialog dismisses itself in that case.
                if (btnListeners[slot] != null) {
                    btnListeners[slot].onBtnClick();
                }
            }
        });
        return button;
    }

    private View line() {
        View line = new View(getContext());
        line.setBackgroundColor(Color.parseColor("#E5E5E5"));
        return line;
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getContext().getResources().getDisplayMetrics());
    }
}
