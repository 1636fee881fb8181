/*
 * Shows a dialog after a password has been retrieved that closes itself after a ten-second
 * countdown unless the user closes it or taps login. initView starts a MyCount timer, which writes
 * the seconds left into tvTime on each tick and dismisses the dialog when it finishes. A login tap
 * first stops the timer and dismisses through onFinish, then tells the listener. onDestroyView
 * cancels any running timer, and the myCount field is null whenever no timer is running.
 */
package com.school.finlabedu.dialog;

import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.school.finlabedu.R;
import com.school.finlabedu.base.BaseDialogFragment;

/*
 * 找回密码成功弹框
 */
public class RetrievePasswordSucceedDialog extends BaseDialogFragment {
    @BindView(R.id.tvTime)
    TextView tvTime;


    /**
     * Receives the login tap; while it is null, tapping login does nothing at all, and the
     * countdown keeps running.
     */
    private OnLoginListener listener;
    /**
     * The null check in initView relies on this field, so a repeated initView does not start a
     * second timer.
     */
    private MyCount myCount;

    /**
     * The countdown ends with the view; it neither ticks on nor dismisses a dialog that is being
     * recreated.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if (myCount != null) {
            myCount.cancel();
            myCount = null;
        }
    }

    @Override
    public void initView() {
        if (myCount == null) {
            // Ten seconds in total, ticking once per second.
            myCount = new MyCount(10000, 1000);
            myCount.start();
        }
    }

    @OnClick({R.id.ivClose, R.id.tvLogin})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivClose:
                dismiss();
                break;
            case R.id.tvLogin:
                onClickLogin();
                break;
        }
    }

    /**
     * 立即登录被点击
     */
    private void onClickLogin() {
        if (listener != null) {
            if (myCount != null) {
                myCount.cancel();
                // CountDownTimer.cancel does not call onFinish, so it is called here by hand, and
                // the dialog is dismissed before the listener runs.
                myCount.onFinish();
                myCount = null;
            }
            listener.onClicklogin();
        }
    }


    /**
     * 计时器
     */
    class MyCount extends CountDownTimer {

        public MyCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            dismiss();
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Example: a tick at 9990 ms gives (9990 - 150) / 1000 = 9, and one at 990 ms gives 0;
            // any value under 1150 ms shows 0 because integer division truncates.
            int time = (int)((millisUntilFinished - 150) / 1000);
            // The binding's unbind sets tvTime to null, so a late tick writes nothing.
            if (tvTime != null) {
                tvTime.setText(time + "");
            }
        }
    }

    /**
     * 登录点击监听
     */
    public interface OnLoginListener {
        void onClicklogin();

    }

    public void setListener(OnLoginListener listener) {
        this.listener = listener;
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
    public int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    public int getLayoutID() {
        return R.layout.dialog_retrieve_password_succeed;
    }
}
