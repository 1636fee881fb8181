/*
 * Drives the profile tab: it shows the student header and a scrolling list of countdowns to
 * upcoming exams, and routes each menu tap to a screen. The header is rebuilt in every onStart
 * from UserDataManager. Logged-in users get their portrait, nickname and student number; everyone
 * else gets the login button and a login prompt dialog. initView sets the top margins and requests
 * exam times once; the reply turns dictionary rows into countdown strings for mvTimeHint. Taps on
 * the eleven bound views all reach onViewClicked, which checks login for most items before
 * starting an activity.
 */
package com.school.finlabedu.fragment.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.school.finlabedu.R;
import com.school.finlabedu.activity.AccountInfoActivity;
import com.school.finlabedu.activity.CardActivity;
import com.school.finlabedu.activity.LoginActivity;
import com.school.finlabedu.activity.MessageActivity;
import com.school.finlabedu.activity.MyCoursePurchasedActivity;
import com.school.finlabedu.activity.MyExaminationActivity;
import com.school.finlabedu.activity.MyOrderActivity;
import com.school.finlabedu.activity.MyQuestionAndAnswerActivity;
import com.school.finlabedu.activity.ShoppingCartActivity;
import com.school.finlabedu.base.BaseActivity;
import com.school.finlabedu.base.BaseFragment;
import com.school.finlabedu.entity.DictionaryEntity;
import com.school.finlabedu.request.HttpUtils;
import com.school.finlabedu.request.IrregularDefaultObserver;
import com.school.finlabedu.utils.DialogUtils;
import com.school.finlabedu.utils.MyAppUtils;
import com.school.finlabedu.utils.StatusBarUtils;
import com.school.finlabedu.utils.ToastUtils;
import com.school.finlabedu.utils.UnitTransformUtils;
import com.school.finlabedu.utils.data.UserDataManager;
import com.school.finlabedu.view.marquee.MarqueeView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * View fields are filled by MyFragment_ViewBinding and set back to null when it unbinds, so they
 * are only usable between binding and unbinding.
 */
public class MyFragment extends BaseFragment {
    @BindView(R.id.tvHint)
    TextView tvHint;
    @BindView(R.id.ivSetUp)
    ImageView ivSetUp;
    @BindView(R.id.tvLogin)
    TextView tvLogin;
    @BindView(R.id.ivPortrait)
    CircleImageView ivPortrait;
    @BindView(R.id.tvNickname)
    TextView tvNickname;
    @BindView(R.id.tvStudentID)
    TextView tvStudentID;
    @BindView(R.id.tvStudentGrade)
    TextView tvStudentGrade;
    /**
     * Shared by the lifecycle methods and the asynchronous exam-time callback, which is why that
     * callback null-checks it.
     */
    @BindView(R.id.mvTimeHint)
    MarqueeView mvTimeHint;

    @Override
    public int getLayoutID() {
        return R.layout.fragment_my;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void onStart() {
        super.onStart();
        mvTimeHint.startFlipping();
        if (UserDataManager.getInstance().isLogined()){
            ivPortrait.setVisibility(View.VISIBLE);
            tvNickname.setVisibility(View.VISIBLE);
            tvStudentID.setVisibility(View.VISIBLE);
            tvStudentGrade.setVisibility(View.VISIBLE);
            tvLogin.setVisibility(View.GONE);
            loadView();
        }else{
            ivPortrait.setVisibility(View.GONE);
            tvNickname.setVisibility(View.GONE);
            tvStudentID.setVisibility(View.GONE);
            tvStudentGrade.setVisibility(View.GONE);
            tvLogin.setVisibility(View.VISIBLE);
            // Shown on every onStart while logged out, not just the first time.
            DialogUtils.showHintLoginDialog(getContext(), getFragmentManager());
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Paired with startFlipping in onStart so the marquee is started and stopped with the
        // fragment's visibility.
        mvTimeHint.stopFlipping();
    }

    @OnClick({R.id.tvMenuSignIn, R.id.tvLogin, R.id.ivSetUp, R.id.tvMenuCourse, R.id.tvMenuExamination, R.id.tvMenuQuestionAndAnswer, R.id.tvMenuOrder, R.id.tvMenuMessage, R.id.tvMenuShopping, R.id.tvMenuIntegral,R.id.tvMenuCard})
    public void onViewClicked(View view) {
        // Left unassigned here; every case either assigns it and breaks, or returns, so it is
        // definitely assigned when startActivity is reached.
        Intent intent ;
        switch (view.getId()) {
            case R.id.tvMenuSignIn:
                //签到
                ToastUtils.showShortToast(getContext(), "暂未开放");
                return;
            case R.id.tvLogin:
                //登录
                intent = new Intent(getContext(), LoginActivity.class);
                break;
            case R.id.ivSetUp:
                //设置
                if (!MyAppUtils.isLogined(getContext(), getFragmentManager())){
                    return;
                }
                intent = new Intent(getContext(), AccountInfoActivity.class);
                break;
            case R.id.tvMenuCourse:
                //我的课程
                if (!MyAppUtils.isLogined(getContext(), getFragmentManager())){
                    return;
                }
                intent = new Intent(getContext(), MyCoursePurchasedActivity.class);
                break;
            case R.id.tvMenuExamination:
               //我的考试
                if (!MyAppUtils.isLogined(getContext(), getFragmentManager())){
                    return;
                }
                intent = new Intent(getContext(), MyExaminationActivity.class);
                break;
            case R.id.tvMenuQuestionAndAnswer:
                //我的问答
                if (!MyAppUtils.isLogined(getContext(), getFragmentManager())){
                    return;
                }
                intent = new Intent(getContext(), MyQuestionAndAnswerActivity.class);
                break;
            case R.id.tvMenuOrder:
                //我的订单
                if (!MyAppUtils.isLogined(getContext(), getFragmentManager())){
                    return;
                }
                intent = new Intent(getContext(), MyOrderActivity.class);
                break;
            case R.id.tvMenuMessage:
                //消息
                if (!MyAppUtils.isLogined(getContext(), getFragmentManager())){
                    return;
                }
                intent = new Intent(getContext(), MessageActivity.class);
                break;
            case R.id.tvMenuShopping:
                //购物车
                if (!MyAppUtils.isLogined(getContext(), getFragmentManager())){
                    return;
                }
                intent = new Intent(getContext(), ShoppingCartActivity.class);
                break;
            case R.id.tvMenuIntegral:
                //我的积分
                ToastUtils.showShortToast(getContext(), "暂未开放");
                return;
            case R.id.tvMenuCard:
                if (!MyAppUtils.isLogined(getContext(), getFragmentManager())){
                    return;
                }
                intent = new Intent(getContext(), CardActivity.class);
                break;
            // Needed so ids outside the switch return instead of reaching startActivity with no
            // intent.
            default:
                return;
        }
        startActivity(intent);
    }

    @Override
    public void initView() {
        // Margins depend only on the device, and the exam list only on the server, so both are set
        // up once per view rather than in onStart.
        initStatusBar();
        getExaminationTime();
    }

    private void initStatusBar() {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).initSystemBarTint(true);
        }
        //按状态栏高度设置上边距
        StatusBarUtils.setViewMarginTop(tvHint, StatusBarUtils.getStatusBarHeight(getActivity()) - UnitTransformUtils.dp2px(getContext(), 8));
        StatusBarUtils.setViewMarginTop(ivSetUp, StatusBarUtils.getStatusBarHeight(getActivity()) - UnitTransformUtils.dp2px(getContext(), 8));
    }

