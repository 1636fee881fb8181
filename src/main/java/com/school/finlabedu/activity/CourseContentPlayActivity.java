/*
 * Plays the videos of one course and shows three tabs under the player: the course's lessons,
 * recommended courses and a message box. The course id, industry id, first key, name and poster
 * image come from the launching intent. The lesson list arrives as a sticky EventBus event, which
 * fills the directory adapter and starts the first video request. Picking a lesson marks it
 * selected. When its URL request succeeds, the selected lesson sets the playing title and the ids
 * used by play records. The position read in onPause is reported in whole seconds as a play record
 * when the activity is destroyed.
 */
package com.school.finlabedu.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.Jzvd;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.dialog.listener.OnBtnClickL;
import com.school.finlabedu.R;
import com.school.finlabedu.adapter.CourseContentPlayDirectoryNewAdapter;
import com.school.finlabedu.adapter.CourseContentPlayRecommendAdapter;
import com.school.finlabedu.base.BaseActivity;
import com.school.finlabedu.entity.CourseContentEntity;
import com.school.finlabedu.entity.CourseEntity;
import com.school.finlabedu.request.DefaultObserver;
import com.school.finlabedu.request.HttpUtils;
import com.school.finlabedu.request.IrregularDefaultObserver;
import com.school.finlabedu.request.Response;
import com.school.finlabedu.utils.DialogUtils;
import com.school.finlabedu.utils.MyAppUtils;
import com.school.finlabedu.utils.StatusBarUtils;
import com.school.finlabedu.utils.StringUtils;
import com.school.finlabedu.utils.data.UserDataManager;
import com.school.finlabedu.view.JzvdStdSpeed;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CourseContentPlayActivity extends BaseActivity {
    @BindView(R.id.video)
    JzvdStdSpeed video;

    @BindView(R.id.tvPlayHint)
    TextView tvPlayHint;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.ivShare)
    ImageView ivShare;
    @BindView(R.id.tvDirectory)
    TextView tvDirectory;
    @BindView(R.id.vDirectory)
    View vDirectory;
    @BindView(R.id.tvRecommend)
    TextView tvRecommend;
    @BindView(R.id.vRecommend)
    View vRecommend;
    @BindView(R.id.tvMessage)
    TextView tvMessage;
    @BindView(R.id.vMessage)
    View vMessage;
    @BindView(R.id.rvList)
    RecyclerView rvList;
    @BindView(R.id.llMessageParent)
    LinearLayout llMessageParent;
    @BindView(R.id.etMessage)
    EditText etMessage;
    @BindView(R.id.tvSubmitMessage)
    TextView tvSubmitMessage;
    @BindView(R.id.tvLogin)
    TextView tvLogin;

    /**
     * Holds the lesson list from the sticky event. The video request reads the lessons back
     * through directoryAdapter.getData().
     */
    private List<CourseContentEntity.CurriculumEntitiesBean.CurriculumEntityBean.RecordcoursewareEntitiesBean> entityList;
    private CourseContentPlayDirectoryNewAdapter directoryAdapter;
    private CourseContentPlayRecommendAdapter recommendAdapter;
    /**
     * The player position read in onPause. It is reset to 0 whenever a new video URL starts
     * playing.
     */
    private long currentPlayPosition;
    /**
     * curriculumId and videoId are null until a video request succeeds with a selected lesson, and
     * saveCoursePlayRecord sends whatever they hold.
     */
    private String courseId, curriculumId, videoId;
    private String industryId;
    private String key;
    private String name;
    private String image;

    @Override
    public int getLayoutID() {
        return R.layout.activity_course_content_play;
    }

    @Override
    public void onBackPressed() {
        // Jzvd.backPress returns true when the player handles back itself, for example to leave
        // full screen. In that case the activity must stay open.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The position is read before releaseAllVideos stops the player and is kept for the record
        // sent in onDestroy.
        currentPlayPosition = video.getCurrentPositionWhenPlaying();
        Jzvd.releaseAllVideos();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Pairs with the register call in initData, so no events reach this activity once it is
        // stopped.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Integer division by 1000 keeps only whole seconds; for example, a position of 90500
        // gives 90.
        saveCoursePlayRecord(currentPlayPosition / 1000L);
    }

    /**
     * All six ids share one handler, and the switch tells them apart by view id.
     */
    @OnClick({R.id.ivBack, R.id.ivShare, R.id.tvLogin, R.id.flDirectory, R.id.flRecommend, R.id.flMessage})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.ivShare:
                break;
            case R.id.flDirectory:
                swichDirectory();
                break;
            case R.id.flRecommend:
                swichRecommend();
                break;
            case R.id.flMessage:
                swichMessage();
                break;
            case R.id.tvLogin:
                startActivity(new Intent(CourseContentPlayActivity.this, LoginActivity.class));
                break;
        }
    }

    @Override
    protected boolean translucentStatusBar() {
        return true;
    }

    @Override
    public void initView() {
        // The margins and padding move the back and share buttons and the player below the status
        // bar, which translucentStatusBar makes see-through.
        StatusBarUtils.setViewMarginTop(this, ivBack);
        StatusBarUtils.setViewMarginTop(this, ivShare);
        StatusBarUtils.setViewPaddingTop(this, video);
        // The login prompt is shown only to logged-out users. Its visibility is set once here and
        // not updated after a later login.
        if (UserDataManager.getInstance().isLogined()) {
            tvLogin.setVisibility(View.GONE);
        } else {
            tvLogin.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        courseId = getIntent().getStringExtra("Course_ID");
        industryId = getIntent().getStringExtra("industry_ID");
        key = getIntent().getStringExtra("key");
        name = getIntent().getStringExtra("name");
        image = getIntent().getStringExtra("image");
        // Shows the intent's image as the player's poster until a video is set up.
        HttpUtils.displayImage(this, image, video.posterImageView);
        initAdapter();
        // Registered only after initAdapter, because a sticky event can be delivered during
        // registration and getAdapterData needs directoryAdapter to exist.
        EventBus.getDefault().register(this);
    }

    /**
     * Receives the lesson list posted as a sticky event on the main thread, because it updates
     * views.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getAdapterData(List<CourseContentEntity.CurriculumEntitiesBean.CurriculumEntityBean.RecordcoursewareEntitiesBean> value) {
        entityList = value;
        directoryAdapter.setNewData(value);
        // The first video uses the key and name from the intent, not a lesson URL.
        getCourseVideoContentData(key, name);
        // Removing the event stops the same list from being delivered again on a later
        // registration.
        EventBus.getDefault().removeStickyEvent(value);
    }

    private void initAdapter() {
        rvList.setLayoutManager(new LinearLayoutManager(CourseContentPlayActivity.this));
        // Both adapters start with no data. The sticky event fills the directory adapter, and
        // getRecommendCourseData fills the recommend adapter.
        directoryAdapter = new CourseContentPlayDirectoryNewAdapter(R.layout.item_course_content_play_directory_new, null);
        recommendAdapter = new CourseContentPlayRecommendAdapter(CourseContentPlayActivity.this, R.layout.item_course_content_play_recommend, null);

        // The directory and recommend tabs share rvList, and switching tabs swaps its adapter.
        rvList.setAdapter(directoryAdapter);
        directoryAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tvChildTitle:
                        // The free value decides access. 0 plays for anyone and 1 needs a login.
                        // Any other value needs a login and then a purchase check; for example,
                        // free 2 with a logged-in user calls isRepeatPurchaseCourse. The boolean
                        // from MyAppUtils.isLogined gates each path that needs a login.
                        if (directoryAdapter.getItem(position).getFree() == 0) {
                            clickPlayVideo(directoryAdapter.getItem(position));
                        } else if (directoryAdapter.getItem(position).getFree() == 1) {
                            if (MyAppUtils.isLogined(CourseContentPlayActivity.this, getSupportFragmentManager())) {
                                clickPlayVideo(directoryAdapter.getItem(position));
                            }
                        } else {
                            if (MyAppUtils.isLogined(CourseContentPlayActivity.this, getSupportFragmentManager())) {
                                isRepeatPurchaseCourse(directoryAdapter.getItem(position));
                            }
                        }
                        break;
                }
            }
        });
        recommendAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(CourseContentPlayActivity.this, CourseContentActivity.class);
                // Opens the course page for the tapped recommended course, passing its id under
                // the same extra key this activity reads.
                intent.putExtra("Course_ID", recommendAdapter.getItem(position).getId());
                startActivity(intent);
            }
        });
    }

    private void swichDirectory() {
        // The selected tab gets size 17 text in the highlight colour and a visible underline. The
        // other two get size 14 grey text and hidden underlines. All three switch methods follow
        // this pattern.
        tvDirectory.setTextSize(17);
        tvDirectory.setTextColor(Color.parseColor("#F8C701"));
        vDirectory.setVisibility(View.VISIBLE);

        tvRecommend.setTextSize(14);
        tvRecommend.setTextColor(Color.parseColor("#999999"));
        vRecommend.setVisibility(View.GONE);

        tvMessage.setTextSize(14);
        tvMessage.setTextColor(Color.parseColor("#999999"));
        vMessage.setVisibility(View.GONE);

        rvList.setVisibility(View.VISIBLE);
        llMessageParent.setVisibility(View.GONE);
        // Restores the directory adapter, which swichRecommend may have replaced.
        rvList.setAdapter(directoryAdapter);
    }

    private void swichRecommend() {
        tvDirectory.setTextSize(14);
        tvDirectory.setTextColor(Color.parseColor("#999999"));
        vDirectory.setVisibility(View.GONE);

        tvRecommend.setTextSize(17);
        tvRecommend.setTextColor(Color.parseColor("#F8C701"));
        vRecommend.setVisibility(View.VISIBLE);

        tvMessage.setTextSize(14);
        tvMessage.setTextColor(Color.parseColor("#999999"));
        vMessage.setVisibility(View.GONE);

        rvList.setVisibility(View.VISIBLE);
        llMessageParent.setVisibility(View.GONE);
        // The recommend adapter is attached only when a response body arrives, so until then
        // rvList keeps showing its previous adapter.
        getRecommendCourseData();
    }

    private void swichMessage() {
        tvDirectory.setTextSize(14);
        tvDirectory.setTextColor(Color.parseColor("#999999"));
        vDirectory.setVisibility(View.GONE);

        tvRecommend.setTextSize(14);
        tvRecommend.setTextColor(Color.parseColor("#999999"));
        vRecommend.setVisibility(View.GONE);

        tvMessage.setTextSize(17);
        tvMessage.setTextColor(Color.parseColor("#F8C701"));
        vMessage.setVisibility(View.VISIBLE);

        rvList.setVisibility(View.GONE);
        // The message tab hides the list, shows the input row and makes no request.
        llMessageParent.setVisibility(View.VISIBLE);
    }

    /**
     * 是否需要重新购买
     */
    private void isRepeatPurchaseCourse(CourseContentEntity.CurriculumEntitiesBean.CurriculumEntityBean.RecordcoursewareEntitiesBean entity) {
        // Asks whether the course needs to be bought. The check uses the whole course's courseId,
        // not the lesson.
        HttpUtils.isRepeatPurchaseCourse(courseId, "", this, new IrregularDefaultObserver<Boolean>(this) {
            @Override
            public void onRequestResultSuccess(Boolean value) {
                // A success result grants access, so the lesson plays at once.
                clickPlayVideo(entity);
            }

            @Override
            public void onRequestResultFail(Boolean value) {
                // Any other result shows a two-button dialog. Cancel only closes it. The buy
                // button loads the full course data before opening the order screen.
                DialogUtils.selectDialog(CourseContentPlayActivity.this, "您未购买该课程", 17, "取消", "购买", false, false,
                        new OnBtnClickL() {
                            @Override
                            public void onBtnClick() {
                                DialogUtils.dismissSelectDialog();
                            }
                        },
                        new OnBtnClickL() {
                            @Override
                            public void onBtnClick() {
                                DialogUtils.dismissSelectDialog();
                                // The order screen gets the course as the buy buttons hand it on.
                                HttpUtils.getCourseContentData(courseId, CourseContentPlayActivity.this, new IrregularDefaultObserver<CourseContentEntity>(CourseContentPlayActivity.this) {
                                    @Override
                                    public void onRequestResultSuccess(CourseContentEntity data) {
                                        EventBus.getDefault().postSticky(data);
                                        // The price goes to the order screen as a formatted string
                                        // in the "money" extra.
                                        startActivity(new Intent(CourseContentPlayActivity.this, SubmitOrderActivity.class).putExtra("money", StringUtils.double2String(data.getPresentprice())));
                                    }

                                    @Override
                                    public void onRequestResultFail(CourseContentEntity data) {
                                    }
                                });
                            }
                        });
            }
        });
    }

    /**
     * 查询课程对应的课件视频
     */
    private void getCourseVideoContentData(String key, String name) {
        // key is either the intent's key or a lesson URL, and the value returned on success is the
        // address handed to the player.
        HttpUtils.getCourseVideoContentData(key, this, new IrregularDefaultObserver<String>(this) {
            @Override
            public void onRequestResultSuccess(String value) {
                tvPlayHint.setVisibility(View.VISIBLE);
                // The player gets an empty title, and tvPlayHint shows the lesson name instead.
                video.setUp(value, "");
                video.startVideoAfterPreloading();
                currentPlayPosition = 0;

                DialogUtils.showWaitDialog(CourseContentPlayActivity.this, true, true);
                // Takes the ids and the hint text from the selected lesson. If several lessons are
                // selected, the last one wins. If none is selected, the ids and the hint keep
                // their previous values.
                for (CourseContentEntity.CurriculumEntitiesBean.CurriculumEntityBean.RecordcoursewareEntitiesBean entity : directoryAdapter.getData()) {
                    if (entity.isSelect()) {
                        videoId = entity.getId();
                        curriculumId = entity.getParentId();
                        tvPlayHint.setText("正在播放：" + entity.getChapter() + " " + entity.getSection() + " " + entity.getName());
                    }
                }
                DialogUtils.dismissWaitDialog();
                // Records the start of the new video at position 0, using the ids just taken from
                // the selected lesson.
                saveCoursePlayRecord(currentPlayPosition);
            }

            @Override
            public void onRequestResultFail(String value) {

            }
        });
    }

    /**
     * 推荐课程
     */
    private void getRecommendCourseData() {
        // Recommended courses are requested for the industryId from the intent. A failure leaves
        // the list unchanged.
        HttpUtils.getCourseData(industryId, "1", "5", CourseContentPlayActivity.this, new IrregularDefaultObserver<Response<List<CourseEntity>>>(CourseContentPlayActivity.this) {
            @Override
            public void onRequestResultSuccess(Response<List<CourseEntity>> response) {
                if (null != response && null != response.getBody()) {
                    recommendAdapter.setNewData(response.getBody());
                    rvList.setAdapter(recommendAdapter);
                }
            }

            @Override
            public void onRequestResultFail(Response<List<CourseEntity>> response) {
            }
        });
    }

    /**
     * 新增课程播放记录
     */
    private void saveCoursePlayRecord(long cumulativePlayTime) {
        // Nothing is sent for a logged-out user. Both results and failures of the request are
        // ignored.
        if (!UserDataManager.getInstance().isLogined()) return;

        // The play time is sent as a decimal string.
        HttpUtils.saveCoursePlayRecord(curriculumId, videoId, cumulativePlayTime + "", new DefaultObserver<Response>() {
            @Override
            public void onRequestResultSuccess(Response value) {
            }

            @Override
            public void onRequestResultFail(Response value, String code, String errorCode, String message) {
            }

            @Override
            public void onFail(Response value) {
            }
        });
    }

    private void clickPlayVideo(CourseContentEntity.CurriculumEntitiesBean.CurriculumEntityBean.RecordcoursewareEntitiesBean entity) {
        // Clears every selection before marking the chosen lesson, so exactly one lesson is
        // selected when the video request reads the flags.
        DialogUtils.showWaitDialog(CourseContentPlayActivity.this, true, false);
        for (CourseContentEntity.CurriculumEntitiesBean.CurriculumEntityBean.RecordcoursewareEntitiesBean recordcoursewareEntitiesBean : directoryAdapter.getData()) {
            recordcoursewareEntitiesBean.setSelect(false);
        }
        entity.setSelect(true);
        directoryAdapter.notifyDataSetChanged();
        DialogUtils.dismissWaitDialog();
        // The lesson URL serves as the key for the video request, which returns the address to
        // play.
        getCourseVideoContentData(entity.getUrl(), entity.getName());
    }
}
