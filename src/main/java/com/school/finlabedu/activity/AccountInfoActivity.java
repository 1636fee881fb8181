/*
 * Settings screen that opens one sub-screen per tapped row and handles logout in place. Clicks
 * reach onViewClicked through AccountInfoActivity_ViewBinding, which maps each of the seven row
 * ids to it. The method either builds an Intent for the matching screen and starts it, or, for
 * logout, clears stored user data and closes.
 */
package com.school.finlabedu.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.school.finlabedu.R;
import com.school.finlabedu.base.BaseActivity;
import com.school.finlabedu.utils.StatusBarUtils;
import com.school.finlabedu.utils.ToastUtils;
import com.school.finlabedu.utils.data.UserDataManager;
import com.school.finlabedu.view.CommonToolbar;

/**
 * 设置：个人信息、安全绑定、密码重置、会员等级、记录、关于，以及退出登录
 */
public class AccountInfoActivity extends BaseActivity {

    @Override
    public int getLayoutID() {
        return R.layout.activity_account_info;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void initView() {
        initToolbar();
        StatusBarUtils.setStatusBarTextColorDark(this);
    }

    /**
     * Builds the title bar with a back arrow whose click just finishes this screen.
     */
    private void initToolbar() {
        new CommonToolbar(this)
                .setTitleText("设置")
                .setTitleBold()
                .setLeftPicture(R.drawable.icon_toolbar_return)
                .setLeftClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
    }

    @OnClick({R.id.tvUserInfo, R.id.tvAccountBind, R.id.tvResetPassword, R.id.tvVipLevel, R.id.tvRecord, R.id.tvAboutUs, R.id.tvLogout})
    public void onViewClicked(View view) {
        Intent intent;
        // Each navigation case only assigns intent and breaks, so the single startActivity after
        // the switch launches it. Logout and default return early because they have no screen to
        // open, which also keeps intent from being used unassigned.
        switch (view.getId()) {
            case R.id.tvUserInfo://个人信息
                intent = new Intent(this, UserInfoActivity.class);
                break;
            case R.id.tvAccountBind://安全绑定
                intent = new Intent(this, AccountBindActivity.class);
                break;
            case R.id.tvResetPassword://密码重置
                intent = new Intent(this, ResetPasswordActivity.class);
                break;
            case R.id.tvVipLevel://会员等级
                intent = new Intent(this, VipLevelActivity.class);
                break;
            case R.id.tvRecord://记录
                intent = new Intent(this, RecordActivity.class);
                break;
            case R.id.tvAboutUs://关于
                intent = new Intent(this, AboutUsActivity.class);
                break;
            case R.id.tvLogout://退出登录
                // Logout wipes the data held by UserDataManager and then finishes without starting
                // anything, returning to whichever screen lies underneath.
                UserDataManager.getInstance().clearData();
                ToastUtils.showShortToast(this, "已退出登录");
                finish();
                return;
            default:
                return;
        }
        startActivity(intent);
    }
}
