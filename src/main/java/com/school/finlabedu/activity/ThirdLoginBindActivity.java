/*
 * Lets a user who signed in through a third-party service link that identity to an existing
 * account. initData reads the third-party openId and its service type from the intent. Confirming
 * checks the typed credentials, logs in by password, stores the login in UserDataManager, and then
 * calls the bind request for the service named by type. A successful bind opens HomeActivity with
 * the CloseOtherActivity flag and finishes this screen. The register button instead passes openId
 * and type on to RegisterActivity.
 */
package com.school.finlabedu.activity;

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
import com.school.finlabedu.request.IrregularDefaultObserver;
import com.school.finlabedu.request.Response;
import com.school.finlabedu.utils.StatusBarUtils;
import com.school.finlabedu.utils.ToastUtils;
import com.school.finlabedu.utils.data.UserDataManager;
import com.school.finlabedu.view.CommonToolbar;

/**
 * 绑定账号
 */
public class ThirdLoginBindActivity extends BaseActivity {
    @BindView(R.id.etUsername)
    EditText etUsername;
    @BindView(R.id.etPassword)
    EditText etPassword;

    /**
     * Service code: "wx", "qq" and "wb" each select a bind call, and any other value logs in
     * without binding.
     */
    private String type;
    /**
     * Third-party user id, passed unchanged to the bind request or to registration.
     */
    private String openId;

    @Override
    public int getLayoutID() {
        return R.layout.activity_third_login_bind;
    }

    @Override
    public void initView() {
        initToolbar();
        StatusBarUtils.setStatusBarTextColorDark(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        openId = getIntent().getStringExtra("openId");
        type = getIntent().getStringExtra("type");
    }

    private void initToolbar() {
        new CommonToolbar(this)
                .setTitleText("绑定账号")
                .setTitleBold()
                .setLeftPicture(R.drawable.icon_toolbar_return)
                .setLeftClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
    }

    @OnClick({R.id.tvConfirm, R.id.tvRegister})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvConfirm:
                // Input is trimmed first, so surrounding spaces neither count towards the length
                // checks nor reach the server.
                passwordLogin(etUsername.getText().toString().trim(), etPassword.getText().toString().trim());
                break;
            case R.id.tvRegister:
                Intent intent = new Intent(getContext(), RegisterActivity.class);
                intent.putExtra("openId", openId);
                intent.putExtra("type", type);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * 登录
     *
     * @param username 账号
     * @param password 密码
     */
    private void passwordLogin(String username, String password) {
        // The checks run in order and only the first failure is shown; for example, username "abc"
        // stops at the length check before the password is looked at. Both fields need at least 6
        // characters.
        if (TextUtils.isEmpty(username)) {
            ToastUtils.showLongToast(getContext(), "请输入账号");
        } else if (username.length() < 6) {
            ToastUtils.showLongToast(getContext(), "账号不能少于6位");
        } else if (TextUtils.isEmpty(password)) {
            ToastUtils.showLongToast(getContext(), "请输入密码");
        } else if (password.length() < 6) {
            ToastUtils.showLongToast(getContext(), "密码不能少于6位");
        } else {
            HttpUtils.passwordLogin(username, password, this, new DefaultObserver<Response<LoginEntity>>(this) {
                @Override
                public void onRequestResultSuccess(Response<LoginEntity> response) {
                    // Login state is saved before binding, so it stays set even if the bind
                    // request then fails.
                    UserDataManager.getInstance().setLoginEntity(response.getBody());
                    UserDataManager.getInstance().setLogined(true);
                    switch (type) {
                        case "wx":
                            bindWechat(openId);
                            break;
                        case "qq":
                            bindQQ(openId);
                            break;
                        case "wb":
                            bindWeiBo(openId);
                            break;
                        // An unrecognized type leaves the user logged in on this screen with
                        // nothing further happening.
                        default:
                            break;
                    }
                }

                @Override
                public void onRequestResultFail(Response<LoginEntity> response, String code, String errorCode, String message) {

                }
            });
        }
    }

    /**
     * 绑定微信
     *
     * @param openId 微信openId
     */
    private void bindWechat(String openId) {
        // On success, HomeActivity gets the CloseOtherActivity flag and this screen finishes, so
        // Back does not return to the bind form.
        HttpUtils.bindWechat(openId, this, new IrregularDefaultObserver<Response>(getActivity()) {
            @Override
            public void onRequestResultSuccess(Response response) {
                ToastUtils.showShortToast(getContext(), "绑定成功");
                Intent intent = new Intent(getContext(), HomeActivity.class);
                intent.putExtra("CloseOtherActivity", true);
                startActivity(intent);
                finish();
            }

            @Override
            public void onRequestResultFail(Response response) {

            }
        });
    }

    /**
     * 绑定QQ
     *
     * @param qqOpenId qq openId
     */
    private void bindQQ(String qqOpenId) {
        // Same flow as bindWechat; only the request differs.
        HttpUtils.bindQQ(qqOpenId, this, new IrregularDefaultObserver<Response>(getActivity()) {
            @Override
            public void onRequestResultSuccess(Response response) {
                ToastUtils.showShortToast(getContext(), "绑定成功");
                Intent intent = new Intent(getContext(), HomeActivity.class);
                intent.putExtra("CloseOtherActivity", true);
                startActivity(intent);
                finish();
            }

            @Override
            public void onRequestResultFail(Response response) {

            }
        });
    }

    /**
     * 绑定微博
     *
     * @param weiboOpenId 微博openId
     */
    private void bindWeiBo(String weiboOpenId) {
        // Same flow as bindWechat, using the Weibo bind request.
        HttpUtils.bindWeiBo(weiboOpenId, this, new IrregularDefaultObserver<Response>(getActivity()) {
            @Override
            public void onRequestResultSuccess(Response response) {
                ToastUtils.showShortToast(getContext(), "绑定成功");
                Intent intent = new Intent(getContext(), HomeActivity.class);
                intent.putExtra("CloseOtherActivity", true);
                startActivity(intent);
                finish();
            }

            @Override
            public void onRequestResultFail(Response response) {

            }
        });
    }
}
