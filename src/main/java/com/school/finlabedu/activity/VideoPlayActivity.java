/*
 * Plays a video in a Jzvd player. It uses a direct url from the intent, or, when there is none,
 * asks the server for one using the intent's key. The toolbar title comes from the intent's title
 * extra, with a fixed fallback. Back presses go to the player first, and all playback is released
 * when the activity pauses.
 */
package com.school.finlabedu.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import cn.jzvd.Jzvd;

import com.school.finlabedu.R;
import com.school.finlabedu.base.BaseActivity;
import com.school.finlabedu.request.HttpUtils;
import com.school.finlabedu.request.IrregularDefaultObserver;
import com.school.finlabedu.utils.StatusBarUtils;
import com.school.finlabedu.view.CommonToolbar;
import com.school.finlabedu.view.JzvdStdSpeed;

/**
 * 直播回放
 */
public class VideoPlayActivity extends BaseActivity {

    @BindView(R.id.video)
    JzvdStdSpeed video;

    @Override
    public int getLayoutID() {
        return R.layout.activity_video_play;
    }

    @Override
    public void onBackPressed() {
        // When the player consumes the press, for example by leaving fullscreen, the activity
        // stays open.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releases every player so that playback does not continue in the background; nothing here
        // starts it again on resume.
        Jzvd.releaseAllVideos();
    }

    @Override
    public void initView() {
        initToolbar();
        StatusBarUtils.setStatusBarTextColorDark(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        String url = getIntent().getStringExtra("url");
        // A missing or empty url falls back to the key extra; if there is no key either, null is
        // passed to the request.
        if (TextUtils.isEmpty(url)) {
            getCourseVideoContentData(getIntent().getStringExtra("key"));
        } else {
            video.setUp(url, "");
            video.startVideoAfterPreloading();
        }
    }

    private void initToolbar() {
        CommonToolbar toolbar = new CommonToolbar(this)
                .setTitleBold()
                .setLeftPicture(R.drawable.icon_toolbar_return)
                .setLeftClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
        String name = getIntent().getStringExtra("title");
        // A missing or empty title extra falls back to the fixed replay title.
        if (TextUtils.isEmpty(name)) {
            toolbar.setTitleText("直播回放");
        } else {
            toolbar.setTitleText(name);
        }
    }

    /**
     * 获取直播回播地址
     */
    private void getCourseVideoContentData(String key) {
        HttpUtils.getCourseVideoContentData(key, this, new IrregularDefaultObserver<String>(this) {
            @Override
            public void onRequestResultSuccess(String url) {
                video.setUp(url, "");
                video.startVideoAfterPreloading();
            }

            // A failed lookup leaves the player without a source and shows no message.
            @Override
            public void onRequestResultFail(String data) {

            }
        });
    }

}
