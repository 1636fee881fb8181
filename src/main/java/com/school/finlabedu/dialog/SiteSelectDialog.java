/*
 * Lets the user pick a province-level region from a wheel and reports the choice through a
 * listener. initView styles the wheel, then initData fills contents by splitting one string on "、"
 * and selects the first entry. Confirm passes the selected text and cancel passes nothing; neither
 * dismisses the dialog, so the listener has to.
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

/*
 * 所在省/市选择
 */
public class SiteSelectDialog extends BaseDialogFragment {
    @BindView(R.id.mWheelView)
    WheelView mWheelView;

    /**
     * Filled only by initData, so it stays null until initView has run.
     */
    private ArrayList<String> contents;
    private OnClickListener listener;


    @OnClick({R.id.tvConfirm, R.id.tvCancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvConfirm:
                if (listener != null) {
                    // The bounds check means an index past the list end sends nothing to the
                    // listener.
                    if (mWheelView.getCurrentItem() < contents.size()) {
                        listener.onClickConfirm(contents.get(mWheelView.getCurrentItem()));
                    }
                }
                break;
            case R.id.tvCancel:
                if (listener != null) {
                    listener.onClickCancel();
                }
                break;
        }
    }

    @Override
    public void initView() {
        mWheelView.setDividerColor(Color.parseColor("#F8C701"));
        mWheelView.setTextColorCenter(Color.parseColor("#222222"));
        mWheelView.setTextColorOut(Color.parseColor("#888888"));
        mWheelView.setTextSize(16);
        // Non-cyclic, so scrolling stops at the first and last entry rather than wrapping around.
        mWheelView.setCyclic(false);
        mWheelView.setLineSpacingMultiplier(2.0f);

        // initData runs after the styling, so the adapter is set on an already configured wheel.
        initData();

    }

    private void initData() {
        contents = new ArrayList<>();
        String string = "北京市、天津市、上海市、重庆市、河北省、山西省、辽宁省、吉林省、黑龙江省、江苏省、浙江省、安徽省、福建省、江西省、山东省、河南省、湖北省、湖南省、广东省、海南省、四川省、贵州省、云南省、陕西省、甘肃省、青海省、台湾省、内蒙古自治区、广西壮族自治区、西藏自治区、宁夏回族自治区、新疆维吾尔自治区、香港特别行政区、澳门特别行政区";
        // Splitting on the enumeration comma gives 34 entries, in the order they appear in the
        // string.
        for (String block : string.split("、")) {
            contents.add(block);
        }
        mWheelView.setAdapter(new WheelAdapter(contents));
        // Index 0 is the first entry, so confirming without scrolling returns that first entry.
        mWheelView.setCurrentItem(0);
    }





    /**
     * 确定取消被点击
     */
    public interface OnClickListener {
        void onClickConfirm(String content);

        void onClickCancel();
    }

    public void setListener(OnClickListener listener) {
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
        return R.layout.dialog_site_select;
    }
}
