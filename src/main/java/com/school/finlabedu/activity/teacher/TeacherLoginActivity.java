/*
 * Teacher sign-in screen. It checks the account name and password locally, then calls the teacher
 * login request; on success it stores the login data and opens TeacherMainActivity, which closes
 * the other screens. A second clickable view opens the password-recovery screen. initData and
 * initView do nothing, so all work happens in response to clicks.
 */
package com.school.finlabedu.activity.teacher;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.school.finlabedu.R;
import com.school.finlabedu.base.BaseActivity;
import com.school.finlabedu.entity.LoginEntity;
import com.school.finlabedu.request.DefaultObserver;
import com.school.finlabedu.request.HttpUtils;
import com.school.finlabedu.request.Response;
import com.school.finlabedu.utils.ToastUtils;
import com.school.finlabedu.utils.data.UserDataManager;

/**
 * 描述:教师端登录
 */
public class TeacherLoginActivity extends BaseActivity {

    @BindView(R.id.etUsername)
    EditText etUsername;
    @BindView(R.id.etPassword)
    EditText etPassword;

    @Override
    public int getLayoutID() {
        return R.layout.activity_teacher_login;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void initView() {

    }

    /**
     * Returns true to the BaseActivity hook, so this screen takes the translucent status bar
     * setting. Unlike the other screens here, it makes no StatusBarUtils call.
     */
    @Override
    protected boolean translucentStatusBar() {
        return true;
    }

    @OnClick({R.id.btnLogin, R.id.tvRetrievePassword})
    public void onViewClicked(View view) {
        // Only these two ids are bound to this method, so no other case can arrive.
        switch (view.getId()) {
            case R.id.btnLogin://登录
                onClickLogin();
                break;
            case R.id.tvRetrievePassword://找回密码
                Intent intent = new Intent(this, TeacherRetrievePasswordActivity.class);
                startActivity(intent);
                break;
        }
    }

    private void onClickLogin() {
        String username = etUsername.getText().toString().trim();
        String password = etPassword.getText().toString().trim();
        // Checks are ordered and the first failure stops the rest. Both values are trimmed first,
        // so "ab cd " has length 5 and is rejected as shorter than 6.
        if (TextUtils.isEmpty(username)) {
            ToastUtils.showLongToast(this, "请输入账号");
        } else if (username.length() < 6) {
            ToastUtils.showLongToast(this, "账号不能少于6位");
        } else if (TextUtils.isEmpty(password)) {
            ToastUtils.showLongToast(this, "请输入密码");
        } else if (password.length() < 6) {
            ToastUtils.showLongToast(this, "密码不能少于6位");
        } else {
            login(username, password);
        }
    }

    private void login(String username, String password) {
        // 与找回密码后的登录一样：保存登录数据，进入教师首页并关闭其他界面
        HttpUtils.teacherLogin(username, password, this, new DefaultObserver<Response<LoginEntity>>(this) {
            @Override
            public void onRequestResultSuccess(Response<LoginEntity> response) {
                UserDataManager.getInstance().setLoginEntity(response.getBody());
                UserDataManager.getInstance().setLogined(true);
                ToastUtils.showShortToast(TeacherLoginActivity.this, "登录成功");
                Intent intent = new Intent(TeacherLoginActivity.this, TeacherMainActivity.class);
                // CloseOtherActivity=true makes TeacherMainActivity.initView finish every other
                // activity, and finish() removes this one, so back cannot return to a pre-login
                // screen.
                intent.putExtra("CloseOtherActivity", true);
                startActivity(intent);
                finish();
            }

            @Override
            public void onRequestResultFail(Response<LoginEntity> response, String code, String errorCode, String message) {

            }
        });
    }
}
