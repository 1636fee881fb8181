package com.school.finlabedu.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.WindowManager;

import butterknife.ButterKnife;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

/**
 * 界面基类：设置布局、绑定控件，然后 initView 与 initData
 */
public abstract class BaseActivity extends RxAppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applied before setContentView, so the first layout pass already reflects the status bar
        // mode.
        initSystemBarTint(translucentStatusBar());
        setContentView(getLayoutID());
        // The bindings live as long as the activity: several screens finish their countdowns after
        // super.onDestroy() and still touch the bound views, so they are not unbound here.
        ButterKnife.bind(this);
        // initView first: screens build their adapters and read their extras there, and initData
        // uses them (ExaminationListActivity, ExaminationResultActivity, WrongQuestionContentActivity).
        initView();
        initData(savedInstanceState);
    }

    /**
     * 是否沉浸式状态栏
     */
    protected boolean translucentStatusBar() {
        // Subclasses return true to draw their content under the status bar.
        return false;
    }

    /**
     * 设置状态栏是否透明（内容延伸到状态栏下）
     */
    public void initSystemBarTint(boolean translucent) {
        if (translucent) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        } else {
            // Clears the flag explicitly, so a translucent status bar set by the theme is also
            // turned off.
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    public Context getContext() {
        return this;
    }

    public Activity getActivity() {
        return this;
    }

    public abstract int getLayoutID();

    public abstract void initData(Bundle savedInstanceState);

    public abstract void initView();
}
