/*
 * Shows a centred dialog with year, month and day wheels that neither the back key nor an outside
 * tap closes. initView fills the wheels with the years from 1950 to the current year, twelve
 * months and always 31 days. On confirm, the three wheel positions become a Calendar date, clamped
 * to a real day, and are passed to the listener. Neither button dismisses the dialog here; the
 * listener decides.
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

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

/**
 * 出生日期选择：年、月、日三个滚轮，确定时返回 yyyy-MM-dd 文字和对应的日期
 */
public class TimeSelectDialog extends BaseDialogFragment {

    /**
     * Year wheel index i stands for the year START_YEAR + i; for example, index 40 is 1990.
     */
    private static final int START_YEAR = 1950;

    @BindView(R.id.year)
    WheelView wv_year;
    @BindView(R.id.month)
    WheelView wv_month;
    @BindView(R.id.day)
    WheelView wv_day;

    /**
     * While null, both buttons do nothing.
     */
    private OnClickListener listener;

    @OnClick({R.id.tvConfirm, R.id.tvCancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvConfirm:
                if (listener != null) {
                    Calendar calendar = Calendar.getInstance();
                    // clear unsets every field, so the resulting Date is midnight local time of
                    // the chosen day.
                    calendar.clear();
                    // Calendar months count from 0, like the month wheel index. Setting day 1
                    // first makes getActualMaximum refer to the chosen month.
                    calendar.set(START_YEAR + wv_year.getCurrentItem(), wv_month.getCurrentItem(), 1);
                    // 日滚轮固定31天，超过当月天数时取当月最后一天
                    calendar.set(Calendar.DAY_OF_MONTH, Math.min(wv_day.getCurrentItem() + 1, calendar.getActualMaximum(Calendar.DAY_OF_MONTH)));
                    // Example: 2001, 2月 and 31日 give day min(31, 28) = 28, so the listener gets
                    // 2001-02-28.
                    listener.onClickConfirm(new SimpleDateFormat("yyyy-MM-dd").format(calendar.getTime()), calendar.getTime());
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
        ArrayList<String> years = new ArrayList<>();
        // The bound includes the current year, read from the clock when the dialog builds its
        // view.
        for (int i = START_YEAR; i <= Calendar.getInstance().get(Calendar.YEAR); i++) {
            years.add(i + "年");
        }
        ArrayList<String> months = new ArrayList<>();
        for (int i = 1; i <= 12; i++) {
            months.add(i + "月");
        }
        ArrayList<String> days = new ArrayList<>();
        for (int i = 1; i <= 31; i++) {
            days.add(i + "日");
        }
        initWheelView(wv_year, years);
        initWheelView(wv_month, months);
        initWheelView(wv_day, days);
        // 默认停在1990年1月1日
        wv_year.setCurrentItem(1990 - START_YEAR);
    }

    private void initWheelView(WheelView wheelView, ArrayList<String> contents) {
        wheelView.setDividerColor(Color.parseColor("#F8C701"));
        wheelView.setTextColorCenter(Color.parseColor("#222222"));
        wheelView.setTextColorOut(Color.parseColor("#888888"));
        wheelView.setTextSize(16);
        wheelView.setCyclic(false);
        wheelView.setLineSpacingMultiplier(2.0f);
        wheelView.setAdapter(new WheelAdapter(contents));
        // Each wheel starts at index 0, which is January and day 1 for the month and day wheels.
        wheelView.setCurrentItem(0);
    }

    /**
     * 确定取消被点击
     */
    public interface OnClickListener {
        /**
         * value and date come from the same calendar, so they always describe the same day.
         */
        void onClickConfirm(String value, java.util.Date date);

        void onClickCancel();
    }

    public void setOnClickListener(OnClickListener listener) {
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
        return R.layout.dialog_time_select;
    }
}
