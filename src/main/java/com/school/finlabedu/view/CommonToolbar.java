/*
 * Wraps the four views of an included toolbar layout, found once by id in the constructor. Each
 * setter changes one view and returns this, so calls can be chained. The activity's content view
 * must already hold those ids when the constructor runs. Otherwise findViewById returns null, and
 * the first setter that touches the missing view throws NullPointerException.
 */
package com.school.finlabedu.view;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.school.finlabedu.R;

/**
 * 通用标题栏：操作界面布局中 include 的 layout_toolbar，方法均可链式调用
 */
public class CommonToolbar {

    private RelativeLayout rlToolbarParent;
    private ImageView ivToolbarLeft;
    private TextView tvToolbarTitle;
    private ImageView ivToolbarRight;

    public CommonToolbar(Activity activity) {
        rlToolbarParent = activity.findViewById(R.id.rlToolbarParent);
        ivToolbarLeft = activity.findViewById(R.id.ivToolbarLeft);
        tvToolbarTitle = activity.findViewById(R.id.tvToolbarTitle);
        ivToolbarRight = activity.findViewById(R.id.ivToolbarRight);
    }

    public CommonToolbar setTitleText(String title) {
        tvToolbarTitle.setText(title);
        return this;
    }

    public CommonToolbar setTitleText(String title, @ColorRes int colorRes) {
        tvToolbarTitle.setText(title);
        // The colour resource is resolved through the title view's own context.
        tvToolbarTitle.setTextColor(ContextCompat.getColor(tvToolbarTitle.getContext(), colorRes));
        return this;
    }

    public CommonToolbar setTitleBold() {
        tvToolbarTitle.setTypeface(Typeface.DEFAULT_BOLD);
        return this;
    }

    /**
     * 标题栏背景透明（显示界面自己的背景）
     */
    public CommonToolbar setParentTranslucent() {
        // A transparent colour replaces the parent background, so whatever lies behind the toolbar
        // shows through.
        rlToolbarParent.setBackgroundColor(Color.TRANSPARENT);
        return this;
    }

    public CommonToolbar setLeftPicture(@DrawableRes int resId) {
        ivToolbarLeft.setImageResource(resId);
        // Only the picture setters change visibility. A listener setter alone leaves the button as
        // the layout made it.
        ivToolbarLeft.setVisibility(View.VISIBLE);
        return this;
    }

    public CommonToolbar setLeftClickListener(View.OnClickListener listener) {
        ivToolbarLeft.setOnClickListener(listener);
        return this;
    }

    public CommonToolbar setRightPicture(@DrawableRes int resId) {
        ivToolbarRight.setImageResource(resId);
        ivToolbarRight.setVisibility(View.VISIBLE);
        return this;
    }

    public CommonToolbar setRightClickListener(View.OnClickListener listener) {
        ivToolbarRight.setOnClickListener(listener);
        return this;
    }
}
