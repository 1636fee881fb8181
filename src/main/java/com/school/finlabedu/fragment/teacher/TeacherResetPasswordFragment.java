/*
 * Lets a teacher set a new password after confirming a texted code. The send button asks the
 * server to text a code to the phone stored in UserDataManager, and on success it starts a
 * 120-second countdown that keeps the button disabled. The save button checks the code and both
 * password entries, then sends the phone, code and password to the server. The field myCount is
 * shared by the send callback, the timer's onFinish and onDestroyView, so at most one countdown
 * runs at a time. Each checkbox switches its password field between plain and masked text.
 */
package com.school.finlabedu.fragment.teacher;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.school.finlabedu.R;
import com.school.finlabedu.base.BaseFragment;
import com.school.finlabedu.request.DefaultObserver;
import com.school.finlabedu.request.HttpUtils;
import com.school.finlabedu.request.Response;
import com.school.finlabedu.utils.ToastUtils;
import com.school.finlabedu.utils.data.UserDataManager;

/**
 * 修改密码
 */
public class TeacherResetPasswordFragment extends BaseFragment {

    @BindView(R.id.tvPhoneNumber)
    TextView tvPhoneNumber;
    @BindView(R.id.etSMSVerificationCode)
    EditText etSMSVerificationCode;
    @BindView(R.id.tvSMSSendVerificationCode)
    TextView tvSMSSendVerificationCode;
    @BindView(R.id.etPassword1)
    EditText etPassword1;
    @BindView(R.id.cbIsHide1)
    CheckBox cbIsHide1;
    @BindView(R.id.etPassword2)
    EditText etPassword2;
    @BindView(R.id.cbIsHide2)
    CheckBox cbIsHide2;

    @Override
    public int getLayoutID() {
        return R.layout.fragment_teacher_reset_password;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void initView() {
        initListener();
        // The phone comes from the cached teacher entity, and both requests read the same value,
        // not this TextView's text.
        tvPhoneNumber.setText(UserDataManager.getInstance().getTeacherInfoEntity().getPhone());
    }

    @Override
    public void onDestroyView() {
        // 页面关闭（切换标签）时停止倒计时，否则计时器仍会操作已解绑的控件
        if (null != myCount) {
            myCount.cancel();
            // Clearing the field as well as cancelling it matters because the guard in the send
            // callback only starts a timer when myCount is null, so a stale instance would block
            // the countdown after the view is recreated.
            myCount = null;
        }
        super.onDestroyView();
    }

    private void initListener(){
        cbIsHide1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if(isChecked){
                    // A checked box shows the typed characters, and an unchecked box masks them
                    // again.
                    etPassword1.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }else{
                    etPassword1.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
            }
        });
        cbIsHide2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if(isChecked){
                    etPassword2.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }else{
                    etPassword2.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
            }
        });
    }

    /**
     * The binding class routes both buttons here through one debounced listener each.
     */
    @OnClick({R.id.tvSMSSendVerificationCode, R.id.tvSave})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvSMSSendVerificationCode:
                sendVerificationCode();
                break;
            case R.id.tvSave:
                onClickComfirm();
                break;
        }
    }

    /**
     * 发送验证码
     */
    private void sendVerificationCode() {
        // The countdown starts only when the server reports success, so a failed send leaves the
        // button enabled for another try.
        HttpUtils.sendVerificationCode(UserDataManager.getInstance().getTeacherInfoEntity().getPhone(), this, new DefaultObserver<Response>(this) {
            @Override
            public void onRequestResultSuccess(Response response) {
                // A send that succeeds while a countdown is running shows the toast again but does
                // not restart or reset the timer.
                if(myCount == null){
                    // 120000 ms in total, with a tick every 1000 ms.
                    myCount = new MyCount(120000, 1000);
                    myCount.start();
                }
                ToastUtils.showLongToast(getContext(), "发送成功");
            }

            @Override
            public void onRequestResultFail(Response response, String code, String errorCode, String message) {

            }
        });
    }

    private MyCount myCount;
    class MyCount extends CountDownTimer {

        public MyCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            // The button is disabled as soon as the timer is built, before start(), and only
            // onFinish enables it again.
            tvSMSSendVerificationCode.setEnabled(false);
        }

        @Override
        public void onFinish() {
            tvSMSSendVerificationCode.setText("获取验证码");
            tvSMSSendVerificationCode.setEnabled(true);
            // Clearing the field here lets the next successful send create a fresh timer.
            myCount = null;
        }

        @Override
        public void onTick(long time) {
            // The remaining time loses 150 ms and is then truncated to whole seconds. For example,
            // 120000 ms shows 119, 5100 ms shows 4, and anything under 1150 ms shows 0, because
            // Java division truncates toward zero.
            int mTime = (int) ((time - 150) / 1000);
            tvSMSSendVerificationCode.setText("已发送(" + mTime + ")");
        }
    }

    /**
     * 确定
     */
    private void onClickComfirm() {
        // All three inputs are trimmed, so leading or trailing spaces count neither toward the
        // length checks nor the match.
        String code = etSMSVerificationCode.getText().toString().trim();
        String password1 = etPassword1.getText().toString().trim();
        String password2 = etPassword2.getText().toString().trim();

        // The checks run in this order, and the first one that fails shows a toast and returns
        // without sending any request.
        if(TextUtils.isEmpty(code)){
            ToastUtils.showLongToast(getContext(), "请输入验证码");
            return;
        }
        // Only a minimum of 4 characters is checked. There is no upper limit and no check for
        // digits.
        if(code.length() < 4){
            ToastUtils.showLongToast(getContext(), "请输入正确的验证码");
            return;
        }

        if(TextUtils.isEmpty(password1)){
            ToastUtils.showLongToast(getContext(), "请输入新密码");
            return;
        }
        if(password1.length() < 6){
            ToastUtils.showLongToast(getContext(), "新密码不能少于6位");
            return;
        }

        if(TextUtils.isEmpty(password2)){
            ToastUtils.showLongToast(getContext(), "请再次输入新密码");
            return;
        }
        if(password2.length() < 6){
            ToastUtils.showLongToast(getContext(), "新密码不能少于6位");
            return;
        }

        // The comparison uses the trimmed strings, so "abc123 " and "abc123" count as equal.
        if(!password1.equals(password2)){
            ToastUtils.showLongToast(getContext(), "两次输入的密码不一致");
            return;
        }

        teacherRetrievePassword(code, password1);
    }

    /**
     * 密码重置
     */
    private void teacherRetrievePassword(String code, String password){
        // On success only a short toast is shown, and the inputs and any running countdown stay as
        // they are.
        HttpUtils.teacherRetrievePassword(UserDataManager.getInstance().getTeacherInfoEntity().getPhone(), code, password, this, new DefaultObserver<Response>(this) {
            @Override
            public void onRequestResultSuccess(Response response) {
                ToastUtils.showMyShortToast(getContext(), "密码重置成功");
            }

            @Override
            public void onRequestResultFail(Response response, String code, String errorCode, String message) {

            }
        });
    }
}
