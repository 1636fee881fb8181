/*
 * Shows the membership-level (会员等级) screen. It supplies the layout, sets up a toolbar whose back
 * icon closes the activity, and switches the status bar to dark text; initData loads nothing.
 */
package com.school.finlabedu.activity;

import android.os.Bundle;
import android.view.View;

import com.school.finlabedu.R;
import com.school.finlabedu.base.BaseActivity;
import com.school.finlabedu.utils.StatusBarUtils;
import com.school.finlabedu.view.CommonToolbar;

/**
 *
 * 会员等级
 */

public class VipLevelActivity extends BaseActivity{

    @Override
    public void initView() {
        initToolbar();
        StatusBarUtils.setStatusBarTextColorDark(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }


    private void initToolbar() {
        // The toolbar is built only for its effect on the screen, and the returned builder is not
        // kept.
        new CommonToolbar(this)
                .setTitleText("会员等级")
                .setTitleBold()
                .setLeftPicture(R.drawable.icon_toolbar_return)
                .setLeftClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
    }


    @Override
    public int getLayoutID() {
        return R.layout.activity_vip_level;
    }
}
