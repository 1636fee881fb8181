/*
 * Shows a centered wheel picker holding three fixed status strings and reports the user's choice
 * through OnClickListener. initView styles the wheel and then calls initData, which builds the
 * contents list. onViewClicked later reads that list at the wheel's current position, so contents
 * exists only after initView has run. Neither button dismisses the dialog here; the listener
 * callbacks are the only outcome of a tap.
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

public class MarriageStatusDialog extends BaseDialogFragment {

    @BindView(R.id.mWheelView)
    WheelView mWheelView;
    /**
     * Optional; while it is null, taps on either button do nothing.
     */
    private OnClickListener listener;
    /**
     * Set up by initData. The wheel's current position is used directly as an index into this
     * list.
     */
    private ArrayList<String> contents;

    @Override
    public int getLayoutID() {
        return R.layout.dialog_marriage_status;
    }

    @Override
    public int getGravity() {
        return Gravity.CENTER;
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
        //属性设置
        mWheelView.setDividerColor(Color.parseColor("#F8C701"));
        mWheelView.setTextColorCenter(Color.parseColor("#222222"));
        mWheelView.setTextColorOut(Color.parseColor("#888888"));
        mWheelView.setTextSize(16);
        //是否循环
        mWheelView.setCyclic(false);
        mWheelView.setLineSpacingMultiplier(2);

        initData();
    }

    private void initData() {
        // Insertion order fixes the position that onClickConfirm receives: the three strings get
        // 0, 1 and 2 in the order they are added.
        contents = new ArrayList<>();
        contents.add("已婚");
        contents.add("未婚");
        contents.add("离异");
        // 设置数据
        mWheelView.setAdapter(new WheelAdapter(contents));
        // 选中第一个
        mWheelView.setCurrentItem(0);
    }

    public void setListener(OnClickListener listener) {
        this.listener = listener;
    }

    @OnClick({R.id.tvConfirm, R.id.tvCancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvConfirm:
                // The bounds check guards the get call. With three entries, position 2 is the last
                // valid one and yields contents.get(2) together with position 2.
                if (listener != null && mWheelView.getCurrentItem() < contents.size()) {
                    listener.onClickConfirm(contents.get(mWheelView.getCurrentItem()), mWheelView.getCurrentItem());
                }
                break;
            case R.id.tvCancel:
                if (listener != null) {
                    listener.onClickCancel();
                }
                break;
        }
    }

    /**
     * Both callbacks run from onViewClicked on the UI thread, and neither one closes the dialog by
     * itself.
     */
    public interface OnClickListener {
        void onClickCancel();

        void onClickConfirm(String content, int position);
    }
}
