/*
 * Collects a name, a phone number and an SMS code to book a live session. Tapping send validates
 * the phone number and requests a code; on success a MyCount timer disables the send button for
 * 120 seconds and shows the countdown on it. Tapping submit validates the three fields in turn,
 * checks the code with verificationCodeLogin, and only after that succeeds submits the booking,
 * stops the timer and dismisses. The myCount field is shared by these paths and onDestroy: it is
 * non-null only while a countdown runs, and MyCount.onFinish resets the button and clears it.
 */
package com.school.finlabedu.dialog;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.school.finlabedu.R;
import com.school.finlabedu.base.BaseDialogFragment;
import com.school.finlabedu.entity.LoginEntity;
import com.school.finlabedu.request.DefaultObserver;
import com.school.finlabedu.request.HttpUtils;
import com.school.finlabedu.request.Response;
import com.school.finlabedu.utils.ToastUtils;
import com.school.finlabedu.utils.VerifyUtils;

/*
 * 预约直播弹框
 */
public class ScheduleLiveDialog extends BaseDialogFragment {
    @BindView(R.id.etName)
    EditText etName;
    @BindView(R.id.etPhoneNumber)
    EditText etPhoneNumber;
    @BindView(R.id.etVerificationCode)
    EditText etVerificationCode;
    @BindView(R.id.tvSendVerificationCode)
    TextView tvSendVerificationCode;

    /**
     * Kept null when idle; sendVerificationCode starts a timer only while it is null, so a
     * repeated success callback never stacks two countdowns.
     */
    private MyCount myCount;

    @Override
    public int getLayoutID() {
        return R.layout.dialog_schedule_live;
    }

    @Override
    public boolean isCancel() {
        return false;
    }

    @Override
    public boolean isTouchCancel() {
        return false;
    }

    @Override
    public void initView() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The running timer is cancelled; onFinish restores the send button and clears myCount.
        if (myCount != null) {
            myCount.cancel();
            myCount.onFinish();
            myCount = null;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }


    @OnClick({R.id.ivClose, R.id.tvSendVerificationCode, R.id.tvSubmit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivClose:
                dismiss();
                break;
            case R.id.tvSendVerificationCode:
                onClickSendVerificationCode();
                break;
            case R.id.tvSubmit:
                onClickSubmit();
                break;
        }
    }

    /**
     * 发送验证码被点击
     */
    private void onClickSendVerificationCode() {
        String phoneNumber = etPhoneNumber.getText().toString().trim();
        // An empty number and a malformed number get separate toasts, and a request goes out only
        // when both checks pass.
        if (TextUtils.isEmpty(phoneNumber)) {
            ToastUtils.showLongToast(getContext(), "请输入手机号");
        }else {
            if (VerifyUtils.isPhoneNumber(phoneNumber)) {
                sendVerificationCode(phoneNumber);
            }else {
                ToastUtils.showLongToast(getContext(), "请输入正确的手机号");
            }
        }
    }


    /**
     * 发送验证码
     */
    private void sendVerificationCode(final String phoneNumber) {
        HttpUtils.sendVerificationCode(phoneNumber, this, new DefaultObserver<Response>(getContext()) {
            @Override
            public void onRequestResultSuccess(Response response) {
                if (myCount == null) {
                    // 120000 ms at 1000 ms per tick gives a two-minute wait before another code
                    // can be requested; the MyCount constructor disables the button before start
                    // runs.
                    myCount = new MyCount(120000, 1000);
                    myCount.start();
                    ToastUtils.showLongToast(getContext(), "发送成功");
                }
            }

            // No timer is created on failure, so the send button stays enabled for another try.
            @Override
            public void onRequestResultFail(Response response, String error, String content, String code) {

            }
        });
    }

