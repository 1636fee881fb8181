/*
 * Lets a new user register with an account name, phone number, SMS verification code and password,
 * then logs in with the same credentials and opens HomeActivity. When the launching Intent carries
 * an openId, the login is followed by bind, which links that account according to type before
 * going home. The steps are chained inside success callbacks (register, login, optional bind,
 * intoHome), so a failure at any step stops the chain and leaves the user on this screen. The
 * myCount field is shared by the send-code callback and MyCount itself and decides whether a new
 * countdown may start.
 */
package com.school.finlabedu.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.school.finlabedu.R;
import com.school.finlabedu.base.BaseActivity;
import com.school.finlabedu.dialog.RegisterProtocolDialog;
import com.school.finlabedu.entity.LoginEntity;
import com.school.finlabedu.request.DefaultObserver;
import com.school.finlabedu.request.HttpUtils;
import com.school.finlabedu.request.IrregularDefaultObserver;
import com.school.finlabedu.request.Response;
import com.school.finlabedu.utils.StatusBarUtils;
import com.school.finlabedu.utils.ToastUtils;
import com.school.finlabedu.utils.VerifyUtils;
import com.school.finlabedu.utils.data.UserDataManager;
import com.school.finlabedu.view.CommonToolbar;

/**
 * 注册：注册成功后登录；由第三方登录绑定页打开时（带 openId 和 type）登录后再绑定该第三方账号
 */
public class RegisterActivity extends BaseActivity {
    @BindView(R.id.etUsername)
    EditText etUsername;
    @BindView(R.id.etPhoneNumber)
    EditText etPhoneNumber;
    @BindView(R.id.etVerificationCode)
    EditText etVerificationCode;
    @BindView(R.id.tvSendVerificationCode)
    TextView tvSendVerificationCode;
    @BindView(R.id.etPassword)
    EditText etPassword;
    @BindView(R.id.cbProtocol)
    CheckBox cbProtocol;

    /**
     * Non-null only while the resend countdown runs; MyCount.onFinish and onDestroy set it back to
     * null.
     */
    private MyCount myCount;
    /**
     * "wx"、"qq"、"wb"，只有从 ThirdLoginBindActivity 打开时才有
     */
    private String type;
    private String openId;

    @Override
    public int getLayoutID() {
        return R.layout.activity_register;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Both extras are null on a plain registration. In that case login sees an empty openId
        // and skips binding.
        openId = getIntent().getStringExtra("openId");
        type = getIntent().getStringExtra("type");
    }

    @Override
    public void initView() {
        initToolbar();
        StatusBarUtils.setStatusBarTextColorDark(this);
    }

    private void initToolbar() {
        new CommonToolbar(this)
                .setTitleText("注册")
                .setTitleBold()
                .setLeftPicture(R.drawable.icon_toolbar_return)
                .setLeftClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the timer stops onTick and onFinish from touching the views of a destroyed
        // activity.
        if (myCount != null) {
            myCount.cancel();
            myCount = null;
        }
    }

