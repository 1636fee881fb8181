/*
 * Teacher home screen that shows the teacher's name from UserDataManager and offers profile and
 * logout actions. When launched with CloseOtherActivity set, as after login, it finishes all other
 * activities and becomes the only screen.
 */
package com.school.finlabedu.activity.teacher;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.school.finlabedu.R;
import com.school.finlabedu.base.BaseActivity;
import com.school.finlabedu.entity.TeacherInfoEntity;
import com.school.finlabedu.utils.ActivityManager;
import com.school.finlabedu.utils.data.UserDataManager;

/**
 * 描述:教师端首页
 */
public class TeacherMainActivity extends BaseActivity {

    @BindView(R.id.tvName)
    TextView tvName;

    @Override
    public int getLayoutID() {
        return R.layout.activity_teacher_main;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void initView() {
        //如果需要，关闭其他所有界面
        if (getIntent().getBooleanExtra("CloseOtherActivity", false)) {
            ActivityManager.getInstance().finishOtherAllActivity(this);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // 每次回到首页都显示最新的教师信息（个人信息界面可能已修改）
        TeacherInfoEntity teacher = UserDataManager.getInstance().getTeacherInfoEntity();
        if (teacher != null) {
            // A null TeacherInfoEntity leaves whatever text the name view already has.
            tvName.setText(teacher.getName());
        }
    }

    @OnClick({R.id.tvUserInfo, R.id.tvLogout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvUserInfo://个人信息
                startActivity(new Intent(this, TeacherUserInfoActivity.class));
                break;
            case R.id.tvLogout://退出登录
                // The flag and data are cleared before the login screen opens, so it starts logged
                // out. finish() removes this screen so back cannot return to it.
                UserDataManager.getInstance().setLogined(false);
                UserDataManager.getInstance().clearData();
                startActivity(new Intent(this, TeacherLoginActivity.class));
                finish();
                break;
        }
    }
}