    /**
     * 确定被点击
     */
    private void onClickSubmit() {
        // The checks run in a fixed order: name, empty phone, phone format, empty code, code
        // length. Only the first failing check shows its toast, and nothing is sent.
        final String name = etName.getText().toString().trim();
        final String phoneNumber = etPhoneNumber.getText().toString().trim();
        String verificationCode = etVerificationCode.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ToastUtils.showLongToast(getContext(), "请输入姓名");
        }else {
            if (TextUtils.isEmpty(phoneNumber)) {
                ToastUtils.showLongToast(getContext(), "请输入手机号");
            }else {
                if (VerifyUtils.isPhoneNumber(phoneNumber)) {
                    if (TextUtils.isEmpty(verificationCode)) {
                        ToastUtils.showLongToast(getContext(), "请输入验证码");
                    }else {
                        // Only the length is checked here, with no upper bound and no digit check.
                        // For example, "123" fails with a toast, while "1234" or "12345" goes on
                        // to the server check.
                        if (verificationCode.length() >= 4) {
                            verificationCode(name, phoneNumber, verificationCode );
                        }else {
                            ToastUtils.showLongToast(getContext(), "请输入正确的验证码");
                        }
                    }
                }else {
                    ToastUtils.showLongToast(getContext(), "请输入正确的手机号");
                }
            }
        }
    }


    /**
     * 检验验证码
     */
    private void verificationCode(final String name, final String phoneNumber, String verificationCode) {
        // Booking is a two-step chain: submitScheduleLive runs only inside this success callback,
        // which is why name and phoneNumber are final.
        HttpUtils.verificationCodeLogin(phoneNumber, verificationCode, this, new DefaultObserver<Response<LoginEntity>>() {
            @Override
            public void onRequestResultSuccess(Response<LoginEntity> response) {
                submitScheduleLive(name, phoneNumber);
            }

            // On a failed check nothing happens in this class; the dialog stays open with its
            // fields intact.
            @Override
            public void onRequestResultFail(Response<LoginEntity> response, String error, String content, String code) {

            }
        });
    }

    /**
     * 提交预约直播
     */
    private void submitScheduleLive(String name, String phoneNumber) {
        // The phone number comes before the name in this call, the reverse of this method's
        // parameter order.
        HttpUtils.submitScheduleLive(phoneNumber, name, this, new DefaultObserver<Response>() {
            @Override
            public void onRequestResultSuccess(Response response) {
                ToastUtils.showShortToast(getContext(), "预约成功");
                // Stops the resend countdown before dismissing so the button is not touched after
                // the view goes away.
                if (myCount != null) {
                    myCount.cancel();
                    myCount.onFinish();
                    myCount = null;
                }
                dismiss();
            }

            @Override
            public void onRequestResultFail(Response response, String error, String content, String code) {

            }
        });
    }


    /**
     * 计时器
     */
    class MyCount extends CountDownTimer {

        public MyCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);

            // The button is disabled at construction, before start is called, and the null check
            // skips this once the views are unbound.
            if (tvSendVerificationCode != null) {
                tvSendVerificationCode.setEnabled(false);
                tvSendVerificationCode.setTextColor(Color.parseColor("#555555"));
            }
        }

        @Override
        public void onFinish() {
            if (tvSendVerificationCode != null || etPhoneNumber != null) {
                tvSendVerificationCode.setText("获取验证码");
                tvSendVerificationCode.setEnabled(true);
                String phoneNumber = etPhoneNumber.getText().toString();
                // After a reset, the button color depends on the phone field's current text:
                // #555555 only when the text passes isPhoneNumber and is non-empty, and #888888
                // otherwise.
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
            // Clearing the field here lets a later successful send start a fresh countdown; the
            // callers that also set it to null after calling onFinish just repeat this.
            myCount = null;
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (tvSendVerificationCode != null) {
                // Example: a tick at 119990 ms shows (119990 - 150) / 1000 = 119 as "已发送(119)".
                int time = (int) ((millisUntilFinished - 150) / 1000);
                tvSendVerificationCode.setText("已发送(" + time + ")");
            }
        }
    }


    @Override
    public int getGravity() {
        return Gravity.CENTER;
    }
}
