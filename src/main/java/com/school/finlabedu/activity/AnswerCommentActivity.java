/*
 * Screen with only a back-arrow title bar and a text view filled in initView from the launching
 * intent; initData does nothing, so nothing is loaded from the network.
 */
package com.school.finlabedu.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.school.finlabedu.R;
import com.school.finlabedu.base.BaseActivity;
import com.school.finlabedu.utils.StatusBarUtils;
import com.school.finlabedu.view.CommonToolbar;

/**
 * 回答评论：显示传入的回答内容（extra "ID"），暂无评论
 */
public class AnswerCommentActivity extends BaseActivity {

    @Override
    public int getLayoutID() {
        return R.layout.activity_answer_comment;
    }

    @Override
    public void initView() {
        new CommonToolbar(this)
                .setTitleText("评论").setTitleBold()
                .setLeftPicture(R.drawable.icon_toolbar_return)
                .setLeftClickListener(v -> finish());
        // When the extra is missing, getStringExtra returns null, which TextView.setText shows as
        // empty text.
        StatusBarUtils.setStatusBarTextColorDark(this);
        ((TextView) findViewById(R.id.tvContent)).setText(getIntent().getStringExtra("ID"));
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }
}
