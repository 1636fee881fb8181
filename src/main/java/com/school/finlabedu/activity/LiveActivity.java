/*
 * Loads one live session by the id passed in the intent and plays its stream in a JzvdStdSpeed
 * player. When the details arrive, the toolbar title, class name, teacher, start time and player
 * source are filled in together and playback starts. Back presses and pausing are routed through
 * the Jzvd player so that fullscreen and playback end with the screen.
 */
package com.school.finlabedu.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.jzvd.Jzvd;

import com.school.finlabedu.R;
import com.school.finlabedu.base.BaseActivity;
import com.school.finlabedu.entity.LiveDetailsEntity;
import com.school.finlabedu.request.HttpUtils;
import com.school.finlabedu.request.IrregularDefaultObserver;
import com.school.finlabedu.utils.DateUtils;
import com.school.finlabedu.utils.StatusBarUtils;
import com.school.finlabedu.utils.ToastUtils;
import com.school.finlabedu.view.CommonToolbar;
import com.school.finlabedu.view.JzvdStdSpeed;

/**
 * 直播
 */
public class LiveActivity extends BaseActivity {

    @BindView(R.id.video)
    JzvdStdSpeed video;
    @BindView(R.id.tvClassName)
    TextView tvClassName;
    @BindView(R.id.tvTeacher)
    TextView tvTeacher;
    @BindView(R.id.tvTime)
    TextView tvTime;
    /**
     * Kept so the success callback can replace the placeholder title with the session name.
     */
    private CommonToolbar toolbar;

    @Override
    public int getLayoutID() {
        return R.layout.activity_live;
    }

    @Override
    public void onBackPressed() {
        // Jzvd.backPress returns true when the player consumed the press, such as by leaving
        // fullscreen, so the activity only closes on a press the player did not use.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releasing all players on pause stops the stream from playing on after the screen leaves
        // the foreground.
        Jzvd.releaseAllVideos();
    }

    @Override
    public void initView() {
        toolbar = new CommonToolbar(this)
                .setTitleText("直播")
                .setTitleBold()
                .setLeftPicture(R.drawable.icon_toolbar_return)
                .setLeftClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
        StatusBarUtils.setStatusBarTextColorDark(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // "id" 为直播间ID（学生登录地址中“=”后面的部分）
        getLiveDetailsData(getIntent().getStringExtra("id"));
    }

    /**
     * 获取直播详情并播放
     */
    private void getLiveDetailsData(String id) {
        HttpUtils.getLiveDetailsData(id, this, new IrregularDefaultObserver<LiveDetailsEntity>(this) {
            @Override
            public void onRequestResultSuccess(LiveDetailsEntity bean) {
                toolbar.setTitleText(bean.getName());
                tvClassName.setText(bean.getClassName());
                tvTeacher.setText("主讲：" + bean.getS_name());
                // The start time is formatted with the pattern MM月dd日 HH:mm before the label is
                // prepended.
                tvTime.setText("开播时间：" + DateUtils.transformLongTime(bean.getBeginTime(), "MM月dd日 HH:mm"));
                // setUp gives the player its URL and title, which must happen before
                // startVideoAfterPreloading starts playback.
                video.setUp(bean.getPlayUrl(), bean.getName());
                video.startVideoAfterPreloading();
            }

            @Override
            public void onRequestResultFail(LiveDetailsEntity data) {
                ToastUtils.showShortToast(LiveActivity.this, "获取直播数据失败");
            }
        });
    }
}
