/*
 * Runs the login screen, which offers password login, SMS-code login and third-party login through
 * the Umeng social SDK; onClickLogin and the three social handlers first check the protocol
 * checkbox. Every click goes through onViewClicked. The login button passes through
 * showProtocolHintDialog, which records a one-time agreement before calling onClickLogin, and
 * onClickLogin picks password or code login by which panel is visible. A successful login stores
 * its result in the UserDataManager singleton, marks the user as logged in and closes the
 * activity. The myCount field is the shared state behind the send-code button: it is non-null
 * while the two-minute countdown runs, and is cleared when the countdown finishes or the activity
 * is destroyed. Third-party login first fetches the platform uid and then asks the server; if that
 * fails, the user is offered a screen to bind the account with that uid.
 */
package com.school.finlabedu.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.dialog.listener.OnBtnClickL;
import com.orhanobut.logger.Logger;
import com.school.finlabedu.R;
import com.school.finlabedu.base.BaseActivity;
import com.school.finlabedu.dialog.ProtocolHintDialog;
import com.school.finlabedu.dialog.RegisterProtocolDialog;
import com.school.finlabedu.entity.LoginEntity;
import com.school.finlabedu.entity.StudentInfoEntity;
import com.school.finlabedu.request.DefaultObserver;
import com.school.finlabedu.request.HttpUtils;
import com.school.finlabedu.request.IrregularDefaultObserver;
import com.school.finlabedu.request.Response;
import com.school.finlabedu.utils.DialogUtils;
import com.school.finlabedu.utils.SharedPreferencesUtils;
import com.school.finlabedu.utils.ToastUtils;
import com.school.finlabedu.utils.VerifyUtils;
import com.school.finlabedu.utils.data.UserDataManager;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

/**
 * 描述:登录
 */

public class LoginActivity extends BaseActivity {

    @BindView(R.id.etPhoneNumber)
    EditText etPhoneNumber;
    @BindView(R.id.etVerificationCode)
    EditText etVerificationCode;
    @BindView(R.id.tvSendVerificationCode)
    TextView tvSendVerificationCode;
    @BindView(R.id.llVerificationCodeLogin)
    LinearLayout llVerificationCodeLogin;
    @BindView(R.id.etUsername)
    EditText etUsername;
    @BindView(R.id.etPassword)
    EditText etPassword;
    @BindView(R.id.cbIsHide)
    CheckBox cbIsHide;
    @BindView(R.id.llPasswordLogin)
    LinearLayout llPasswordLogin;
    @BindView(R.id.cbProtocol)
    CheckBox cbProtocol;
    @BindView(R.id.tvTypePassword)
    TextView tvTypePassword;
    @BindView(R.id.tvTypeVerificationCode)
    TextView tvTypeVerificationCode;

    /**
     * Holds the running countdown, or null when none runs. sendVerificationCode starts a new timer
     * only when this is null, and MyCount.onFinish sets it back to null.
     */
    private MyCount myCount;
    /**
     * Built lazily on the first social login and then reused for WeChat, QQ and Weibo alike; the
     * platform comes in through each callback's argument.
     */
    private UMAuthListener authListener;
    /**
     * The uid from the most recent successful platform authorization, later passed to the server
     * and to the binding screen.
     */
    String openId;

