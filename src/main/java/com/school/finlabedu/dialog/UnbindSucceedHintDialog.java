/*
 * Centered one-button dialog with a fixed layout that cannot be cancelled through either
 * base-class flag. It only forwards a confirm tap to the listener set through setListener.
 */
package com.school.finlabedu.dialog;

import android.view.Gravity;
import android.view.View;

import butterknife.OnClick;

import com.school.finlabedu.R;
import com.school.finlabedu.base.BaseDialogFragment;

/**
 * 系统弹窗
 */
public class UnbindSucceedHintDialog extends BaseDialogFragment {
    private OnClickListener listener;

    /**
     * Description: 根据布局id绑定控件
     */
    @Override
    public int getLayoutID() {
        return R.layout.dialog_unbind_succeed_hint;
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
        // initView delegates to initData, which does nothing, so the layout is shown exactly as
        // inflated.
        initData();
    }

    private void initData() {
    }

    /**
     * Description: 处理确认按钮的点击
     */
    @OnClick(R.id.tvConfirm)
    public void onViewClicked(View view) {
        // Only tvConfirm is bound to this method; without a listener the tap has no effect here.
        switch (view.getId()) {
            case R.id.tvConfirm:
                if (listener != null) {
                    listener.onClickConfirm();
                }
                break;
        }
    }

    public interface OnClickListener {
        void onClickConfirm();
    }

    public void setListener(OnClickListener listener) {
        this.listener = listener;
    }
}
