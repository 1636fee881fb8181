/*
 * Shows the record screen: the layout comes from activity_record, and initView builds a toolbar
 * with a bold title and a return icon and makes the status bar text dark; no data is loaded.
 */
package com.school.finlabedu.activity;

import android.os.Bundle;
import android.view.View;

import com.school.finlabedu.R;
import com.school.finlabedu.base.BaseActivity;
import com.school.finlabedu.utils.StatusBarUtils;
import com.school.finlabedu.view.CommonToolbar;

public class RecordActivity extends BaseActivity {
    @Override
    public int getLayoutID() {
        return R.layout.activity_record;
    }

    @Override
    public void initView() {
        initToolbar();
        StatusBarUtils.setStatusBarTextColorDark(this);
    }

    /**
     * Loads nothing, so the screen shows only what the layout and toolbar provide.
     */
    @Override
    public void initData(Bundle savedInstanceState) {

    }

    private void initToolbar() {
        // The toolbar's left icon closes the screen by finishing the activity; it is the only
        // action defined here.
        new CommonToolbar(this)
                .setTitleText("记录")
                .setTitleBold()
                .setLeftPicture(R.drawable.icon_toolbar_return)
                .setLeftClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        finish();
                    }
                });
    }
}
