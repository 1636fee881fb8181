/*
 * Lets the user reset a forgotten password by phone number and then log in with the new password.
 * A successful code send starts a 120-second MyCount that disables the send button and shows the
 * seconds left. Confirm checks the fields locally, one rule at a time, before the reset request. A
 * successful reset shows a dialog whose login button signs in with the same phone number and
 * password, stores the login in UserDataManager and opens HomeActivity. myCount is shared state:
 * it is non-null only while a countdown runs, and onFinish, which onDestroy also calls, sets it
 * back to null.
 */
package com.school.finlabedu.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.school.finlabedu.R;
import com.school.finlabedu.base.BaseActivity;
import com.school.finlabedu.dialog.RetrievePasswordSucceedDialog;
import com.school.finlabedu.entity.LoginEntity;
import com.school.finlabedu.request.DefaultObserver;
import com.school.finlabedu.request.HttpUtils;
import com.school.finlabedu.request.Response;
import com.school.finlabedu.utils.ToastUtils;
import com.school.finlabedu.utils.VerifyUtils;
import com.school.finlabedu.utils.data.UserDataManager;

/**
 * 找回密码
 */

public class RetrievePasswordActivity extends BaseActivity{

    @BindView(R.id.tvPhoneNumberHint)
    TextView tvPhoneNumberHint;
    @BindView(R.id.etPhoneNumber)
    EditText etPhoneNumber;
    @BindView(R.id.tvVerificationCodeHint)
    TextView tvVerificationCodeHint;
    @BindView(R.id.etVerificationCode)
    EditText etVerificationCode;
    @BindView(R.id.tvSendVerificationCode)
    TextView tvSendVerificationCode;
    @BindView(R.id.tvPassword1Hint)
    TextView tvPassword1Hint;
    @BindView(R.id.etPassword1)
    EditText etPassword1;
    @BindView(R.id.tvPassword2Hint)
    TextView tvPassword2Hint;
    @BindView(R.id.etPassword2)
    EditText etPassword2;

    /**
     * Non-null only between a successful send and onFinish; sendVerificationCode checks it so a
     * second timer is never started over a running one.
     */
    private MyCount myCount;

    @Override
    public int getLayoutID() {
        return R.layout.activity_retrieve_password;
    }

    @Override
    public void initView() {
        initListener();
    }

    @Override
    public void initData(Bundle bundle) {

    }

    @Override
    protected boolean translucentStatusBar() {
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The countdown is stopped; calling onFinish here re-enables the send button and clears
        // myCount itself; the extra null keeps the field cleared either way.
        if(myCount != null){
            myCount.cancel();
            myCount.onFinish();
            myCount = null;
        }
    }

