/*
 * A ViewFlipper that shows one line at a time and moves to the next every FLIP_INTERVAL ms. Each
 * flip slides the new line up from below while the old one slides up and out. startWithList
 * rebuilds all children from the list, so each call replaces the earlier items and restarts the
 * cycle.
 */
package com.school.finlabedu.view.marquee;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.util.List;

/**
 * 跑马灯：逐条向上翻动显示文字，条目为字符串或 IMarqueeItem
 */
public class MarqueeView extends ViewFlipper {

    // 每条停留时间
    private static final int FLIP_INTERVAL = 3000;
    // 翻动动画时长
    private static final int ANIM_DURATION = 500;

    public MarqueeView(Context context) {
        this(context, null);
    }

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(FLIP_INTERVAL);
        // Offsets are fractions of the child's own height. The incoming line moves from one height
        // below (1) to its place (0). The outgoing line moves from its place to one height above
        // (-1).
        setInAnimation(createAnimation(1f, 0f));
        setOutAnimation(createAnimation(0f, -1f));
    }

    private Animation createAnimation(float fromY, float toY) {
        Animation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(ANIM_DURATION);
        return animation;
    }

    /**
     * 设置显示的条目并开始翻动（只有一条时不翻动）
     */
    public void startWithList(List<?> list) {
        // Flipping stops and every child is removed first. A null or empty list therefore leaves
        // the view empty and still.
        stopFlipping();
        removeAllViews();
        if (list == null) {
            return;
        }
        for (Object item : list) {
            // An IMarqueeItem supplies its own text; anything else goes through String.valueOf, so
            // a null element shows "null".
            CharSequence text = item instanceof IMarqueeItem ? ((IMarqueeItem) item).marqueeMessage() : String.valueOf(item);
            addView(createTextView(text), new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        // With 0 or 1 child there is nothing to flip to, so flipping stays off.
        if (getChildCount() > 1) {
            startFlipping();
        }
    }

    private TextView createTextView(CharSequence text) {
        TextView textView = new TextView(getContext());
        textView.setText(text);
        textView.setTextColor(Color.parseColor("#333333"));
        textView.setTextSize(12);
        textView.setGravity(Gravity.CENTER_VERTICAL);
        // One line with an end ellipsis keeps each long item to a single row of the flipper.
        textView.setSingleLine(true);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        return textView;
    }
}
