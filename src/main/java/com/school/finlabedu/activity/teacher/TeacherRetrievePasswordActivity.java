/*
 * Lets a teacher reset a forgotten password by phone. A verification code is requested for the
 * entered number; then the number, the code and a new password typed twice are checked locally and
 * sent to the server. After a successful reset, a dialog offers to log in at once with the same
 * phone and new password, which stores the login data and opens the teacher main screen. The
 * MyCount timer, held in myCount, disables the send-code label for two minutes after a successful
 * send, and is cleared by its own onFinish or by onDestroy.
 */
package com.school.finlabedu.activity.teacher;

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

public class TeacherRetrievePasswordActivity extends BaseActivity {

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
     * Non-null only while a send-code countdown is running. sendVerificationCode starts a timer
     * only when this is null, and MyCount.onFinish and onDestroy set it back to null.
     */
    private MyCount myCount;

    @Override
    public int getLayoutID() {
        return R.layout.activity_teacher_retrieve_password;
    }

    @Override
    public void initData(Bundle bundle) {

    }

    /**
     * Relies on the bound views already being set, since initListener attaches its listeners
     * directly to them.
     */
    @Override
    public void initView() {
        initListener();
    }

    /**
     * Each of the four input fields brightens its label while focused (#222222 at 16sp) and dims
     * it again (#888888 at 14sp) when focus leaves. The phone field also recolours the send-code
     * label as the user types.
     */
    private void initListener() {
        etPhoneNumber.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    tvPhoneNumberHint.setTextColor(Color.parseColor("#222222"));
                    tvPhoneNumberHint.setTextSize(16);
                } else {
                    tvPhoneNumberHint.setTextColor(Color.parseColor("#888888"));
                    tvPhoneNumberHint.setTextSize(14);
                }
            }
        });
        etVerificationCode.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    tvVerificationCodeHint.setTextColor(Color.parseColor("#222222"));
                    tvVerificationCodeHint.setTextSize(16);
                } else {
                    tvVerificationCodeHint.setTextColor(Color.parseColor("#888888"));
                    tvVerificationCodeHint.setTextSize(14);
                }
            }
        });

        etPassword1.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    tvPassword1Hint.setTextColor(Color.parseColor("#222222"));
                    tvPassword1Hint.setTextSize(16);
                } else {
                    tvPassword1Hint.setTextColor(Color.parseColor("#888888"));
                    tvPassword1Hint.setTextSize(14);
                }
            }
        });

        etPassword2.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    tvPassword2Hint.setTextColor(Color.parseColor("#222222"));
                    tvPassword2Hint.setTextSize(16);
                } else {
                    tvPassword2Hint.setTextColor(Color.parseColor("#888888"));
                    tvPassword2Hint.setTextSize(14);
                }
            }
        });

        etPhoneNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The colour is only updated while the label is enabled. During a countdown
                // MyCount keeps it at #555555, and its onFinish applies this same rule itself. A
                // number passing VerifyUtils.isPhoneNumber shows #555555; anything else shows
                // #888888. The raw text is checked here, while the click handler trims it first.
                if (tvSendVerificationCode.isEnabled()) {
                    String phoneNumber = charSequence.toString();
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
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    /**
     * All three clicks arrive through the binder's listeners. The login link opens
     * TeacherLoginActivity and finishes this screen, so it is removed from the back stack.
     */
    @OnClick({R.id.tvSendVerificationCode, R.id.btnConfirm, R.id.tvLogin})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvSendVerificationCode:
                onClickSendVerificationCode();
                break;
            case R.id.btnConfirm:
                onClickComfirm();
                break;
            case R.id.tvLogin:
                Intent intent = new Intent(this, TeacherLoginActivity.class);
                startActivity(intent);
                finish();
                break;
        }
    }

    /**
     * An empty or malformed number only produces a toast. Only a number that passes both checks
     * reaches sendVerificationCode. While a countdown runs the label is disabled, so it receives
     * no clicks and this is not reached.
     */
    private void onClickSendVerificationCode() {
        String phoneNumber = etPhoneNumber.getText().toString().trim();
        String str;
        if (TextUtils.isEmpty(phoneNumber)) {
            str = "请输入手机号";
        } else if (!VerifyUtils.isPhoneNumber(phoneNumber)) {
            str = "请输入正确的手机号";
        } else {
            sendVerificationCode(phoneNumber);
            return;
        }

        ToastUtils.showLongToast(this, str);
    }

    private void sendVerificationCode(final String phoneNumber) {
        HttpUtils.sendVerificationCode(phoneNumber, this, new DefaultObserver<Response>(this) {
            @Override
            public void onRequestResultSuccess(Response response) {
                // The null check stops a second success from starting a parallel timer. On the
                // first success the countdown runs for 120000 ms with a tick every 1000 ms, and a
                // toast confirms the send.
                if (null == myCount) {
                    myCount = new MyCount(120000, 1000);
                    myCount.start();
                    ToastUtils.showLongToast(TeacherRetrievePasswordActivity.this, "发送成功");
                }
            }

            @Override
            public void onRequestResultFail(Response response, String code, String errorCode, String message) {

            }
        });
    }

    /**
     * Checks run in order, and the first failure decides the toast. For example, a valid phone
     * with code "123" stops at the length check (3 < 4). Passwords "abc123" and "abc124" pass both
     * length checks (6 is not below 6) but stop at the mismatch check. Every field is trimmed
     * first, so surrounding spaces are never sent, and retrievePassword is called only when all
     * checks pass.
     */
    private void onClickComfirm() {
        String phoneNumber = etPhoneNumber.getText().toString().trim();
        String verificationCode = etVerificationCode.getText().toString().trim();
        String password1 = etPassword1.getText().toString().trim();
        String password2 = etPassword2.getText().toString().trim();

        String tips;
        if (TextUtils.isEmpty(phoneNumber)) {
            tips = "请输入手机号";
        } else if (!VerifyUtils.isPhoneNumber(phoneNumber)) {
            tips = "请输入正确的手机号";
        } else if (TextUtils.isEmpty(verificationCode)) {
            tips = "请输入验证码";
        } else if (verificationCode.length() < 4) {
            tips = "请输入正确的验证码";
        } else if (TextUtils.isEmpty(password1)) {
            tips = "请输入新密码";
        } else if (password1.length() < 6) {
            tips = "新密码不能少于6位";
        } else if (TextUtils.isEmpty(password2)) {
            tips = "请再次输入新密码";
        } else if (password2.length() < 6) {
            tips = "新密码不能少于6位";
        } else if (!password1.equals(password2)) {
            tips = "两次输入的密码不一致";
        } else {
            retrievePassword(phoneNumber, verificationCode, password1);
            return;
        }

        ToastUtils.showLongToast(this, tips);
    }

    private void retrievePassword(final String phoneNumber, final String verificationCode, final String password) {
        // The phone number and new password are captured by the callback and handed to the success
        // dialog, so the later login uses exactly the credentials just set.
        HttpUtils.teacherRetrievePassword(phoneNumber, verificationCode, password, this, new DefaultObserver<Response>(this) {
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
     * The listener is attached right after show. Tapping the dialog's login action closes the
     * dialog and logs in with the captured phone and password.
     */
    private void showSucceedDialog(final String phoneNumber, final String password) {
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

    private void login(String phoneNumber, String password) {
        // On success the LoginEntity body is stored and the user is flagged as logged in before
        // the main screen starts; then this screen finishes. The intent carries a
        // CloseOtherActivity flag of true to TeacherMainActivity.
        HttpUtils.teacherLogin(phoneNumber, password, this, new DefaultObserver<Response<LoginEntity>>(this) {
            @Override
            public void onRequestResultSuccess(Response<LoginEntity> response) {
                UserDataManager.getInstance().setLoginEntity(response.getBody());
                UserDataManager.getInstance().setLogined(true);
                ToastUtils.showShortToast(TeacherRetrievePasswordActivity.this, "登录成功");
                Intent intent = new Intent(TeacherRetrievePasswordActivity.this, TeacherMainActivity.class);
                intent.putExtra("CloseOtherActivity", true);
                startActivity(intent);
                finish();
            }

            @Override
            public void onRequestResultFail(Response<LoginEntity> response, String code, String errorCode, String message) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A running countdown is cancelled so no more ticks arrive. onFinish is then called
        // directly to restore the label and release the timer. Since onFinish already sets myCount
        // to null, the next assignment repeats that step.
        if (null != myCount) {
            myCount.cancel();
            myCount.onFinish();
            myCount = null;
        }
    }

    @Override
    protected boolean translucentStatusBar() {
        return true;
    }

    // Countdown that keeps the "send verification code" button disabled until it may be used again
    class MyCount extends CountDownTimer {

        /**
         * Building the timer disables the send-code label at once, before start is called, so a
         * second send cannot be clicked in between.
         */
        public MyCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            tvSendVerificationCode.setEnabled(false);
            tvSendVerificationCode.setTextColor(Color.parseColor("#555555"));
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Subtracts 150 ms before the integer division. For example, 119990 ms left gives
            // 119840 / 1000 = 119, and 1100 ms left gives 950 / 1000 = 0.
            int second = (int) ((millisUntilFinished - 150) / 1000);
            tvSendVerificationCode.setText("已发送(" + second + ")");
        }

        @Override
        public void onFinish() {
            // Restores the label text, re-enables it and recomputes its colour from the current
            // phone text, using the same rule as the text watcher. It then releases myCount so the
            // next successful send can start a new timer.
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
}
