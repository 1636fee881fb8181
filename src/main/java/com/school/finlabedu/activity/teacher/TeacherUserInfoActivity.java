/*
 * Shows a teacher's profile screen with two tabs, user info and reset password, and puts the
 * chosen tab's fragment into rlFragmentGroup. initView selects the user-info tab and shows the
 * single TeacherUserInfoFragment kept in userInfoFragment. onViewClicked restyles the two tab
 * labels and swaps the fragment. onActivityResult forwards results to that same user-info
 * fragment.
 */
package com.school.finlabedu.activity.teacher;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.school.finlabedu.R;
import com.school.finlabedu.base.BaseActivity;
import com.school.finlabedu.fragment.teacher.TeacherResetPasswordFragment;
import com.school.finlabedu.fragment.teacher.TeacherUserInfoFragment;
import com.school.finlabedu.utils.StatusBarUtils;
import com.school.finlabedu.view.CommonToolbar;

public class TeacherUserInfoActivity extends BaseActivity {


    @BindView(R.id.tvUserInfo)
    TextView tvUserInfo;
    @BindView(R.id.vUserInfo)
    View vUserInfo;
    @BindView(R.id.tvResetPassword)
    TextView tvResetPassword;
    @BindView(R.id.vResetPassword)
    View vResetPassword;
    @BindView(R.id.rlFragmentGroup)
    FrameLayout rlFragmentGroup;

    /**
     * Created once in initView and reused whenever the user-info tab is chosen again. It is also
     * the fragment that receives forwarded activity results.
     */
    private TeacherUserInfoFragment userInfoFragment;

    @Override
    public int getLayoutID() {
        return R.layout.activity_teacher_user_info;
    }

    @Override
    public void initData(Bundle bundle) {

    }

    @Override
    public void initView() {
        initToolbar();
        StatusBarUtils.setStatusBarTextColorDark(this);

        // Selected-tab style is 16sp, #F8C700 and a visible underline view; the other tab gets
        // 14sp, #888888 and a hidden underline. onViewClicked applies the same pair of styles when
        // switching.
        tvUserInfo.setTextSize(16);
        tvUserInfo.setTextColor(Color.parseColor("#F8C700"));
        vUserInfo.setVisibility(View.VISIBLE);

        tvResetPassword.setTextSize(14);
        tvResetPassword.setTextColor(Color.parseColor("#888888"));
        vResetPassword.setVisibility(View.GONE);

        userInfoFragment = new TeacherUserInfoFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.rlFragmentGroup,userInfoFragment).commit();
    }

    /**
     * The toolbar's back arrow just finishes the activity.
     */
    private void initToolbar() {
        new CommonToolbar(this)
                .setTitleText("个人信息")
                .setTitleBold()
                .setLeftPicture(R.drawable.icon_toolbar_return)
                .setLeftClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        finish();
                    }
                });
    }

    /**
     * A new reset-password fragment is created on every switch, so anything entered there is lost
     * when the tab is left, while the user-info fragment is reused. Any other id returns before
     * the commit, which keeps transaction non-null at the commit line.
     */
    @OnClick({R.id.tvResetPassword, R.id.tvUserInfo})
    public void onViewClicked(View view) {
        FragmentTransaction transaction = null;
        switch (view.getId()) {
            case R.id.tvResetPassword:
                tvUserInfo.setTextSize(14);
                tvUserInfo.setTextColor(Color.parseColor("#888888"));
                vUserInfo.setVisibility(View.GONE);

                tvResetPassword.setTextSize(16);
                tvResetPassword.setTextColor(Color.parseColor("#F8C700"));
                vResetPassword.setVisibility(View.VISIBLE);

                transaction = getSupportFragmentManager().
                        beginTransaction().replace(R.id.rlFragmentGroup, new TeacherResetPasswordFragment());
                break;
            case R.id.tvUserInfo:
                tvUserInfo.setTextSize(16);
                tvUserInfo.setTextColor(Color.parseColor("#F8C700"));
                vUserInfo.setVisibility(View.VISIBLE);

                tvResetPassword.setTextSize(14);
                tvResetPassword.setTextColor(Color.parseColor("#888888"));
                vResetPassword.setVisibility(View.GONE);

                transaction = getSupportFragmentManager().
                        beginTransaction().replace(R.id.rlFragmentGroup, userInfoFragment);
                break;
            default:
                return;
        }
        transaction.commit();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded whichever tab is showing. The null check only covers the time
        // before initView has created the fragment.
        if(null != userInfoFragment){
            userInfoFragment.onParentActivityResult(requestCode,resultCode,data);
        }
    }
}
