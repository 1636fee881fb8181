/*
 * Shows one course's detail screen and gates playback and purchase on login and ownership. Loading
 * starts in initData: the course id from the intent goes to a purchase check, and only after that
 * reply does the screen build the directory adapter and fetch the course, so isBuyCourse is set
 * before any directory row can be clicked. The course reply fills the header views, picks the
 * details or directory tab, and flattens the nested chapter list into one row per courseware item
 * for the adapter. A click on a row leads to a live, playback or recorded player, a login prompt,
 * or a buy dialog that posts the course as a sticky EventBus event before opening the order
 * screen. The buy and add-to-cart buttons work from the same loaded course.
 */
package com.school.finlabedu.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.dialog.listener.OnBtnClickL;
import com.school.finlabedu.R;
import com.school.finlabedu.adapter.CourseContentDirectoryNewAdapter;
import com.school.finlabedu.base.BaseActivity;
import com.school.finlabedu.dialog.ScheduleLiveDialog;
import com.school.finlabedu.entity.CourseContentEntity;
import com.school.finlabedu.listener.OnAddShoppingCartResultListener;
import com.school.finlabedu.request.HttpUtils;
import com.school.finlabedu.request.IrregularDefaultObserver;
import com.school.finlabedu.utils.DialogUtils;
import com.school.finlabedu.utils.MyAppUtils;
import com.school.finlabedu.utils.StatusBarUtils;
import com.school.finlabedu.utils.StringUtils;
import com.school.finlabedu.utils.ToastUtils;
import com.school.finlabedu.utils.data.ShoppingCartManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Its fields hold the loaded course and the flags that the directory click handler reads, filled
 * in order: the purchase check first, then the course load.
 */
