/*
 * Centered dialog that shows a text passed in through its arguments and reports confirm or cancel
 * taps to a listener the caller sets. Both cancel flags from the base class are turned off.
 */
package com.school.finlabedu.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.school.finlabedu.R;
import com.school.finlabedu.base.BaseDialogFragment;

/**
 * 系统弹窗
 */
public class UnbindHintDialog extends BaseDialogFragment {
    @BindView(R.id.tvContent)
    TextView tvContent;
    private OnClickListener listener;

    /**
     * Description: 根据布局id绑定控件
     */
    @Override
    public int getLayoutID() {
        return R.layout.dialog_unbind_hint;
    }

    /**
     * @return 是否点击外部取消
     */
    @Override
    public boolean isTouchCancel() {
        return false;
    }

    /**
     * @return 按钮 点击取消
     */
    @Override
    public boolean isCancel() {
        return false;
    }

    /**
     * @return 位置
     */
    @Override
    public int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    public void initView() {
        Bundle bundle = getArguments();
        // The arguments are read without a null check, so a Bundle must be set before the view is
        // built; a missing "Content" key shows empty text.
        tvContent.setText(bundle.getString("Content", ""));
    }

    /**
     * Description: 处理确认和取消按钮的点击
     */
    @OnClick({R.id.tvConfirm, R.id.tvCancel})
    public void onViewClicked(View view) {
        // Taps are told apart by view id and there is no default branch; with no listener set,
        // neither button does anything here.
        switch (view.getId()) {
            case R.id.tvCancel:
                if (listener != null) {
                    listener.onClickCancel();
                }
                break;
            case R.id.tvConfirm:
                if (listener != null) {
                    listener.onClickConfirm();
                }
                break;
        }
    }

    public interface OnClickListener {
        void onClickCancel();

        void onClickConfirm();
    }

    public void setListener(OnClickListener listener) {
        this.listener = listener;
    }
}
