/*
 * Lets a logged-in user answer one question, whose id and title arrive as intent extras. A submit
 * tap checks login, then saveAnswerContent sends the trimmed text. Only when that request succeeds
 * does changeQuestionAnswerState mark the question answered, and success of that second call shows
 * a toast and closes the screen. Both requests key on the questionsId read in initView.
 */
package com.school.finlabedu.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.school.finlabedu.R;
import com.school.finlabedu.base.BaseActivity;
import com.school.finlabedu.request.DefaultObserver;
import com.school.finlabedu.request.HttpUtils;
import com.school.finlabedu.request.Response;
import com.school.finlabedu.utils.MyAppUtils;
import com.school.finlabedu.utils.StatusBarUtils;
import com.school.finlabedu.utils.ToastUtils;
import com.school.finlabedu.view.CommonToolbar;

/**
 * 回答问题：提交回答后把问题标记为已回答，返回问题详情
 */
public class AnswerQuestionActivity extends BaseActivity {

    private EditText etContent;
    private String questionsId;//问题ID

    @Override
    public int getLayoutID() {
        return R.layout.activity_answer_question;
    }

    @Override
    public void initView() {
        new CommonToolbar(this)
                .setTitleText("回答").setTitleBold()
                .setLeftPicture(R.drawable.icon_toolbar_return)
                .setLeftClickListener(v -> finish());
        StatusBarUtils.setStatusBarTextColorDark(this);
        questionsId = getIntent().getStringExtra("QuestionsID");
        ((TextView) findViewById(R.id.tvTitle)).setText(getIntent().getStringExtra("title"));
        etContent = findViewById(R.id.etContent);
        findViewById(R.id.tvSubmit).setOnClickListener(v -> {
            // isLogined gates the request; when it returns false nothing is submitted.
            if (MyAppUtils.isLogined(getContext(), getSupportFragmentManager())) {
                saveAnswerContent();
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    /**
     * 提交回答（回答人为当前登录用户）
     */
    private void saveAnswerContent() {
        String content = etContent.getText().toString().trim();
        // Whitespace-only input trims to empty and is rejected here before any request is made,
        // e.g. "   " shows the prompt.
        if (TextUtils.isEmpty(content)) {
            ToastUtils.showShortToast(getContext(), "请输入回答内容");
            return;
        }
        HttpUtils.saveAnswerContent(questionsId, content, this, new DefaultObserver<Response>(this) {
            @Override
            public void onRequestResultSuccess(Response data) {
                // The state change is chained inside the success callback so the question is
                // marked answered only after the answer itself was stored.
                changeQuestionAnswerState();
            }

            // Nothing is done here, so after a failed save the screen stays open with the text
            // still in the box.
            @Override
            public void onRequestResultFail(Response data, String code, String errorCode, String message) {

            }
        });
    }

    /**
     * 问题有了回答，改为已回答（已解决）
     */
    private void changeQuestionAnswerState() {
        HttpUtils.changeQuestionAnswerState(questionsId, this, new DefaultObserver<Response>(this) {
            @Override
            public void onRequestResultSuccess(Response data) {
                ToastUtils.showShortToast(getContext(), "回答成功");
                finish();
            }

            @Override
            public void onRequestResultFail(Response data, String code, String errorCode, String message) {

            }
        });
    }
}