    @Override
    public int getLayoutID() {
        return R.layout.activity_login;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void initView() {
        initListener();
    }

    @Override
    protected boolean translucentStatusBar() {
        return true;
    }

    /**
     * Wires two listeners: a text watcher that recolors the send-code button as the phone number
     * changes, and the eye checkbox that toggles whether the password is masked.
     */
    private void initListener() {
        etPhoneNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Recolors only while the button is enabled, so the colour set by a running
                // countdown is not overwritten as the user types.
                if (tvSendVerificationCode.isEnabled()) {
                    String phoneNumber = s.toString();
                    // Dark grey marks a number that VerifyUtils accepts and light grey marks
                    // anything else, for example a partly typed number.
                    if (VerifyUtils.isPhoneNumber(phoneNumber)) {
                        if (!TextUtils.isEmpty(phoneNumber)) {
                            tvSendVerificationCode.setTextColor(Color.parseColor("#555555"));
                        } else {
                            tvSendVerificationCode.setTextColor(Color.parseColor("#888888"));
                        }
                    } else {
                        tvSendVerificationCode.setTextColor(Color.parseColor("#888888"));
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        cbIsHide.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());//显示密码
                } else {
                    etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());//隐藏密码
                }
            }
        });
    }

    /**
     * One handler for all bound clicks, dispatched by view id. Tapping a view whose id is not
     * listed never reaches here.
     */
    @OnClick({R.id.ivQQ, R.id.ivWechat, R.id.ivWeiBo, R.id.tvSendVerificationCode, R.id.btnLogin,
            R.id.tvUserProtocol, R.id.tvPrivacyProtocol, R.id.tvRegister, R.id.tvRetrievePassword,
            R.id.tvTypePassword, R.id.tvTypeVerificationCode})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.tvSendVerificationCode://发送验证码
                onClickSendVerificationCode();
                break;
            case R.id.btnLogin://登录
                // Login does not start at once; it first passes through the one-time protocol
                // hint, which then calls onClickLogin.
                showProtocolHintDialog();
                break;
            case R.id.ivWechat://微信登录
                onClickWechat();
                break;
            case R.id.ivQQ://QQ登录
                onClickQQ();
                break;
            case R.id.ivWeiBo://微博登录
                onClickWeiBo();
                break;
            case R.id.tvRegister://注册
                intent = new Intent(this, RegisterActivity.class);
                startActivity(intent);
                break;
            case R.id.tvRetrievePassword://找回密码
                intent = new Intent(this, RetrievePasswordActivity.class);
                startActivity(intent);
                break;
            case R.id.tvUserProtocol://用户协议
                // The int goes into the dialog's "type" argument: 0 for the user protocol, 1 for
                // the privacy protocol.
                onClickProtocol(0);
                break;
            case R.id.tvPrivacyProtocol://隐私协议
                onClickProtocol(1);
                break;
            // Switching tabs enlarges the chosen label to 20 and shrinks the other to 14. It also
            // swaps which panel is visible, and onClickLogin reads that visibility to decide the
            // login mode.
            case R.id.tvTypePassword:
                tvTypePassword.setTextColor(Color.parseColor("#222222"));
                tvTypePassword.setTextSize(20);
                tvTypeVerificationCode.setTextColor(Color.parseColor("#888888"));
                tvTypeVerificationCode.setTextSize(14);
                llPasswordLogin.setVisibility(View.VISIBLE);
                llVerificationCodeLogin.setVisibility(View.GONE);
                break;
            case R.id.tvTypeVerificationCode:
                tvTypePassword.setTextColor(Color.parseColor("#888888"));
                tvTypePassword.setTextSize(14);
                tvTypeVerificationCode.setTextColor(Color.parseColor("#222222"));
                tvTypeVerificationCode.setTextSize(20);
                llPasswordLogin.setVisibility(View.GONE);
                llVerificationCodeLogin.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    /**
     * Trims the input before checking it. Empty input and a malformed number each show their own
     * toast, and only a number that VerifyUtils accepts reaches the request.
     */
    private void onClickSendVerificationCode() {
        String phoneNumber = etPhoneNumber.getText().toString().trim();
        if (TextUtils.isEmpty(phoneNumber)) {
            ToastUtils.showLongToast(this, "请输入手机号");
        } else if (VerifyUtils.isPhoneNumber(phoneNumber)) {
            sendVerificationCode(phoneNumber);
        } else {
            ToastUtils.showLongToast(this, "请输入正确的手机号");
        }
    }

    /**
     * 发送验证码
     *
     * @param phoneNumber 手机号
     */
    private void sendVerificationCode(String phoneNumber) {
        // On success the countdown starts only if none is running, so a second success while a
        // timer exists neither restarts it nor shows the toast. A failed request does nothing
        // here.
        HttpUtils.sendVerificationCode(phoneNumber, this, new DefaultObserver<Response>(this) {
            @Override
            public void onRequestResultSuccess(Response response) {
                if (myCount == null) {
                    // The timer lasts 2 × 60 × 1000 = 120000 ms and ticks every 1000 ms.
                    myCount = new MyCount(2 * 60 * 1000, 1000);
                    myCount.start();
                    ToastUtils.showLongToast(LoginActivity.this, "发送成功");
                }
            }

            @Override
            public void onRequestResultFail(Response response, String code, String errorCode, String message) {
            }
        });
    }

    /**
     * Checked again here because onClickLogin is also reached from the agreement dialog. Without
     * the box ticked, no login request is sent.
     */
    private void onClickLogin() {
        if (!cbProtocol.isChecked()) {
            ToastUtils.showLongToast(this, "请阅读并同意用户和隐私协议");
            return;
        }
        // The visible panel decides the mode. Password mode reads username and password; otherwise
        // the phone number and code are read. All values are trimmed before checking.
        if (llPasswordLogin.getVisibility() == View.VISIBLE) {//密码登录
            String username = etUsername.getText().toString().trim();
            String password = etPassword.getText().toString().trim();
            passwordLogin(username, password);
        } else {
            String phoneNumber = etPhoneNumber.getText().toString().trim();
            String verificationCode = etVerificationCode.getText().toString().trim();
            verificationCodeLogin(phoneNumber, verificationCode);
        }
    }

    /**
     * 密码登录
     *
     * @param username 用户名
     * @param password 密码
     */
    private void passwordLogin(String username, String password) {
        // Checks run in order and the first failure shows a toast and stops. For example, the
        // username "abc12" has 5 characters and yields the too-short message before the password
        // is even looked at. Both fields need at least 6 characters after trimming.
        if (TextUtils.isEmpty(username)) {
            ToastUtils.showLongToast(this, "请输入账号");
        } else if (username.length() < 6) {
            ToastUtils.showLongToast(this, "账号不能少于6位");
        } else if (TextUtils.isEmpty(password)) {
            ToastUtils.showLongToast(this, "请输入密码");
        } else if (password.length() < 6) {
            ToastUtils.showLongToast(this, "密码不能少于6位");
        } else {
            HttpUtils.passwordLogin(username, password, this, new DefaultObserver<Response<LoginEntity>>(this) {
                @Override
                public void onRequestResultSuccess(Response<LoginEntity> response) {
                    // The response body is stored as the login entity, and the logged-in flag is
                    // set before finish() closes this screen.
                    UserDataManager.getInstance().setLoginEntity(response.getBody());
                    UserDataManager.getInstance().setLogined(true);
                    ToastUtils.showShortToast(LoginActivity.this, "登录成功");
                    finish();
                }

                @Override
                public void onRequestResultFail(Response<LoginEntity> response, String code, String errorCode, String message) {
                }
            });
        }
    }

    /**
     * 验证码登录
     *
     * @param phoneNumber      手机号
     * @param verificationCode 验证码
     */
    private void verificationCodeLogin(String phoneNumber, String verificationCode) {
        // Same pattern as password login: phone presence, phone format, code presence, then code
        // length. Only the last step sends the request.
        if (TextUtils.isEmpty(phoneNumber)) {
            ToastUtils.showLongToast(this, "请输入手机号");
        } else if (!VerifyUtils.isPhoneNumber(phoneNumber)) {
            ToastUtils.showLongToast(this, "请输入正确的手机号");
        } else if (TextUtils.isEmpty(verificationCode)) {
            ToastUtils.showLongToast(this, "请输入验证码");
        } else if (verificationCode.length() < 4) {
            ToastUtils.showLongToast(this, "请输入正确的验证码");
        } else {
            HttpUtils.verificationCodeLogin(phoneNumber, verificationCode, this, new DefaultObserver<Response<LoginEntity>>(this) {
                @Override
                public void onRequestResultSuccess(Response<LoginEntity> response) {
                    // Success is handled the same way as password login: store the body, set the
                    // flag, then close.
                    UserDataManager.getInstance().setLoginEntity(response.getBody());
                    UserDataManager.getInstance().setLogined(true);
                    ToastUtils.showShortToast(LoginActivity.this, "登录成功");
                    finish();
                }

                @Override
                public void onRequestResultFail(Response<LoginEntity> response, String code, String errorCode, String message) {
                }
            });
        }
    }

    /**
     * Each social button checks the protocol box and then starts Umeng authorization for its
     * platform: WEIXIN here, QQ and SINA in the next two.
     */
    private void onClickWechat() {
        if (!cbProtocol.isChecked()) {
            ToastUtils.showLongToast(this, "请阅读并同意用户和隐私协议");
            return;
        }
        loginUM(SHARE_MEDIA.WEIXIN);
    }

    private void onClickQQ() {
        if (!cbProtocol.isChecked()) {
            ToastUtils.showLongToast(this, "请阅读并同意用户和隐私协议");
            return;
        }
        loginUM(SHARE_MEDIA.QQ);
    }

    private void onClickWeiBo() {
        if (!cbProtocol.isChecked()) {
            ToastUtils.showLongToast(this, "请阅读并同意用户和隐私协议");
            return;
        }
        loginUM(SHARE_MEDIA.SINA);
    }

    /**
     * Asks the Umeng SDK for the user's platform info. The result arrives asynchronously on
     * authListener, and onActivityResult must forward results to UMShareAPI for that callback to
     * fire.
     */
    private void loginUM(SHARE_MEDIA media) {
        if (authListener == null) {
            authListener = new UMAuthListener() {
                @Override
                public void onStart(SHARE_MEDIA platform) {

                }

                @Override
                public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                    // The platform's "uid" becomes the open id used for the server lookup; if the
                    // map has no "uid", null is passed on.
                    openId = data.get("uid");
                    externalLogin(openId, platform);//未绑定时，前往绑定
                }

                @Override
                public void onError(SHARE_MEDIA platform, int action, Throwable t) {
                    // Only an error shows a toast; onStart and onCancel are empty, so a cancelled
                    // authorization leaves the screen unchanged.
                    Toast.makeText(getContext(), "绑定失败", Toast.LENGTH_LONG).show();
                    Logger.e("绑定失败:" + t.getMessage());
                }

                @Override
                public void onCancel(SHARE_MEDIA platform, int action) {
                }
            };
        }
        // A fresh config on each call sets isNeedAuthOnGetUserInfo(true) before the platform info
        // is requested.
        UMShareConfig config = new UMShareConfig();
        config.isNeedAuthOnGetUserInfo(true);
        UMShareAPI shareApi = UMShareAPI.get(getContext());
        shareApi.setShareConfig(config);
        shareApi.getPlatformInfo(getActivity(), media, authListener);
    }

    /**
     * Maps the platform to the server's type code: WEIXIN to "wx", QQ to "qq", SINA to "wb". Any
     * other platform leaves the type null, and the request is still sent.
     */
    private void externalLogin(String openId, SHARE_MEDIA shareMedia) {
        String type = null;
        switch (shareMedia) {
            case WEIXIN:
                type = "wx";
                break;
            case QQ:
                type = "qq";
                break;
            case SINA:
                type = "wb";
                break;
            default:
                break;
        }
        // A local copy that is never reassigned, so the anonymous observer below can capture it.
        String finalType = type;
        HttpUtils.externalLogin(openId, type, this, new IrregularDefaultObserver<StudentInfoEntity>(getActivity()) {
            @Override
            public void onRequestResultSuccess(StudentInfoEntity studentInfoEntity) {
                // Unlike the password and code paths, this stores a StudentInfoEntity rather than
                // a LoginEntity before setting the logged-in flag.
                UserDataManager.getInstance().setStudentInfoEntity(studentInfoEntity);
                UserDataManager.getInstance().setLogined(true);
                ToastUtils.showShortToast(LoginActivity.this, "登录成功");
                finish();
            }

            @Override
            public void onRequestResultFail(StudentInfoEntity errorBody) {
                showThirdLoginBindHintDialog(openId, finalType);
            }
        });
    }

    /**
     * Builds a non-cancelable two-button dialog. Cancel only dismisses it, while confirm dismisses
     * it and opens ThirdLoginBindActivity with the "openId" and "type" extras.
     */
    private void showThirdLoginBindHintDialog(String openId, String type) {
        DialogUtils.selectDialog(getContext(), "您的账号未关联示例课堂\n请先绑定示例课堂", 17,
                "取消", "确定", false, false, new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        DialogUtils.dismissSelectDialog();
                    }
                }, new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        DialogUtils.dismissSelectDialog();
                        Intent intent = new Intent(getContext(), ThirdLoginBindActivity.class);
                        intent.putExtra("openId", openId);
                        intent.putExtra("type", type);
                        startActivity(intent);
                    }
                });
    }

    /**
     * Shows the user or privacy protocol text. Confirming the dialog ticks the protocol checkbox,
     * so reading the text counts as agreeing.
     */
    private void onClickProtocol(int type) {
        RegisterProtocolDialog dialog = new RegisterProtocolDialog();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        dialog.setArguments(bundle);
        dialog.show(getSupportFragmentManager(), "RegisterProtocolDialog");
        // The listener is attached after show(), so it is in place by the time the user can press
        // confirm.
        dialog.setListener(new RegisterProtocolDialog.OnConfirmListener() {
            @Override
            public void onConfirm() {
                dialog.dismiss();
                cbProtocol.setChecked(true);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes every activity result to Umeng so that a platform authorization started in
        // loginUM can finish and reach authListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops further ticks, and the explicit onFinish() call restores the button
        // text and enabled state. onFinish already nulls the field; the assignment after it keeps
        // the field cleared either way.
        if (myCount != null) {
            myCount.cancel();
            myCount.onFinish();
            myCount = null;
        }
    }

    /**
     * An inner class so it can reach the activity's views. Creating one disables the send button
     * at once, before start() is called.
     */
    class MyCount extends CountDownTimer {

        public MyCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            tvSendVerificationCode.setEnabled(false);
            tvSendVerificationCode.setTextColor(Color.parseColor("#555555"));
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Takes 150 ms off before whole-second division. For example, 120000 ms gives 119850 /
            // 1000 = 119, and 1100 ms gives 950 / 1000 = 0.
            int second = (int) ((millisUntilFinished - 150) / 1000);
            tvSendVerificationCode.setText("已发送(" + second + ")");
        }

        /**
         * Restores the label and re-enables the button, then picks the colour by the same rule as
         * the text watcher. Clearing myCount lets the next successful send start a new timer.
         */
        @Override
        public void onFinish() {
            tvSendVerificationCode.setText("获取验证码");
            tvSendVerificationCode.setEnabled(true);
            String phoneNumber = etPhoneNumber.getText().toString();
            if (VerifyUtils.isPhoneNumber(phoneNumber)) {
                if (!TextUtils.isEmpty(phoneNumber)) {
                    tvSendVerificationCode.setTextColor(Color.parseColor("#555555"));
                } else {
                    tvSendVerificationCode.setTextColor(Color.parseColor("#888888"));
                }
            } else {
                tvSendVerificationCode.setTextColor(Color.parseColor("#888888"));
            }
            myCount = null;
        }
    }

    /**
     * 显示协议提示弹窗，已同意时直接登录
     */
    private void showProtocolHintDialog() {
        // The flag is stored under "LoginAgreement" and defaults to false. Once the dialog has
        // been confirmed it stays true, and later taps go straight to onClickLogin.
        boolean isShowLoginHint = (boolean) SharedPreferencesUtils.getData(this, "LoginAgreement", false);
        if (isShowLoginHint) {
            onClickLogin();
        } else {
            ProtocolHintDialog loginHintDialog = new ProtocolHintDialog();
            loginHintDialog.show(getSupportFragmentManager(), "ProtocolHintDialog");
            // Confirming saves the flag, closes the hint and continues to onClickLogin, where the
            // protocol checkbox is still checked.
            loginHintDialog.setListener(() -> {
                SharedPreferencesUtils.putData(getContext(), "LoginAgreement", true);
                loginHintDialog.dismiss();
                onClickLogin();
            });
        }
    }
}
