/*
 * Shows a toolbar titled "做题" whose back icon finishes the activity, and places a new
 * ExaminationFragment in the frame below it.
 */
package com.school.finlabedu.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.school.finlabedu.R;
import com.school.finlabedu.base.BaseActivity;
import com.school.finlabedu.fragment.home.ExaminationFragment;
import com.school.finlabedu.utils.StatusBarUtils;
import com.school.finlabedu.view.CommonToolbar;

/**
 * Describe:我的考试
 */
public class MyExaminationActivity extends BaseActivity {

    @Override
    public int getLayoutID() {
        return R.layout.activity_my_examination;
    }

    /**
     * Container that receives the fragment.
     */
    @BindView(R.id.rlFragmentGroup)
    FrameLayout rlFragmentGroup;

    /**
     * Left empty; setup happens in initView.
     */
    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void initView() {
        initToolbar();
        StatusBarUtils.setStatusBarTextColorDark(this);
        // replace swaps out any fragment already in the frame; commit runs the change later rather
        // than immediately.
        getSupportFragmentManager().beginTransaction().replace(R.id.rlFragmentGroup, new ExaminationFragment()).commit();
    }

    private void initToolbar() {
        new CommonToolbar(this)
                .setTitleText("做题")
                .setTitleBold()
                .setLeftPicture(R.drawable.icon_toolbar_return)
                .setLeftClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
    }
}
