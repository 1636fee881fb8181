/*
 * Supplies the about-screen layout through getLayoutID() and, in initView(), builds a titled
 * toolbar and switches the status bar to dark text; initData() loads nothing.
 */
package com.school.finlabedu.activity;

import android.os.Bundle;
import android.view.View;

import com.school.finlabedu.R;
import com.school.finlabedu.base.BaseActivity;
import com.school.finlabedu.utils.StatusBarUtils;
import com.school.finlabedu.view.CommonToolbar;

public class AboutUsActivity extends BaseActivity {

    @Override
    public int getLayoutID() {
        return R.layout.activity_about_us;
    }

    @Override
    public void initView() {
        initToolbar();
        StatusBarUtils.setStatusBarTextColorDark(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    /**
     * The CommonToolbar setters are chained on one instance; the back icon's listener calls
     * finish(), which closes this screen and returns to whatever screen is beneath it.
     */
    private void initToolbar() {
        new CommonToolbar(this)
                .setTitleText("关于示例").setTitleBold()
                .setLeftPicture(R.drawable.icon_toolbar_return)
                .setLeftClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
    }
}
