/*
 * Shows a login prompt that forwards the login tap to an optional listener and dismisses itself
 * from the close icon. Tapping login leaves the dialog open unless the listener closes it.
 * initView has nothing to prepare.
 */
package com.school.finlabedu.dialog;

import android.view.Gravity;
import android.view.View;

import butterknife.OnClick;

import com.school.finlabedu.R;
import com.school.finlabedu.base.BaseDialogFragment;

/**
 * des：登录弹窗
 */

public class LoginDialog extends BaseDialogFragment {

    private OnClickLoginListener listener;

    @OnClick({R.id.tvLogin, R.id.ivClose})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvLogin:
                // With no listener set, the login tap does nothing.
                if (listener != null) {
                    listener.onClickLogin();
                }

                break;
            case R.id.ivClose:
                // Only the close icon dismisses the dialog from inside this class.
                dismiss();
                break;
        }
    }

    public void setListener(OnClickLoginListener listener) {
        this.listener = listener;
    }

    @Override
    public int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    public int getLayoutID() {
        return R.layout.dialog_login;
    }

    @Override
    public void initView() {

    }

    @Override
    public boolean isCancel() {
        return true;
    }

    @Override
    public boolean isTouchCancel() {
        return false;
    }

    public interface OnClickLoginListener {
        void onClickLogin();
    }
}