    @OnClick({R.id.tvSendVerificationCode, R.id.tvConfirm, R.id.tvUserProtocol, R.id.tvPrivacyProtocol})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvSendVerificationCode://发送验证码
                onClickSendVerificationCode();
                break;
            case R.id.tvConfirm://注册
                onClickRegister();
                break;
            case R.id.tvUserProtocol://用户协议
                onClickProtocol(0);
                break;
            case R.id.tvPrivacyProtocol://隐私协议
                onClickProtocol(1);
                break;
            default:
                break;
        }
    }

    private void onClickSendVerificationCode() {
        // The empty check comes before the format check, so a blank field gets the more specific
        // prompt.
        String phoneNumber = etPhoneNumber.getText().toString().trim();
        if (TextUtils.isEmpty(phoneNumber)) {
            ToastUtils.showLongToast(this, "请输入手机号");
        } else if (VerifyUtils.isPhoneNumber(phoneNumber)) {
            sendVerificationCode(phoneNumber);
        } else {
            ToastUtils.showLongToast(this, "请输入正确的手机号");
        }
    }

    private void sendVerificationCode(String phoneNumber) {
        HttpUtils.sendVerificationCode(phoneNumber, this, new DefaultObserver<Response>(this) {
            @Override
            public void onRequestResultSuccess(Response response) {
                // The null check stops a second countdown, and its toast, if another success
                // arrives while a countdown is running. 2 * 60 * 1000 = 120000 ms, counted down in
                // 1000 ms steps.
                if (myCount == null) {
                    myCount = new MyCount(2 * 60 * 1000, 1000);
                    myCount.start();
                    ToastUtils.showLongToast(RegisterActivity.this, "发送成功");
                }
            }

            @Override
            public void onRequestResultFail(Response response, String code, String errorCode, String message) {
            }
        });
    }

    private void onClickRegister() {
        String username = etUsername.getText().toString().trim();
        String phoneNumber = etPhoneNumber.getText().toString().trim();
        String verificationCode = etVerificationCode.getText().toString().trim();
        String password = etPassword.getText().toString().trim();
        // Checks run in a fixed order and only the first failing one is reported; for example, an
        // unchecked protocol box hides every other error. Lengths are measured after trim, so "
        // abcde " counts as 5 and is rejected as shorter than 6.
        if (!cbProtocol.isChecked()) {
            ToastUtils.showLongToast(this, "请阅读并同意用户和隐私协议");
        } else if (TextUtils.isEmpty(username)) {
            ToastUtils.showLongToast(this, "请输入账号");
        } else if (username.length() < 6) {
            ToastUtils.showLongToast(this, "账号不能少于6位");
        } else if (TextUtils.isEmpty(phoneNumber)) {
            ToastUtils.showLongToast(this, "请输入手机号");
        } else if (!VerifyUtils.isPhoneNumber(phoneNumber)) {
            ToastUtils.showLongToast(this, "请输入正确的手机号");
        } else if (TextUtils.isEmpty(verificationCode)) {
            ToastUtils.showLongToast(this, "请输入验证码");
        } else if (verificationCode.length() < 4) {
            ToastUtils.showLongToast(this, "请输入正确的验证码");
        } else if (TextUtils.isEmpty(password)) {
            ToastUtils.showLongToast(this, "请输入密码");
        } else if (password.length() < 6) {
            ToastUtils.showLongToast(this, "密码不能少于6位");
        } else {
            register(username, phoneNumber, password, verificationCode);
        }
    }

    /**
     * 注册接口按位置依次传 accountNumber、phone、password、code
     */
    private void register(final String username, String phoneNumber, final String password, String verificationCode) {
        // username and password are final because the success callback reuses them to log in
        // straight away.
        HttpUtils.register(username, phoneNumber, password, verificationCode, this, new DefaultObserver<Response>(this) {
            @Override
            public void onRequestResultSuccess(Response response) {
                ToastUtils.showShortToast(RegisterActivity.this, "注册成功");
                // Login reuses the trimmed credentials that were just registered, so the user does
                // not type them again.
                login(username, password);
            }

            @Override
            public void onRequestResultFail(Response response, String code, String errorCode, String message) {
            }
        });
    }

    private void login(String username, String password) {
        HttpUtils.passwordLogin(username, password, this, new DefaultObserver<Response<LoginEntity>>(this) {
            @Override
            public void onRequestResultSuccess(Response<LoginEntity> response) {
                // The login data and logged-in flag are saved before the next step is chosen, so
                // the session is kept even if binding later fails.
                UserDataManager.getInstance().setLoginEntity(response.getBody());
                UserDataManager.getInstance().setLogined(true);
                if (TextUtils.isEmpty(openId)) {
                    intoHome();
                } else {
                    bind();
                }
            }

            @Override
            public void onRequestResultFail(Response<LoginEntity> response, String code, String errorCode, String message) {
            }
        });
    }

    /**
     * 绑定第三方账号，同 ThirdLoginBindActivity
     */
    private void bind() {
        // One observer serves all three account types. Only success moves on to the home screen;
        // failure leaves the user logged in on this screen.
        IrregularDefaultObserver<Response> observer = new IrregularDefaultObserver<Response>(getActivity()) {
            @Override
            public void onRequestResultSuccess(Response response) {
                ToastUtils.showShortToast(getContext(), "绑定成功");
                intoHome();
            }

            @Override
            public void onRequestResultFail(Response response) {
                ToastUtils.showShortToast(getContext(), "绑定失败");
            }
        };
        // Only "wx", "qq" and "wb" send a request; any other value does nothing further.
        switch (type) {
            case "wx":
                HttpUtils.bindWechat(openId, this, observer);
                break;
            case "qq":
                HttpUtils.bindQQ(openId, this, observer);
                break;
            case "wb":
                HttpUtils.bindWeiBo(openId, this, observer);
                break;
            default:
                break;
        }
    }

    private void intoHome() {
        Intent intent = new Intent(getContext(), HomeActivity.class);
        // Sets the CloseOtherActivity extra for the home screen and finishes this activity, so
        // back does not return to registration.
        intent.putExtra("CloseOtherActivity", true);
        startActivity(intent);
        finish();
    }

    /**
     * The parameter hides the type field inside this method. Per the calls in onViewClicked, 0 is
     * the user agreement and 1 the privacy protocol; confirming in either dialog ticks cbProtocol.
     */
    private void onClickProtocol(int type) {
        RegisterProtocolDialog dialog = new RegisterProtocolDialog();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        dialog.setArguments(bundle);
        dialog.show(getSupportFragmentManager(), "RegisterProtocolDialog");
        dialog.setListener(new RegisterProtocolDialog.OnConfirmListener() {
            @Override
            public void onConfirm() {
                dialog.dismiss();
                cbProtocol.setChecked(true);
            }
        });
    }

    /**
     * Drives the resend view. The constructor disables it and greys its text, each tick shows the
     * seconds left, and onFinish restores the label, re-enables it and clears myCount so a new
     * code can be requested.
     */
    class MyCount extends CountDownTimer {

        public MyCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            tvSendVerificationCode.setEnabled(false);
            tvSendVerificationCode.setTextColor(Color.parseColor("#555555"));
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // At 120000 ms left this gives (120000 - 150) / 1000 = 119, and at 1100 ms left it
            // gives 950 / 1000 = 0. Integer division truncates toward zero, so values under 150 ms
            // also show 0.
            int second = (int) ((millisUntilFinished - 150) / 1000);
            tvSendVerificationCode.setText("已发送(" + second + ")");
        }

        @Override
        public void onFinish() {
            tvSendVerificationCode.setText("获取验证码");
            tvSendVerificationCode.setEnabled(true);
            // Clearing the field lets the next successful send start a fresh countdown.
            myCount = null;
        }
    }
}
