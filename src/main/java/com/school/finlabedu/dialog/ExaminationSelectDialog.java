/*
 * Lets the user choose between practice and test mode and forwards each choice to an optional
 * listener; the close icon dismisses the dialog. Choosing a mode leaves the dialog shown, and both
 * cancel flags return false.
 */
package com.school.finlabedu.dialog;

import android.view.Gravity;
import android.view.View;

import butterknife.OnClick;

import com.school.finlabedu.R;
import com.school.finlabedu.base.BaseDialogFragment;

/**
 * des：练习/测试 选择弹窗
 */

public class ExaminationSelectDialog extends BaseDialogFragment {

    private OnClickListener listener;

    @OnClick({R.id.llExercise, R.id.llTest, R.id.ivClose})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.llExercise:
                // Without a listener, tapping a mode does nothing, and the dialog stays open in
                // either case.
                if (listener != null) {
                    listener.onClickExercise();
                }
                break;
            case R.id.llTest:
                if (listener != null) {
                    listener.onClickTest();
                }
                break;
            case R.id.ivClose:
                dismiss();
                break;
        }
    }

    public void setListener(OnClickListener listener) {
        this.listener = listener;
    }

    /**
     * Nothing to set up here: the layout has no dynamic content, and clicks are wired by the
     * binding class.
     */
    @Override
    public void initView() {

    }

    @Override
    public int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    public int getLayoutID() {
        return R.layout.dialog_examination_select;
    }

    @Override
    public boolean isCancel() {
        return false;
    }

    @Override
    public boolean isTouchCancel() {
        return false;
    }

    public interface OnClickListener {
        /**
         * 点击练习
         */
        void onClickExercise();

        /**
         * 点击测试
         */
        void onClickTest();
    }

}