public class CourseContentActivity extends BaseActivity {

    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.ivShare)
    ImageView ivShare;
    @BindView(R.id.ivImage)
    ImageView ivImage;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvMoney)
    TextView tvMoney;
    @BindView(R.id.tvTab)
    TextView tvTab;
    @BindView(R.id.flDetails)
    FrameLayout flDetails;
    @BindView(R.id.flDirectory)
    FrameLayout flDirectory;
    @BindView(R.id.llBottomParent)
    LinearLayout llBottomParent;
    @BindView(R.id.tvDetails)
    TextView tvDetails;
    @BindView(R.id.tvDirectory)
    TextView tvDirectory;
    @BindView(R.id.vDetails)
    View vDetails;
    @BindView(R.id.vDirectory)
    View vDirectory;
    @BindView(R.id.rvList)
    RecyclerView rvList;
    @BindView(R.id.svDetailsContent)
    NestedScrollView svDetailsContent;
    @BindView(R.id.ivDetailsContent)
    ImageView ivDetailsContent;
    /**
     * Set only by a successful course load and null until then, which is why the buy and
     * add-to-cart paths check it first.
     */
    private CourseContentEntity entity;
    private CourseContentDirectoryNewAdapter directoryAdapter;
    /**
     * Taken from the course's theme id on load and passed with each recorded play request.
     */
    private String industryId;
    /**
     * True when the course type is 3; it is set while flattening the directory, so it stays false
     * for a course with no chapters.
     */
    private boolean isPublic;
    /**
     * Result of the purchase check; the live, playback and paid recorded branches read it when a
     * row is clicked.
     */
    private boolean isBuyCourse;
    /**
     * Read from the "Course_ID" intent extra and used for the purchase check, the course fetch and
     * each recorded play request.
     */
    private String courseId;

    @Override
    public int getLayoutID() {
        return R.layout.activity_course_content;
    }

    @Override
    protected boolean translucentStatusBar() {
        return true;
    }

    @Override
    public void initView() {
        // Pushes the back and share icons below the status bar, because the layout draws under it
        // (translucentStatusBar returns true).
        StatusBarUtils.setViewMarginTop(this, ivBack);
        StatusBarUtils.setViewMarginTop(this, ivShare);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        courseId = getIntent().getStringExtra("Course_ID");
//        判断当前人是否购买过这门课程
        isRepeatPurchaseCourse(courseId);
    }

    private void isRepeatPurchaseCourse(String courseId) {
        // The purchase check runs before anything else, and both outcomes carry on the same way,
        // so the adapter is built and the course is loaded whether or not the check succeeds. On
        // failure, the Boolean passed to the fail callback becomes the purchase flag; an empty
        // reply passes none, which counts as not bought.
        HttpUtils.isRepeatPurchaseCourse(courseId, "", this, new IrregularDefaultObserver<Boolean>(this) {
            @Override
            public void onRequestResultSuccess(Boolean isBuy) {
                isBuyCourse = isBuy;
                initAdapter();
                getCourseContentData(courseId);
            }

            @Override
            public void onRequestResultFail(Boolean data) {
                isBuyCourse = data != null && data;
                initAdapter();
                getCourseContentData(courseId);
            }
        });
    }


    /**
     * The add-to-cart icon and its text both run the same handler.
     */
    @OnClick({R.id.ivBack, R.id.ivShare, R.id.ivAddShopping, R.id.tvAddShopping, R.id.tvBuy, R.id.flDetails, R.id.flDirectory})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.ivShare:
                break;
            case R.id.ivAddShopping:
                onClickAddShoppingCart();
                break;
            case R.id.tvAddShopping:
                onClickAddShoppingCart();
                break;
            case R.id.tvBuy:
                // Buying needs the loaded course and a login. Before the course has loaded, or
                // when loading failed, the click does nothing; when the user is not logged in,
                // isLogined is passed the fragment manager and the click stops here.
                if (entity == null || !MyAppUtils.isLogined(getContext(), getSupportFragmentManager())) {
                    return;
                }
                Intent intent = new Intent(getContext(), SubmitOrderActivity.class);
                // The price travels as a formatted string extra, while the whole course goes as a
                // sticky event, which EventBus keeps for subscribers that register after the post.
                intent.putExtra("money", StringUtils.double2String(entity.getPresentprice()));
                EventBus.getDefault().postSticky(entity);
                getContext().startActivity(intent);
                break;
            case R.id.flDetails:
                switchDetails();
                break;
            case R.id.flDirectory:
                switchDirectory();
                break;
        }
    }

    /**
     * Selects the details tab: its title grows to 17 and takes the highlight colour while the
     * directory title shrinks to 13 and turns grey, and the underlines and content panes swap
     * visibility the same way. switchDirectory is its mirror, and each sets every view because
     * either can run after the other.
     */
    private void switchDetails() {
        tvDetails.setTextColor(Color.parseColor("#F8C701"));
        tvDetails.setTextSize(17);
        tvDirectory.setTextColor(Color.parseColor("#999999"));
        tvDirectory.setTextSize(13);
        vDetails.setVisibility(View.VISIBLE);
        vDirectory.setVisibility(View.GONE);
        svDetailsContent.setVisibility(View.VISIBLE);
        rvList.setVisibility(View.GONE);
    }

    private void switchDirectory() {
        tvDetails.setTextColor(Color.parseColor("#999999"));
        tvDetails.setTextSize(13);
        tvDirectory.setTextColor(Color.parseColor("#F8C701"));
        tvDirectory.setTextSize(17);
        vDetails.setVisibility(View.GONE);
        vDirectory.setVisibility(View.VISIBLE);
        svDetailsContent.setVisibility(View.GONE);
        rvList.setVisibility(View.VISIBLE);
    }

    private void initAdapter() {
        // The adapter starts with no data; rows arrive later from handleData through setNewData.
        rvList.setLayoutManager(new LinearLayoutManager(this));
        directoryAdapter = new CourseContentDirectoryNewAdapter(R.layout.item_course_content_directory_new, null);
        rvList.setAdapter(directoryAdapter);
        // The handler reads entity, isBuyCourse and isPublic at click time, not when the listener
        // is set; entity is non-null by then because rows exist only after a successful course
        // load.
        directoryAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
//                全部的设为未选中, 个别选中即可
                for (CourseContentEntity.CurriculumEntitiesBean.CurriculumEntityBean.RecordcoursewareEntitiesBean datum : directoryAdapter.getData()) {
                    datum.setSelect(false);
                }
                final CourseContentEntity.CurriculumEntitiesBean.CurriculumEntityBean.RecordcoursewareEntitiesBean item = directoryAdapter.getItem(position);
                item.setSelect(true);
                switch (view.getId()) {
                    case R.id.tvPlay:
                        final OnBtnClickL sureClickListener;

                        // Only a teaching form of exactly "3" counts as live; a combined form such
                        // as "2-3" takes the recorded branch below.
                        if ("3".equals(entity.getTeachingform())) { // 当前是直播
                            if (item.getState() == 0) { //预约中  --------------- 点击弹框


                                // A scheduled session only shows the schedule dialog; nothing is
                                // played.
                                new ScheduleLiveDialog().show(getSupportFragmentManager(), "ScheduleLiveDialog");
                                return;
                            }
                            if (item.getState() == 1) {  // 直播中 ------------- 点击进入直播
                                if (isPublic) { // 公开课  -- 无论是否购买
                                    Intent intent = new Intent(getContext(), LiveActivity.class);
                                    // The text after the first "=" of the student login URL
                                    // becomes the live room id: for "...?id=abc" that is "abc",
                                    // and if a later "=" appears, only the part up to it is used.
                                    String[] split = item.getStudentLoginUrl().split("=");
                                    String id = split[1];
                                    intent.putExtra("id", id);
                                    startActivity(intent);
                                    return;
                                }

//                                不是公开课   需要判断是否已经购买了  如果已购买跳转
                                if (isBuyCourse) {
                                    Intent intent = new Intent(getContext(), LiveActivity.class);
                                    String[] split = item.getStudentLoginUrl().split("=");
                                    String id = split[1];
                                    intent.putExtra("id", id);
                                    startActivity(intent);
                                    return;
                                }

                                // 当前未登录的话就去登陆
                                if (!MyAppUtils.isLogined(CourseContentActivity.this, getSupportFragmentManager())) {
                                    return;
                                }
                                // Not bought but logged in: a two-button dialog offers the
                                // purchase, and its confirm listener closes the dialog, posts the
                                // course as a sticky event and opens the order screen with the
                                // price, the same hand-off as the buy button.
                                sureClickListener = new OnBtnClickL() {
                                    @Override
                                    public void onBtnClick() {
//                                    跳转到下单页面
                                        DialogUtils.dismissSelectDialog();
                                        EventBus.getDefault().postSticky(entity);
                                        startActivity(new Intent(CourseContentActivity.this, SubmitOrderActivity.class).putExtra("money", StringUtils.double2String(entity.getPresentprice())));
                                    }
                                };
                                DialogUtils.selectDialog(CourseContentActivity.this, "您未购买该课程", 17, "取消", "购买", false, false, new OnBtnClickL() {
                                    @Override
                                    public void onBtnClick() {
                                        DialogUtils.dismissSelectDialog();
                                    }
                                }, sureClickListener);
                                return;
                            }

                            // State 2 plays the recording, whose player key comes from the row's
                            // remarks; a state other than 0, 1 or 2 matches no branch, and the
                            // click only changes the selection.
                            if (item.getState() == 2) { // 回放
                                if (isPublic) { // 如果是公开课  -- 无论是否购买
                                    Intent intent = new Intent(getContext(), VideoPlayActivity.class);
                                    intent.putExtra("key", item.getRemarks());
                                    startActivity(intent);
                                    return;
                                }

                                //                                不是公开课   需要判断是否已经购买了  如果已购买跳转
                                if (isBuyCourse) {
                                    Intent intent = new Intent(getContext(), VideoPlayActivity.class);
                                    intent.putExtra("key", item.getRemarks());
                                    startActivity(intent);
                                    return;
                                }
                                // 当前未登录的话就去登陆
                                if (!MyAppUtils.isLogined(CourseContentActivity.this, getSupportFragmentManager())) {
                                    return;
                                }
                                sureClickListener = new OnBtnClickL() {
                                    @Override
                                    public void onBtnClick() {
//                                    跳转到下单页面
                                        DialogUtils.dismissSelectDialog();
                                        EventBus.getDefault().postSticky(entity);
                                        startActivity(new Intent(CourseContentActivity.this, SubmitOrderActivity.class).putExtra("money", StringUtils.double2String(entity.getPresentprice())));
                                    }
                                };
                                DialogUtils.selectDialog(CourseContentActivity.this, "您未购买该课程", 17, "取消", "购买", false, false, new OnBtnClickL() {
                                    @Override
                                    public void onBtnClick() {
                                        DialogUtils.dismissSelectDialog();
                                    }
                                }, sureClickListener);
                                return;
                            }

                        } else { // 录播
//   free 为 0 时直接跳转到播放
                            if (item.getFree() == 0) {
                                // Each play call passes the whole flattened list along with the
                                // chosen row's url and name, plus the course id, industry id and
                                // cover image.
                                MyAppUtils.intoPlayActivity(CourseContentActivity.this, courseId, industryId, item.getUrl(), item.getName(), entity.getImgUrl(), directoryAdapter.getData());
                                return;
                            }

//  free 为 1 时登录后即可播放
                            if (item.getFree() == 1) {
                                if (!MyAppUtils.isLogined(CourseContentActivity.this, getSupportFragmentManager())) {
                                    return;
                                }
                                MyAppUtils.intoPlayActivity(CourseContentActivity.this, courseId, industryId, item.getUrl(), item.getName(), entity.getImgUrl(), directoryAdapter.getData());

                                return;
                            }
                            // Any other free value needs a purchase: bought courses play at once,
                            // and the rest go to the login check and the buy dialog.
                            if (isBuyCourse) { // 如果购买过 跳转
                                MyAppUtils.intoPlayActivity(CourseContentActivity.this, courseId, industryId, item.getUrl(), item.getName(), entity.getImgUrl(), directoryAdapter.getData());
                                return;
                            }
                            // 当前未登录的话就去登陆
                            if (!MyAppUtils.isLogined(CourseContentActivity.this, getSupportFragmentManager())) {
                                return;
                            }
                            sureClickListener = new OnBtnClickL() {
                                @Override
                                public void onBtnClick() {
//                                    跳转到下单页面
                                    DialogUtils.dismissSelectDialog();
                                    EventBus.getDefault().postSticky(entity);
                                    startActivity(new Intent(CourseContentActivity.this, SubmitOrderActivity.class).putExtra("money", StringUtils.double2String(entity.getPresentprice())));
                                }
                            };
                            DialogUtils.selectDialog(CourseContentActivity.this, "您未购买该课程", 17, "取消", "购买", false, false, new OnBtnClickL() {
                                @Override
                                public void onBtnClick() {
                                    DialogUtils.dismissSelectDialog();
                                }
                            }, sureClickListener);

                        }
                        break;
                }
            }
        });
    }

    /**
     * Loads the course and fills the screen; on failure only a toast appears, entity stays null,
     * and the add and buy buttons do nothing.
     */
    private void getCourseContentData(String id) {
        HttpUtils.getCourseContentData(id, this, new IrregularDefaultObserver<CourseContentEntity>(this) {
            @Override
            public void onRequestResultSuccess(CourseContentEntity bean) {
                entity = bean;
                industryId = bean.getThemeId();
                tvName.setText(bean.getName());
                //构建课程形式
                StringBuffer type = new StringBuffer();
                // Each dash-separated code becomes a label, with two spaces between labels: "2-3"
                // gives "录播课  直播课". An unknown code maps to an empty label, so "2-9" ends in two
                // trailing spaces and "9-2" gives just "录播课".
                String[] types = bean.getTeachingform().split("-");
                for (String t : types) {
                    if (type.length() > 0) {
                        type.append("  " + getType(t));
                    } else {
                        type.append(getType(t));
                    }
                }
                tvTab.setText(type.toString());
                tvMoney.setText(StringUtils.double2String(bean.getPresentprice()));
                HttpUtils.displayImage(CourseContentActivity.this, bean.getImgUrl(), ivImage);

                boolean hasDetails = true;
                boolean hasDirectory = true;
                // An empty details value hides the details tab; otherwise the value is loaded as
                // an image URL into the details pane.
                if (TextUtils.isEmpty(bean.getDetails())) {
                    flDetails.setVisibility(View.GONE);
                    hasDetails = false;
                } else {
                    flDetails.setVisibility(View.VISIBLE);
                    HttpUtils.displayImage(CourseContentActivity.this, bean.getDetails(), ivDetailsContent);
                }

                // When chapters are present they are flattened into the directory; an empty or
                // null chapter list hides the directory tab.
                if (bean.getCurriculumEntities() != null && bean.getCurriculumEntities().size() != 0) {
                    handleData(entity);
                } else {
                    flDirectory.setVisibility(View.GONE);
                    hasDirectory = false;
                }
                // Details win when both exist, the directory shows only when details are missing,
                // and with neither the details pane is hidden as well.
                if (hasDetails) {
                    switchDetails();
                    return;
                }
                if (!hasDetails && hasDirectory) {
                    switchDirectory();
                    return;
                }
                if (!hasDetails && !hasDirectory) {
                    svDetailsContent.setVisibility(View.GONE);
                }
            }

            @Override
            public void onRequestResultFail(CourseContentEntity data) {
                ToastUtils.showShortToast(CourseContentActivity.this, "获取课程数据失败");
            }
        });
    }

    private void onClickAddShoppingCart() {
        // Nothing to add before the course has loaded, or when loading failed.
        if (entity == null) {
            return;
        }
        // Each of the three outcomes dismisses the wait dialog before showing its toast.
        DialogUtils.showWaitDialog(this, true, false);
        ShoppingCartManager.getInstance().addShoppingCart(entity.getId(), new OnAddShoppingCartResultListener() {
            @Override
            public void onAddSucceed() {
                DialogUtils.dismissWaitDialog();
                ToastUtils.showShortToast(CourseContentActivity.this, "添加成功");
            }

            @Override
            public void onAddFaild() {
                DialogUtils.dismissWaitDialog();
                ToastUtils.showShortToast(CourseContentActivity.this, "添加失败");
            }

            @Override
            public void onAddRepeat() {
                DialogUtils.dismissWaitDialog();
                ToastUtils.showShortToast(CourseContentActivity.this, "已添加");
            }
        });
    }

    /**
     * Maps one teaching-form code to its label; any code other than 2, 3 or 4 yields an empty
     * string.
     */
    private String getType(String type) {
        String courseType = "";
        switch (type) {
            case "2": // 录播课
                courseType = "录播课";
                break;
            case "3": // 直播课
                courseType = "直播课";
                break;
            case "4": // 面授课
                courseType = "面授课";
                break;
        }
        return courseType;
    }


    /**
     * Flattens the course's chapters into one list of courseware rows, copying fields from the
     * top-level entry and its nested curriculum onto each row so the adapter needs no tree. It
     * then sets live mode and public status on the adapter, so it must run after initAdapter; the
     * call order in the purchase-check callbacks ensures this.
     */
    private void handleData(CourseContentEntity entity) {
        DialogUtils.showWaitDialog(getContext(), true, false);

        List<CourseContentEntity.CurriculumEntitiesBean> curriculumEntitiesBeans = entity.getCurriculumEntities();


        // 将数据打平  最顶层 && 中间层的附属数据复制给最底层   --- 打平的列表
        List<CourseContentEntity.CurriculumEntitiesBean.CurriculumEntityBean.RecordcoursewareEntitiesBean> flatList = new ArrayList();
        for (CourseContentEntity.CurriculumEntitiesBean curriculumEntitiesBean : curriculumEntitiesBeans) {
            // Rows come out in top-level entry order, then in the order of each curriculum's
            // courseware list.
            for (CourseContentEntity.CurriculumEntitiesBean.CurriculumEntityBean.RecordcoursewareEntitiesBean recordcoursewareEntity : curriculumEntitiesBean.getCurriculumEntity().getRecordcoursewareEntities()) {
                //顶层附属数据
                recordcoursewareEntity.setParentTopClassId(curriculumEntitiesBean.getClassId());
                recordcoursewareEntity.setParentTopCurriculumId(recordcoursewareEntity.getCurriculumId());
                recordcoursewareEntity.setParentTopId(curriculumEntitiesBean.getId());
                //中间数据
                recordcoursewareEntity.setParentClasshour(curriculumEntitiesBean.getCurriculumEntity().getClasshour());
                recordcoursewareEntity.setParentId(curriculumEntitiesBean.getCurriculumEntity().getId());
                recordcoursewareEntity.setParentName(curriculumEntitiesBean.getCurriculumEntity().getName());
                recordcoursewareEntity.setParentNumber(curriculumEntitiesBean.getCurriculumEntity().getNumber());
                recordcoursewareEntity.setParentSort(curriculumEntitiesBean.getCurriculumEntity().getSort());
                recordcoursewareEntity.setParentSubjectId(curriculumEntitiesBean.getCurriculumEntity().getSubjectId());
                recordcoursewareEntity.setParentTeacherId(curriculumEntitiesBean.getCurriculumEntity().getTeacherId());
                recordcoursewareEntity.setParentTeachingform(curriculumEntitiesBean.getCurriculumEntity().getTeachingform());
                recordcoursewareEntity.setParentType(curriculumEntitiesBean.getCurriculumEntity().getType());
                recordcoursewareEntity.setParentYear(curriculumEntitiesBean.getCurriculumEntity().getYear());

                flatList.add(recordcoursewareEntity);
            }
        }
        // 数据打平后，清空当前的层级列表
        entity.getCurriculumEntities().clear();
        directoryAdapter.setLive("3".equals(entity.getTeachingform()));
        // Course type 3 marks a public course, which lets live and playback rows open without a
        // purchase.
        isPublic = (entity.getType() == 3 ? true : false);
        directoryAdapter.setPublic(isPublic);
        // setNewData replaces any earlier rows with the flattened list.
        directoryAdapter.setNewData(flatList);

        DialogUtils.dismissWaitDialog();
    }
}
