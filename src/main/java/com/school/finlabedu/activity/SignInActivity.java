/*
 * Shows a daily sign-in screen built around a month calendar. initView sets the status bar text
 * colour and the toolbar, then calls initCalendarView. That method limits the calendar's range,
 * keeps mYear, mMonth and the month label in step with the selected date, and finally calls
 * initCalendarData to put labelled marks on three days of the current month. The arrow images move
 * the calendar one month at a time. The sign-in button opens a success dialog that dismisses
 * itself through its close callback.
 */
package com.school.finlabedu.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
import com.school.finlabedu.R;
import com.school.finlabedu.base.BaseActivity;
import com.school.finlabedu.dialog.SignInSucceedDialog;
import com.school.finlabedu.utils.StatusBarUtils;
import com.school.finlabedu.view.CommonToolbar;

import java.util.HashMap;
import java.util.Map;

/**
 * @Function 每日签到
 */
public class SignInActivity extends BaseActivity {

    @BindView(R.id.myCalendarView)
    CalendarView mCalendarView;
    @BindView(R.id.tvMonth)
    TextView tvMonth;
    @BindView(R.id.tvCount)
    TextView tvCount;
    @BindView(R.id.tvIntegral)
    TextView tvIntegral;
    @BindView(R.id.ivMonthLeft)
    ImageView ivMonthLeft;
    @BindView(R.id.ivMonthRight)
    ImageView ivMonthRight;
    //记录现在年份
    private int mYear;
    //记录月份
    private int mMonth;
    //记录日期
    private int mDay;

    /**
     * One click handler serves the sign-in button and both month arrows, chosen by view id; any
     * other id reaches the default case and does nothing.
     */
    @OnClick({R.id.btnSignIn, R.id.ivMonthLeft, R.id.ivMonthRight})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnSignIn://签到
                showSucceedDialog();
                break;
            case R.id.ivMonthLeft://上一个月
                mCalendarView.scrollToPre();
                break;
            case R.id.ivMonthRight://下一个月
                mCalendarView.scrollToNext();
                break;
            default:
                break;
        }
    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_sign_in;
    }

    /**
     * Nothing is read from the intent or the saved state; all setup happens in initView.
     */
    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void initView() {
        StatusBarUtils.setStatusBarTextColorDark(this);
        initToolbar();
        initCalendarView();
    }

    /**
     * 初始化toolbar
     */
    private void initToolbar() {
        // The title and back icon are white and the parent is made translucent; tapping the back
        // icon closes the activity.
        new CommonToolbar(this).setTitleText("每日签到", android.R.color.white)
                .setTitleBold()
                .setParentTranslucent()
                .setLeftPicture(R.drawable.icon_toolbar_return_white)
                .setLeftClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        finish();
                    }
                });
    }

    /**
     * 初始化日历控件
     */
    private void initCalendarView() {
        // The allowed range runs from a fixed first day up to today's date as the calendar reports
        // it, so the calendar cannot move past the current day.
        mCalendarView.setRange(2010, 1, 1,
                mCalendarView.getCurYear(),
                mCalendarView.getCurMonth(),
                mCalendarView.getCurDay());
        // Out-of-range picks are ignored. On a selection, the stored year and month and the month
        // label follow the picked date; for example, picking a day in month 5 shows "5月".
        mCalendarView.setOnCalendarSelectListener(new CalendarView.OnCalendarSelectListener() {
            @Override
            public void onCalendarOutOfRange(Calendar calendar) {
            }

            @Override
            public void onCalendarSelect(Calendar calendar, boolean isClick) {
                mYear = calendar.getYear();
                mMonth = calendar.getMonth();
                tvMonth.setText(mMonth + "月");
            }
        });
        // Sets the same state from today's date before any selection happens, so the label is
        // right when the screen first shows.
        mYear = mCalendarView.getCurYear();
        mMonth = mCalendarView.getCurMonth();
        tvMonth.setText(mMonth + "月");
        initCalendarData();
    }

    /**
     * 初始化日历控件标记
     */
    protected void initCalendarData() {
        // Marks always go in the calendar's current year and month, whichever month is on screen.
        int year = mCalendarView.getCurYear();
        int month = mCalendarView.getCurMonth();
        Map<String, Calendar> map = new HashMap<>();
        int key1 = 3;
        // Each entry is keyed by the toString() of one scheme calendar and holds a second, equal
        // instance built with the same date, colour and text; days 3, 6 and 9 get the marks "假",
        // "事" and "议".
        map.put(getSchemeCalendar(year, month, key1, Color.parseColor("#E72F73"), "假").toString(),
                getSchemeCalendar(year, month, key1, Color.parseColor("#E72F73"), "假"));
        int key2 = 6;
        map.put(getSchemeCalendar(year, month, key2, Color.parseColor("#E72F73"), "事").toString(),
                getSchemeCalendar(year, month, key2, Color.parseColor("#E72F73"), "事"));
        int key3 = 9;
        map.put(getSchemeCalendar(year, month, key3, Color.parseColor("#E72F73"), "议").toString(),
                getSchemeCalendar(year, month, key3, Color.parseColor("#E72F73"), "议"));
        // Replaces the calendar's scheme data with these three marks.
        mCalendarView.setSchemeDate(map);
    }

    /**
     * Builds one marked day from its date fields, the mark colour and the mark text.
     */
    private Calendar getSchemeCalendar(int year, int month, int day, int color, String text) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        calendar.setSchemeColor(color);//如果单独标记颜色、则会使用这个颜色
        calendar.setScheme(text);
        return calendar;
    }

    /**
     * 签到成功弹窗
     */
    private void showSucceedDialog() {
        // The dialog reference is final so the close callback can dismiss this same instance; the
        // listener is set after show() and runs only when the user closes the dialog.
        final SignInSucceedDialog dialog = new SignInSucceedDialog();
        dialog.show(getSupportFragmentManager(), "SignInSucceedDialog");
        dialog.setListener(new SignInSucceedDialog.OnCloseListener() {
            @Override
            public void onClose() {
                dialog.dismiss();
            }
        });
    }
}
