/*
 * Lets the logged-in student reset their password with an SMS code sent to the phone number held
 * in UserDataManager's student info. initView shows that number and wires the show/hide password
 * toggles. Clicks reach onViewClicked through the Butter Knife binding. A send-code click requests
 * an SMS and, on success, starts a MyCount countdown that disables the send button until it ends.
 * A save click validates the inputs and then submits the code and new password for the same phone
 * number.
 */
package com.school.finlabedu.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.school.finlabedu.R;
import com.school.finlabedu.base.BaseActivity;
import com.school.finlabedu.request.DefaultObserver;
import com.school.finlabedu.request.HttpUtils;
import com.school.finlabedu.request.Response;
import com.school.finlabedu.utils.StatusBarUtils;
import com.school.finlabedu.utils.ToastUtils;
import com.school.finlabedu.utils.data.UserDataManager;
import com.school.finlabedu.view.CommonToolbar;

public class ResetPasswordActivity extends BaseActivity {

    @BindView(R.id.tvPhoneNumber)
    TextView tvPhoneNumber;
    @BindView(R.id.etSMSVerificationCode)
    EditText etSMSVerificationCode;
    @BindView(R.id.tvSMSSendVerificationCode)
    TextView tvSMSSendVerificationCode;
    @BindView(R.id.etImagePassword)
    EditText etImagePassword;
    @BindView(R.id.ivImageVerificationCode)
    ImageView ivImageVerificationCode;
    @BindView(R.id.etPassword1)
    EditText etPassword1;
    @BindView(R.id.cbIsHide1)
    CheckBox cbIsHide1;
    @BindView(R.id.etPassword2)
    EditText etPassword2;
    @BindView(R.id.cbIsHide2)
    CheckBox cbIsHide2;

    /**
     * The countdown currently running, or null when none is. MyCount.onFinish clears it, and
     * onDestroy clears it too.
     */
    private ResetPasswordActivity.MyCount myCount;

    @Override
    public int getLayoutID() {
        return R.layout.activity_reset_password;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops further ticks. The explicit onFinish call then restores the button text
        // and enabled state and nulls the field, because cancel alone never triggers onFinish.
        if (myCount != null) {
            myCount.cancel();
            myCount.onFinish();
            myCount = null;
        }
    }

    @Override
    public void initView() {
        initToolbar();
        StatusBarUtils.setStatusBarTextColorDark(this);
        initListener();
        // The same phone number is read again when sending the code and when resetting the
        // password, so all three use one value.
        tvPhoneNumber.setText(UserDataManager.getInstance().getStudentInfoEntity().getPhone());
    }

    private void initToolbar() {
        CommonToolbar toolbar = new CommonToolbar(this);
        toolbar.setTitleText("密码重置").setTitleBold()
                .setLeftPicture(R.drawable.icon_toolbar_return)
                .setLeftClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
    }

    private void initListener(){
        // A checked box swaps in a transformation that shows the plain text. An unchecked box
        // masks the input as a password again.
        cbIsHide1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                etPassword1.setTransformationMethod(isChecked?HideReturnsTransformationMethod.getInstance():PasswordTransformationMethod.getInstance());
            }
        });

        cbIsHide2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                etPassword2.setTransformationMethod(isChecked?HideReturnsTransformationMethod.getInstance():PasswordTransformationMethod.getInstance());
            }
        });
    }


    private void sendVerificationCode() {
        HttpUtils.sendVerificationCode(UserDataManager.getInstance().getStudentInfoEntity().getPhone(), this, new DefaultObserver<Response>(this) {
            @Override
            public void onRequestResultSuccess(Response response) {
                // The guard means a successful resend while a countdown is still running does not
                // restart or stack timers. The success toast is still shown.
                if (myCount == null) {
                    // Sets a 120-second countdown that ticks once per second.
                    myCount = new ResetPasswordActivity.MyCount(120 * 1000, 1 * 1000);
                    myCount.start();
                }

                ToastUtils.showLongToast(ResetPasswordActivity.this, "发送成功");
            }

            @Override
            public void onRequestResultFail(Response objectResponse, String code, String errorCode, String message) {

            }
        });
    }

    /**
     * The image-code case does nothing. Only the send-code and save clicks lead to work.
     */
    @OnClick({R.id.tvSMSSendVerificationCode, R.id.ivImageVerificationCode, R.id.tvSave})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvSMSSendVerificationCode:
                sendVerificationCode();
                break;
            case R.id.ivImageVerificationCode:
                break;
            case R.id.tvSave://确定
                onClickComfirm();
                break;
        }
    }

    private void onClickComfirm() {
        String code = etSMSVerificationCode.getText().toString().trim();//验证码
        String password1 = etPassword1.getText().toString().trim();//密码1
        String password2 = etPassword2.getText().toString().trim();//密码2
        // The checks run in order and stop at the first one that fails, setting the toast text.
        // Only the branch where the passwords match returns before the toast. For example, code
        // "123" has length 3, so it fails the "length < 4" check and the user is asked for a
        // correct code. Inputs are trimmed first, so surrounding spaces don't count toward the
        // 6-character minimum.
        String tips = null;
        if (TextUtils.isEmpty(code)) {
            tips = "请输入验证码";
        } else if (code.length() < 4) {
            tips = "请输入正确的验证码";
        } else if (TextUtils.isEmpty(password1)) {
            tips = "请输入新密码";
        } else if (password1.length() < 6) {
            tips = "新密码不能少于6位";
        } else if (TextUtils.isEmpty(password2)) {
            tips = "请再次输入新密码";
        } else if (password2.length() < 6) {
            tips = "新密码不能少于6位";
        } else if(password1.equals(password2)){
            retrievePassword(code,password1);
            return;
        }else{
            tips = "两次输入的密码不一致";
        }
        ToastUtils.showLongToast(this, tips);
    }


    private void retrievePassword(String code, String password1) {
        // The toast is shown only on success. The activity stays open either way.
        HttpUtils.retrievePassword(UserDataManager.getInstance().getStudentInfoEntity().getPhone(),code,password1,this,new DefaultObserver<Response>(this) {
            @Override
            public void onRequestResultSuccess(Response response) {
                ToastUtils.showMyShortToast(ResetPasswordActivity.this,"密码重置成功");
            }

            @Override
            public void onRequestResultFail(Response objectResponse, String code, String errorCode, String message) {

            }
        });
    }


    /**
     * Drives the send button's cooldown. The constructor disables the button at once, onTick
     * writes the remaining seconds into its label, and onFinish restores it and releases the
     * activity's reference.
     */
    class MyCount extends CountDownTimer {

        public MyCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            tvSMSSendVerificationCode.setEnabled(false);
        }

        @Override
        public void onTick(long l) {
            // Takes 150 ms off the remaining time before the integer division. For example, 59,120
            // ms becomes 58,970, which shows as 58.
            l -= 150;
            int senconds = (int) (l / 1000);
            tvSMSSendVerificationCode.setText("已发送(" + senconds + ")");
        }

        @Override
        public void onFinish() {
            tvSMSSendVerificationCode.setText("获取验证码");
            tvSMSSendVerificationCode.setEnabled(true);
            // Clearing the field lets the next successful send start a fresh countdown.
            myCount = null;
        }


    }
}