    /**
     * Each of the four focus listeners turns its hint label dark (#222222, 16sp) while its field
     * has focus and restores it to grey (#888888, 14sp) when focus leaves.
     */
    private void initListener(){
        etPhoneNumber.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus){
                    tvPhoneNumberHint.setTextColor(Color.parseColor("#222222"));
                    tvPhoneNumberHint.setTextSize(16);
                }else {
                    tvPhoneNumberHint.setTextColor(Color.parseColor("#888888"));
                    tvPhoneNumberHint.setTextSize(14);
                }
            }
        });
        etVerificationCode.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus){
                    tvVerificationCodeHint.setTextColor(Color.parseColor("#222222"));
                    tvVerificationCodeHint.setTextSize(16);
                }else {
                    tvVerificationCodeHint.setTextColor(Color.parseColor("#888888"));
                    tvVerificationCodeHint.setTextSize(14);
                }
            }
        });
        etPassword1.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus){
                    tvPassword1Hint.setTextColor(Color.parseColor("#222222"));
                    tvPassword1Hint.setTextSize(16);
                }else {
                    tvPassword1Hint.setTextColor(Color.parseColor("#888888"));
                    tvPassword1Hint.setTextSize(14);
                }
            }
        });
        etPassword2.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus){
                    tvPassword2Hint.setTextColor(Color.parseColor("#222222"));
                    tvPassword2Hint.setTextSize(16);
                }else {
                    tvPassword2Hint.setTextColor(Color.parseColor("#888888"));
                    tvPassword2Hint.setTextSize(14);
                }
            }
        });
        etPhoneNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The colour is updated only while the button is enabled; during a countdown the
                // timer owns the colour, and onFinish applies this same rule again when it ends.
                if(tvSendVerificationCode.isEnabled()){
                    String phoneNumber = s.toString();
                    if(VerifyUtils.isPhoneNumber(phoneNumber)){
                        // This branch is reached only after isPhoneNumber accepted the text, so a
                        // usable number gets #555555; the isEmpty test falls back to grey.
                        tvSendVerificationCode.setTextColor(Color.parseColor(TextUtils.isEmpty(phoneNumber) ? "#888888" : "#555555"));
                    }else {
                        tvSendVerificationCode.setTextColor(Color.parseColor("#888888"));
                    }

                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @OnClick({R.id.btnConfirm, R.id.tvSendVerificationCode, R.id.tvLogin})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnConfirm:
                onClickComfirm();
                break;
            case R.id.tvLogin:
                // Finishing here replaces this screen with login, so Back from login does not
                // return to the reset form.
                startActivity(new Intent(this, LoginActivity.class));
                finish();
                break;
            case R.id.tvSendVerificationCode:
                onClickSendVerificationCode();
                break;
        }
    }

    private void onClickSendVerificationCode(){
        // The text is trimmed here but not in the text watcher, so the two can judge surrounding
        // spaces differently.
        String phoneNumber = etPhoneNumber.getText().toString().trim();
        // Emptiness is checked before format so the user sees the more specific message, and only
        // a number that passes isPhoneNumber is sent.
        if(TextUtils.isEmpty(phoneNumber)){
            ToastUtils.showLongToast(this, "请输入手机号");
        }else if(VerifyUtils.isPhoneNumber(phoneNumber)){
            sendVerificationCode(phoneNumber);
        }else {
            ToastUtils.showLongToast(this, "请输入正确的手机号");
        }
    }

    private void sendVerificationCode(String phoneNumber){
        HttpUtils.sendVerificationCode(phoneNumber, this, new DefaultObserver<Response>(this) {
            @Override
            public void onRequestResultSuccess(Response response) {
                // If a success arrives while a countdown is running, it neither restarts the timer
                // nor repeats the toast.
                if(myCount == null){
                    // 120 * 1000 ms, a 120 second resend lockout ticking once per second.
                    myCount = new MyCount(120 * 1000, 1000);
                    myCount.start();
                    ToastUtils.showLongToast(RetrievePasswordActivity.this, "发送成功");
                }
            }

            @Override
            public void onRequestResultFail(Response response, String code, String errorCode, String message) {

            }
        });
    }

    /**
     * The first failing check shows its toast and stops the method. For example, code "123" fails
     * the length < 4 rule before the passwords are looked at. Both passwords are trimmed before
     * they are compared, so "abcdef " and "abcdef" count as equal.
     */
    private void onClickComfirm(){
        String phoneNumber = etPhoneNumber.getText().toString().trim();
        String verificationCode = etVerificationCode.getText().toString().trim();
        String password = etPassword1.getText().toString().trim();
        String password2 = etPassword2.getText().toString().trim();
        if(TextUtils.isEmpty(phoneNumber)){
            ToastUtils.showLongToast(this, "请输入手机号");
        }else if(!VerifyUtils.isPhoneNumber(phoneNumber)){
            ToastUtils.showLongToast(this, "请输入正确的手机号");
        }else if(TextUtils.isEmpty(verificationCode)){
            ToastUtils.showLongToast(this, "请输入验证码");
        }else if(verificationCode.length() < 4){
            ToastUtils.showLongToast(this, "请输入正确的验证码");
        }else if(TextUtils.isEmpty(password)){
            ToastUtils.showLongToast(this, "请输入新密码");
        }else if(password.length() < 6){
            ToastUtils.showLongToast(this, "新密码不能少于6位");
        }else if(TextUtils.isEmpty(password2)){
            ToastUtils.showLongToast(this, "请再次输入新密码");
        }else if(password2.length() < 6){
            ToastUtils.showLongToast(this, "新密码不能少于6位");
        }else if(!password.equals(password2)){
            ToastUtils.showLongToast(this, "两次输入的密码不一致");
        }else {
            // Only the first password is sent, since at this point it equals the second.
            retrievePassword(phoneNumber, verificationCode, password);
        }
    }

    /**
     * phoneNumber and password are final because the success callback captures them to log in
     * after the reset.
     */
    private void retrievePassword(final String phoneNumber, String verificationCode, final String password){
        HttpUtils.retrievePassword(phoneNumber, verificationCode, password, this, new DefaultObserver<Response>(this) {
            @Override
            public void onRequestResultSuccess(Response response) {
                showSucceedDialog(phoneNumber, password);
            }

            @Override
            public void onRequestResultFail(Response response, String code, String errorCode, String message) {

            }
        });
    }

    /**
     * The listener is attached right after show, and its click closes the dialog before starting
     * the login request.
     */
    private void showSucceedDialog(final String phoneNumber, final String password){
        final RetrievePasswordSucceedDialog dialog = new RetrievePasswordSucceedDialog();
        dialog.show(getSupportFragmentManager(), "RetrievePasswordSucceedDialog");
        dialog.setListener(new RetrievePasswordSucceedDialog.OnLoginListener() {
            @Override
            public void onClicklogin() {
                dialog.dismiss();
                login(phoneNumber, password);
            }
        });
    }

    /**
     * A failed login does nothing here, so the user stays on this screen with the success dialog
     * already closed.
     */
    private void login(String phoneNumber, String password){
        HttpUtils.passwordLogin(phoneNumber, password, this, new DefaultObserver<Response<LoginEntity>>(this) {
            @Override
            public void onRequestResultSuccess(Response<LoginEntity> response) {
                LoginEntity loginEntity = response.getBody();
                // The login entity is stored before the logged-in flag is set, so the flag is
                // never true while the entity is missing.
                UserDataManager.getInstance().setLoginEntity(loginEntity);
                UserDataManager.getInstance().setLogined(true);
                ToastUtils.showShortToast(RetrievePasswordActivity.this, "登录成功");
                Intent intent = new Intent(RetrievePasswordActivity.this, HomeActivity.class);
                // Passes CloseOtherActivity=true for HomeActivity to read, and this screen
                // finishes itself right after.
                intent.putExtra("CloseOtherActivity", true);
                startActivity(intent);
                finish();
            }

            @Override
            public void onRequestResultFail(Response<LoginEntity> response, String code, String errorCode, String message) {

            }
        });
    }

    /**
     * Countdown bound to tvSendVerificationCode. The constructor disables the button as soon as
     * the timer is created, even before start. onTick shows the seconds left, and onFinish
     * restores the label, the enabled state and the colour, then clears myCount.
     */
    class MyCount extends CountDownTimer {
        /**
         *
         * 几秒运行完毕。 第一个参数相当于总的计时时间，第二个参数是每次去调用onTick 的间隔时间（毫秒）
         *
         * @param millisInFuture
         * @param countDownInterval
         */
        public MyCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            tvSendVerificationCode.setEnabled(false);
            // While disabled, the button keeps the darker colour, because the text watcher skips
            // recolouring when it is not enabled.
            tvSendVerificationCode.setTextColor(Color.parseColor("#555555"));
        }

        @Override
        public void onFinish() {
            // Also called directly from onDestroy after cancel, so it must work whether or not the
            // timer ran to the end.
            tvSendVerificationCode.setText("获取验证码");
            tvSendVerificationCode.setEnabled(true);
            // The colour is worked out again from the current phone text, because the watcher
            // ignored edits made during the countdown.
            String phoneNumber = etPhoneNumber.getText().toString();
            if(VerifyUtils.isPhoneNumber(phoneNumber)){
                tvSendVerificationCode.setTextColor(Color.parseColor(TextUtils.isEmpty(phoneNumber) ? "#888888" : "#555555"));
            }else {
                tvSendVerificationCode.setTextColor(Color.parseColor("#888888"));
            }
            // Clearing the field lets the next successful send create a fresh timer.
            myCount = null;
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Subtracts 150 ms before integer division. For example, 120000 ms shows 119, 1150 ms
            // shows 1 and 1149 ms shows 0, so a tick arriving a little late does not round up to
            // an extra second.
            int second = (int)((millisUntilFinished - 150) / 1000);
            tvSendVerificationCode.setText("已发送(" + second + ")");
        }
    }
}