    private void loadView() {
        // Only called from the logged-in branch of onStart, so it assumes getStudentInfoEntity
        // holds the current student; the grade text is always the same fixed label.
        HttpUtils.displayImage(getContext(), UserDataManager.getInstance().getStudentInfoEntity().getImg(), ivPortrait);
        tvStudentID.setText(UserDataManager.getInstance().getStudentInfoEntity().getStudentnumber());
        tvNickname.setText(UserDataManager.getInstance().getStudentInfoEntity().getNickname());
        tvStudentGrade.setText("普通会员");
    }

    private void getExaminationTime(){
        // The observer runs after the request completes, possibly after the view has been unbound.
        HttpUtils.getExaminationTime(this,new IrregularDefaultObserver<DictionaryEntity>(getContext()) {
            @Override
            public void onRequestResultSuccess(DictionaryEntity entity) {
                // A null entity, null rows or zero rows leave the marquee untouched.
                if (entity!=null&&entity.getRows()!=null&&entity.getRows().size()>0){
                    List<String> examinationTimeList = new ArrayList<>();
                    for (DictionaryEntity.RowsBean row:entity.getRows()) {
                        // The row text must be a numeric epoch time in milliseconds; Long.valueOf
                        // throws NumberFormatException otherwise.
                        long examinationTime = Long.valueOf(row.getText());
                        long startTime = System.currentTimeMillis();
                        StringBuilder builder = new StringBuilder();
                        // The row value picks the exam name; the year in the sentence comes from
                        // the exam time itself.
                        switch (row.getValue()){
                            case 0:
                                builder.append("距离"+getYearTime(examinationTime)+"年高级会计师考试还剩");
                                break;
                            case 1:
                                builder.append("距离"+getYearTime(examinationTime)+"年注册会计师考试还剩");
                                break;
                            case 2:
                                builder.append("距离"+getYearTime(examinationTime)+"年中级会计师考试还剩");
                                break;
                            case 3:
                                builder.append("距离"+getYearTime(examinationTime)+"年初级会计师考试还剩");
                                break;
                            case 4:
                                builder.append("距离"+getYearTime(examinationTime)+"年税务师考试还剩");
                                break;
                            default:
                                // Values outside 0 to 4 skip the row, so the list can be shorter
                                // than the rows or even empty.
                                continue;
                        }
                        // The countdown is whole days between now and the exam, followed by the
                        // day suffix.
                        builder.append(calculationTimeDifference(startTime,examinationTime));
                        builder.append("天");
                        examinationTimeList.add(builder.toString());
                    }
                    // The binding nulls mvTimeHint on unbind, so a late reply must not touch it.
                    if (mvTimeHint!=null){
                        mvTimeHint.startWithList(examinationTimeList);
                    }
                }
            }
            @Override
            public void onRequestResultFail(DictionaryEntity entity) {
            }
        });
    }

    private String calculationTimeDifference(long startTime,long endTime){
        // The millisecond gap is divided by 86,400,000 with integer division, which truncates
        // toward zero. A gap of 216,000,000 ms (2.5 days) gives "2"; an exam less than a day away
        // gives "0"; an exam already past gives a negative number or "0".
        return String.valueOf((endTime-startTime)/(1000*60*60*24));
    }

    public static String getYearTime(long time) {
        // A new formatter is built per call because SimpleDateFormat is not thread-safe. It
        // formats the millisecond value as a four-digit year in the default time zone.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy");
        return  simpleDateFormat.format(time);
    }
}
