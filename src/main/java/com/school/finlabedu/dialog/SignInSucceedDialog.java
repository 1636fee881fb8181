/*
 * Shows a dialog after a successful sign-in, with rounded corners on its content. initView clips
 * clParent to a rounded outline on Lollipop and later. The close button only calls the listener,
 * so the listener must dismiss the dialog; without one, close does nothing.
 */
package com.school.finlabedu.dialog;

import android.graphics.Outline;
import android.os.Build;
import android.support.constraint.ConstraintLayout;
import android.view.Gravity;
import android.view.View;
import android.view.ViewOutlineProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.school.finlabedu.R;
import com.school.finlabedu.base.BaseDialogFragment;

/*
 * 签到成功弹框
 */
public class SignInSucceedDialog extends BaseDialogFragment {
    @BindView(R.id.clParent)
    ConstraintLayout clParent;


    private OnCloseListener listener;

    @Override
    public void initView() {

        // Outline clipping exists only from API 21, so older devices show square corners.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            clParent.setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    // The outline is rebuilt from the view's current width and height with a
                    // 30-pixel corner radius, so it follows any resize.
                    outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), 30);
                }
            });
            clParent.setClipToOutline(true);
        }
    }

    @OnClick(R.id.ivClose)
    public void onViewClicked() {
        // The dialog does not dismiss itself here.
        if (listener != null) {
            listener.onClose();
        }
    }

    /**
     * 关闭被点击
     */
    public interface OnCloseListener {
        void onClose();
    }

    public void setListener(OnCloseListener listener) {
        this.listener = listener;
    }


    @Override
    public boolean isCancel() {
        return true;
    }

    @Override
    public boolean isTouchCancel() {
        return true;
    }

    @Override
    public int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    public int getLayoutID() {
        return R.layout.dialog_sign_in_succeed;
    }
}
