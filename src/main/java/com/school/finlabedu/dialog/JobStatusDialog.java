/*
 * Presents a non-cyclic wheel of four job statuses and reports either the confirmed one with its
 * index or a cancel to the listener. initView styles the wheel, then initData fills contents and
 * the wheel adapter from the same list, so a wheel index maps directly into contents. Neither
 * button dismisses the dialog here, and both cancel flags return false.
 */
package com.school.finlabedu.dialog;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.contrarywind.view.WheelView;
import com.school.finlabedu.R;
import com.school.finlabedu.adapter.WheelAdapter;
import com.school.finlabedu.base.BaseDialogFragment;

import java.util.ArrayList;

/**
 * des：职业状态选择弹窗
 */

public class JobStatusDialog extends BaseDialogFragment {

    @BindView(R.id.mWheelView)
    WheelView mWheelView;
    private OnClickListener listener;
    private ArrayList<String> contents;

    @OnClick({R.id.tvConfirm, R.id.tvCancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvConfirm:
                // The bounds check keeps get from running past the list; choosing the last of the
                // four entries yields that text with index 3.
                if (listener != null && mWheelView.getCurrentItem() < contents.size())
                    listener.onClickConfirm(contents.get(mWheelView.getCurrentItem()), mWheelView.getCurrentItem());
                break;
            case R.id.tvCancel:
                if (listener != null)
                    listener.onClickCancel();
                break;
        }
    }

    @Override
    public void initView() {
        // Styling is applied before initData sets the adapter and the starting item.
        mWheelView.setDividerColor(Color.parseColor("#F8C701"));
        mWheelView.setTextColorCenter(Color.parseColor("#222222"));
        mWheelView.setTextColorOut(Color.parseColor("#888888"));
        mWheelView.setTextSize(16);
        // Non-cyclic, so scrolling stops at the first and last entries instead of wrapping around.
        mWheelView.setCyclic(false);
        mWheelView.setLineSpacingMultiplier(2.0f);
        initData();
    }

    private void initData() {
        contents = new ArrayList<>();
        contents.add("在职");
        contents.add("离职");
        contents.add("学生");
        contents.add("自由工作者");
        mWheelView.setAdapter(new WheelAdapter(contents));
        // The wheel starts on the first entry, so confirming without scrolling reports index 0.
        mWheelView.setCurrentItem(0);
    }

    public void setListener(OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    public int getLayoutID() {
        return R.layout.dialog_job_status;
    }

    @Override
    public boolean isCancel() {
        return false;
    }

    @Override
    public boolean isTouchCancel() {
        return false;
    }

    /**
     * Receives the selected text with its index into the shown list, or a cancel.
     */
    public interface OnClickListener {
        void onClickConfirm(String content, int position);

        void onClickCancel();
    }
}
