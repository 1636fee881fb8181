/*
 * Builds the home screen for the currently selected industry: a banner, news, teachers, courses,
 * articles, questions and recent live sessions, each filled by its own network request. initView
 * sets up one adapter per list. initData reads the selected industry from IndustryDataManager into
 * industryId, sets the title and calls getData, which fires every section request. Every request
 * uses industryId except the banner and news ones; the banner and sign-up links are chosen by the
 * title text instead. Switching industry from the title's action sheet updates the shared
 * position, industryId and title, then runs getData again. onStart refreshes the cart badge, and
 * onResume/onPause start and stop the banner's auto-play.
 */
package com.school.finlabedu.fragment.industry;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Outline;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.ActionSheetDialog;
import com.school.finlabedu.R;
import com.school.finlabedu.activity.ArticleListActivity;
import com.school.finlabedu.activity.CourseContentActivity;
import com.school.finlabedu.activity.CourseListActivity;
import com.school.finlabedu.activity.HomeActivity;
import com.school.finlabedu.activity.LiveActivity;
import com.school.finlabedu.activity.QuestionAndAnswerListActivity;
import com.school.finlabedu.activity.QuestionsContentActivity;
import com.school.finlabedu.activity.ShoppingCartActivity;
import com.school.finlabedu.activity.SubmitOrderActivity;
import com.school.finlabedu.activity.TeacherContentActivity;
import com.school.finlabedu.activity.TeacherListActivity;
import com.school.finlabedu.activity.VideoPlayActivity;
import com.school.finlabedu.activity.WebActivity;
import com.school.finlabedu.adapter.GlideImageLoader;
import com.school.finlabedu.adapter.HomeCourseAdapter;
import com.school.finlabedu.adapter.HomeTeacherAdapter;
import com.school.finlabedu.adapter.IndustryHomeArticleAdapter;
import com.school.finlabedu.adapter.IndustryHomeLiveAdapter;
import com.school.finlabedu.adapter.IndustryHomeNewsAdapter;
import com.school.finlabedu.adapter.QuestionAndAnswerHomeAdapter;
import com.school.finlabedu.base.BaseFragment;
import com.school.finlabedu.dialog.ScheduleLiveDialog;
import com.school.finlabedu.entity.ArticleEntity;
import com.school.finlabedu.entity.BannerEntity;
import com.school.finlabedu.entity.CourseContentEntity;
import com.school.finlabedu.entity.CourseEntity;
import com.school.finlabedu.entity.IndustryEntity;
import com.school.finlabedu.entity.NewsEntity;
import com.school.finlabedu.entity.QuestionAndAnswerEntity;
import com.school.finlabedu.entity.RecentLiveEntity;
import com.school.finlabedu.entity.ShoppingCartEntity;
import com.school.finlabedu.entity.TeacherEntity;
import com.school.finlabedu.listener.OnAddShoppingCartResultListener;
import com.school.finlabedu.listener.OnGetShoppingCartListResultListener;
import com.school.finlabedu.request.DefaultObserver;
import com.school.finlabedu.request.HttpUtils;
import com.school.finlabedu.request.IrregularDefaultObserver;
import com.school.finlabedu.request.Response;
import com.school.finlabedu.utils.DialogUtils;
import com.school.finlabedu.utils.MyAppUtils;
import com.school.finlabedu.utils.StringUtils;
import com.school.finlabedu.utils.ToastUtils;
import com.school.finlabedu.utils.data.IndustryDataManager;
import com.school.finlabedu.utils.data.ShoppingCartManager;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Screen for one industry, hosted by BaseFragment, which supplies the layout through getLayoutID
 * and calls initView and initData; the view fields are bound from that layout by ButterKnife.
 */
public class IndustryHomeFragment extends BaseFragment {


    @BindView(R.id.tvTitle)
    TextView tvTitle;
    /**
     * Badge on the cart icon that shows how many items are in the cart; hidden when the cart is
     * empty or cannot be loaded.
     */
    @BindView(R.id.tvRedDotHint)
    TextView tvRedDotHint;
    @BindView(R.id.banner)
    Banner banner;
    /**
     * Header above the news block; it is shown or hidden together with rlNews, depending on
     * whether news content came back.
     */
    @BindView(R.id.tvNewsHint)
    TextView tvNewsHint;
    @BindView(R.id.rlNews)
    RelativeLayout rlNews;
    @BindView(R.id.rvNews)
    RecyclerView rvNews;
    @BindView(R.id.rvTeacher)
    RecyclerView rvTeacher;
    @BindView(R.id.rvCourse)
    RecyclerView rvCourse;
    @BindView(R.id.rvArticle)
    RecyclerView rvArticle;
    @BindView(R.id.rvQuestionAndAnswer)
    RecyclerView rvQuestionAndAnswer;
    /**
     * Header above the live block; it is shown or hidden together with rlLive, depending on
     * whether any recent live sessions came back.
     */
    @BindView(R.id.tvLiveHint)
    TextView tvLiveHint;
    @BindView(R.id.rlLive)
    RelativeLayout rlLive;
    @BindView(R.id.rvLive)
    RecyclerView rvLive;

    private IndustryHomeNewsAdapter newsAdapter;
    private IndustryHomeArticleAdapter articleAdapter;
    private IndustryHomeLiveAdapter liveAdapter;
    private HomeTeacherAdapter teacherAdapter;
    private HomeCourseAdapter courseAdapter;
    private QuestionAndAnswerHomeAdapter questionAndAnswerAdapter;

    /**
     * Page of questions to request next; getData resets it to 1 and each successful load moves it
     * forward or back to 1, so repeated taps on the question title cycle through pages.
     */
    private int questionAndAnswerPage;
    /**
     * Id of the selected industry, read from IndustryDataManager; it is passed to most section
     * requests and to the list screens opened from this page, so it must be set before getData
     * runs.
     */
    private String industryId;

    @Override
    public int getLayoutID() {
        return R.layout.fragment_industry_home;
    }

    @Override
    public void initView() {
        initNewsAdapter();
        initTeacherAdapter();
        initCourseAdapter();
        initArticleAdapter();
        initQuestionAndAnswerAdapter();
        initLiveAdapter();
    }

    @Override
    public void initData(Bundle bundle) {
        int position=IndustryDataManager.getInstance().getFilterPosition();
        industryId=IndustryDataManager.getInstance().getFilterEntityList().get(position).getId();
        tvTitle.setText(IndustryDataManager.getInstance().getFilterEntityList().get(position).getName());
        // Runs after industryId and the title are set, because the requests read industryId and
        // the banner callback matches on the title text.
        getData();
    }

    @Override
    public void onStart() {
        super.onStart();
        getShoppingCartData();
    }

    @Override
    public void onResume() {
        super.onResume();
        banner.startAutoPlay();
    }

    @Override
    public void onPause() {
        super.onPause();
        banner.stopAutoPlay();
    }

    @OnClick({R.id.tvTabTry, R.id.tvTabSignUp, R.id.tvTabTeacher, R.id.tvTabDynamic, R.id.tvTitle,
            R.id.flShopping, R.id.tvTeacherTitle, R.id.tvCourseTitle, R.id.tvArticleMore, R.id.tvQuestionAndAnswerTitle,
            R.id.tvLiveMore})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvTitle:
                showSwitchIndustry();
                break;
            case R.id.flShopping:
                startActivity(new Intent(getContext(), ShoppingCartActivity.class));
                break;
            case R.id.tvTeacherTitle://名师
                Intent intent1 = new Intent(getContext(), TeacherListActivity.class);
                intent1.putExtra("industry_ID", industryId);
                startActivity(intent1);
                break;
            case R.id.tvCourseTitle://好课
                Intent intent2 = new Intent(getContext(), CourseListActivity.class);
                intent2.putExtra("industry_ID", industryId);
                startActivity(intent2);
                break;
            case R.id.tvArticleMore://更多文章
                Intent intent3 = new Intent(getContext(), ArticleListActivity.class);
                intent3.putExtra("industry_ID", industryId);
                startActivity(intent3);
                break;
            // Tapping the question title does not open a screen; it loads the next page of
            // questions in place, using questionAndAnswerPage.
            case R.id.tvQuestionAndAnswerTitle://问答
                getQuestionAndAnswerData();
                break;

            case R.id.tvTabTry://底部试听
            case R.id.tvLiveMore://更多直播
                break;
            case R.id.tvTabTeacher:
                Intent intent7 = new Intent(getContext(), TeacherListActivity.class);
                intent7.putExtra("industry_ID", industryId);
                startActivity(intent7);
                break;
            case R.id.tvTabDynamic:
                Intent intent8 = new Intent(getContext(), ArticleListActivity.class);
                intent8.putExtra("industry_ID", industryId);
                startActivity(intent8);
                break;
            case R.id.tvTabSignUp:
                onClickSignUp();
                break;
        }
    }

    private void onTabItemSelected(int itemId) {
        switch (itemId) {
            case R.id.main_bottom_menu_item_1://首页
                break;
            case R.id.main_bottom_menu_item_2://网课
                Intent intent2 = new Intent(getContext(), CourseListActivity.class);
                intent2.putExtra("industry_ID", industryId);
                startActivity(intent2);
                break;
            case R.id.main_bottom_menu_item_3://关于
                Intent intent3 = new Intent(getContext(), HomeActivity.class);
                intent3.putExtra("HomeItemPosition", 3);
                intent3.putExtra("industry_ID", industryId);
                startActivity(intent3);
                break;
            case R.id.main_bottom_menu_item_4://答疑
                Intent intent4 = new Intent(getContext(), QuestionAndAnswerListActivity.class);
                intent4.putExtra("industry_ID", industryId);
                startActivity(intent4);
                break;
            case R.id.main_bottom_menu_item_5://我的
                Intent intent5 = new Intent(getContext(), HomeActivity.class);
                intent5.putExtra("HomeItemPosition", 5);
                startActivity(intent5);
                break;
        }
    }

    /**
     * News rows are listed inside the page, so vertical scrolling of this RecyclerView is turned
     * off and the outer layout does the scrolling.
     */
    private void initNewsAdapter() {
        rvNews.setLayoutManager(new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        newsAdapter = new IndustryHomeNewsAdapter(getContext(), R.layout.item_industry_home_news, null);
        rvNews.setAdapter(newsAdapter);
        newsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getContext(), WebActivity.class);
                // The item's relative url is appended to the site base address before being opened
                // in WebActivity.
                intent.putExtra("WebUrl", "https://www.school-portal.example/" + newsAdapter.getItem(position).getUrl());
                startActivity(intent);
            }
        });
    }

    /**
     * Teachers scroll sideways, so this is the one list that keeps its own scrolling with a
     * horizontal LinearLayoutManager.
     */
    private void initTeacherAdapter() {
        LinearLayoutManager manager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        rvTeacher.setLayoutManager(manager);
        teacherAdapter = new HomeTeacherAdapter(getContext(), R.layout.item_home_teacher, null);
        rvTeacher.setAdapter(teacherAdapter);
        teacherAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getContext(), TeacherContentActivity.class);
                // Passes the teacher id to the detail screen under the "id" key.
                intent.putExtra("id", teacherAdapter.getItem(position).getId());
                startActivity(intent);
            }
        });
    }

    /**
     * Whole rows open the course detail screen; the cart and buy buttons inside a row are handled
     * separately by the child click listener below.
     */
    private void initCourseAdapter() {
        rvCourse.setLayoutManager(new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        courseAdapter = new HomeCourseAdapter(getContext(), R.layout.item_home_course, null);
        rvCourse.setAdapter(courseAdapter);
        courseAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getContext(), CourseContentActivity.class);
                intent.putExtra("Course_ID", courseAdapter.getItem(position).getId());
                startActivity(intent);
            }
        });
        courseAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.ivAddShopping) {//添加购物车
                    // Adding to the cart needs a logged-in user; when isLogined returns false
                    // nothing is requested.
                    if (!MyAppUtils.isLogined(getContext(), getFragmentManager())) {
                        return;
                    }
                    // The wait dialog is closed on failure or repeat here; on success
                    // getShoppingCartData shows and then closes its own wait dialog once the cart
                    // list returns.
                    DialogUtils.showWaitDialog(getContext(), true, false);
                    ShoppingCartManager.getInstance().addShoppingCart(courseAdapter.getItem(position).getId(), new OnAddShoppingCartResultListener() {
                        @Override
                        public void onAddSucceed() {
                            // Reloads the cart list so the badge count includes the item just
                            // added.
                            getShoppingCartData();
                            ToastUtils.showShortToast(getContext(), "添加成功");
                        }

                        @Override
                        public void onAddFaild() {
                            DialogUtils.dismissWaitDialog();
                            ToastUtils.showShortToast(getContext(), "添加失败");
                        }

                        @Override
                        public void onAddRepeat() {
                            DialogUtils.dismissWaitDialog();
                            ToastUtils.showShortToast(getContext(), "已添加");
                        }
                    });
                } else if (view.getId() == R.id.tvBuy) {//购买
                    if (!MyAppUtils.isLogined(getContext(), getFragmentManager())) {
                        return;
                    }
                    // The buy path first loads the full course details in onClickBuy before the
                    // order screen opens.
                    onClickBuy(courseAdapter.getItem(position).getId());
                }
            }
        });
    }

    private void initArticleAdapter() {
        rvArticle.setLayoutManager(new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        articleAdapter = new IndustryHomeArticleAdapter(R.layout.item_industry_home_article, null);
        rvArticle.setAdapter(articleAdapter);
        articleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getContext(), WebActivity.class);
                // Articles open their own full html url as given, without the base address that
                // news and banner links use.
                intent.putExtra("WebUrl", articleAdapter.getItem(position).getHtmlurl());
                startActivity(intent);
            }
        });
    }

    private void initQuestionAndAnswerAdapter() {
        rvQuestionAndAnswer.setLayoutManager(new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        questionAndAnswerAdapter = new QuestionAndAnswerHomeAdapter(R.layout.item_industry_home_question_and_answer, null);
        rvQuestionAndAnswer.setAdapter(questionAndAnswerAdapter);
        questionAndAnswerAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Question details open only for a logged-in user; otherwise the tap has no effect
                // here.
                if (MyAppUtils.isLogined(getContext(), getFragmentManager())) {
                    Intent intent = new Intent(getContext(), QuestionsContentActivity.class);
                    intent.putExtra("QuestionsID", questionAndAnswerAdapter.getItem(position).getId());
                    startActivity(intent);
                }
            }
        });
    }

    private void initLiveAdapter() {
        rvLive.setLayoutManager(new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        liveAdapter = new IndustryHomeLiveAdapter(R.layout.item_industry_home_recent_live, null);
        rvLive.setAdapter(liveAdapter);
        // Only the button inside a live row reacts; what it does depends on the item's state
        // value.
        liveAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.tvBtn) {
                    // State 1 opens the live session, state 2 plays the recording, and any other
                    // value shows the schedule dialog.
                    if (liveAdapter.getItem(position).getState() == 1) {//直播
                        if (!MyAppUtils.isLogined(getContext(), getFragmentManager())) {
                            return;
                        }
                        Intent intent1 = new Intent(getContext(), LiveActivity.class);
                        // The live id is the text after the first "=" in the student login url, up
                        // to any next "=": "...?id=abc" gives "abc".
                        intent1.putExtra("id", liveAdapter.getItem(position).getStudentLoginUrl().split("=")[1]);
                        startActivity(intent1);
                    } else if (liveAdapter.getItem(position).getState() == 2) {//回放

                        Intent intent = new Intent(getContext(), VideoPlayActivity.class);
                        // The replay key comes from the item's remarks field and is passed to
                        // VideoPlayActivity under "key".
                        intent.putExtra("key", liveAdapter.getItem(position).getRemarks());
                        startActivity(intent);
                    } else {//预告
                        ScheduleLiveDialog dialog = new ScheduleLiveDialog();
                        dialog.show(getFragmentManager(), "ScheduleLiveDialog");
                    }
                }

            }
        });
    }

    /**
     * Lists every industry name in the same order as the filter list, so the tapped position
     * indexes that list directly.
     */
    private void showSwitchIndustry() {
        String[] mItems = new  String[ IndustryDataManager.getInstance().getFilterEntityList().size()];
        for(int i=0;i< IndustryDataManager.getInstance().getFilterEntityList().size();i++){
            mItems[i]=IndustryDataManager.getInstance().getFilterEntityList().get(i).getName();
        }
        final ActionSheetDialog dialog = new ActionSheetDialog(getContext(), mItems, null);

        dialog.itemTextColor(Color.parseColor("#222222"));
        dialog.cancelText(Color.parseColor("#222222"));
        dialog.isTitleShow(false).show();
        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Storing the position in the shared manager keeps the choice for later reads such
                // as initData; industryId and the title must change before getData so the new
                // requests and the banner match use the new industry.
                IndustryDataManager.getInstance().setFilterPosition(position);
                industryId=IndustryDataManager.getInstance().getFilterEntityList().get(position).getId();
                tvTitle.setText(IndustryDataManager.getInstance().getFilterEntityList().get(position).getName());
                getData();
                dialog.dismiss();
            }
        });
    }


    /**
     * Fires all section requests at once; each callback fills its own list, so they can finish in
     * any order.
     */
    private void getData() {
        getBannerData();
        getNewsData();
        getCourseData();
        getTeacherData();
        getArticleData();
        // The question page goes back to 1 so a new industry or a full reload starts from the
        // first page of questions.
        questionAndAnswerPage = 1;
        getQuestionAndAnswerData();
        getRecentLiveData();
    }

    private void getBannerData() {
        HttpUtils.getBannerData(IndustryHomeFragment.this, new DefaultObserver<Response<List<BannerEntity>>>() {
            @Override
            public void onRequestResultSuccess(Response<List<BannerEntity>> response) {
                // The banner list holds banners for all industries; the current title text picks
                // one of four banner names, and the first entity with that exact name is shown.
                String bannerName = "";
                switch (tvTitle.getText().toString()) {
                    case "初级会计职称":
                        bannerName = "初级职称首页banner";
                        break;
                    case "中级会计职称":
                        bannerName = "中级职称首页banner";
                        break;
                    case "注册会计师":
                        bannerName = "注会首页banner";
                        break;
                    case "税务师":
                        bannerName = "税务师首页banner";
                        break;
                }
                // Only the first matching banner is used; the break stops the search once it is
                // found.
                for (BannerEntity entity : response.getBody()) {
                    if (entity.getName().equals(bannerName)) {
                        setBanner(entity.getAdvertisingcontentEntities());
                        break;
                    }
                }
            }

            @Override
            public void onRequestResultFail(Response<List<BannerEntity>> response, String code, String errorCode, String message) {

            }
        });
    }

    /**
     * The image urls are collected in the same order as entityList, so the position given to the
     * click listener indexes entityList directly.
     */
    private void setBanner(final List<BannerEntity.AdvertisingcontentEntitiesBean> entityList) {
        List<String> urlList = new ArrayList<>();
        for (BannerEntity.AdvertisingcontentEntitiesBean bean : entityList) {
            urlList.add(bean.getImg());
        }
        // Rounded corners come from clipping the view to a rounded outline with a radius of 20 px,
        // which needs the outline APIs present from Lollipop on; older devices show square
        // corners.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            banner.setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), 20);
                }
            });
            banner.setClipToOutline(true);
        }
        //设置banner样式
        banner.setBannerStyle(1);
        //设置图片加载器
        banner.setImageLoader(new GlideImageLoader());
        //设置图片集合
        banner.setImages(urlList);
        //设置banner动画效果
        banner.setBannerAnimation(Transformer.Default);
        //设置自动轮播
        banner.isAutoPlay(true);
        //设置轮播时间
        banner.setDelayTime(5000);
        //设置指示器位置（当banner模式中有指示器时）
        banner.setIndicatorGravity(7);
        // Each banner opens its relative url, appended to the site base address, in WebActivity.
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                Intent intent = new Intent(getContext(), WebActivity.class);
                intent.putExtra("WebUrl", ("https://www.school-portal.example/" + entityList.get(position).getUrl()));
                startActivity(intent);
            }
        });
        //banner设置方法全部调用完毕时最后调用
        banner.start();
    }

    /**
     * News comes from the content of the first row only; the block is shown when that row has at
     * least one content item and hidden in every other case, failures included.
     */
    private void getNewsData() {
        HttpUtils.getNewsData(IndustryHomeFragment.this, new IrregularDefaultObserver<NewsEntity>(IndustryHomeFragment.this) {
            @Override
            public void onRequestResultSuccess(NewsEntity entity) {
                if (entity.getRows() != null && entity.getRows().size() > 0
                        && entity.getRows().get(0).getAdvertisingcontentEntities() != null && entity.getRows().get(0).getAdvertisingcontentEntities().size() > 0) {
                    tvNewsHint.setVisibility(View.VISIBLE);
                    rlNews.setVisibility(View.VISIBLE);
                    newsAdapter.setNewData(entity.getRows().get(0).getAdvertisingcontentEntities());
                } else {
                    tvNewsHint.setVisibility(View.GONE);
                    rlNews.setVisibility(View.GONE);
                }
            }

            @Override
            public void onRequestResultFail(NewsEntity entity) {
                tvNewsHint.setVisibility(View.GONE);
                rlNews.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Counts the items in the server-side cart and shows the number on the badge, for example 3
     * items gives "3"; an empty list or a failure hides the badge.
     */
    private void getShoppingCartData() {
        DialogUtils.showWaitDialog(getContext(), true, false);
        ShoppingCartManager.getInstance().getNetworkShoppingCartList(new OnGetShoppingCartListResultListener() {
            @Override
            public void onGetSucceed(List<ShoppingCartEntity.RowsBean> result) {
                if (result.size() == 0) {
                    tvRedDotHint.setVisibility(View.GONE);
                } else {
                    tvRedDotHint.setVisibility(View.VISIBLE);
                    tvRedDotHint.setText(result.size() + "");
                }
                // The wait dialog is closed on both callbacks, which also closes the one opened
                // before an add-to-cart request.
                DialogUtils.dismissWaitDialog();
            }

            @Override
            public void onGetFail() {
                DialogUtils.dismissWaitDialog();
                tvRedDotHint.setVisibility(View.GONE);
            }
        });
    }

    private void getTeacherData() {
        // Only the industry filter is set; the other filter arguments are passed as empty strings.
        HttpUtils.getTeacherData("", industryId, "", "", IndustryHomeFragment.this, new DefaultObserver<Response<List<TeacherEntity>>>(getContext()) {
            @Override
            public void onRequestResultSuccess(Response<List<TeacherEntity>> response) {
                teacherAdapter.setNewData(response.getBody());
            }

            @Override
            public void onRequestResultFail(Response<List<TeacherEntity>> response, String code, String errorCode, String message) {

            }
        });

    }

    private void getCourseData() {
        // Requests courses for the current industry with the fixed arguments "1" and "3"; a
        // success replaces the list.
        HttpUtils.getCourseData(industryId, "1", "3", IndustryHomeFragment.this, new DefaultObserver<Response<List<CourseEntity>>>(getContext()) {
            @Override
            public void onRequestResultSuccess(Response<List<CourseEntity>> response) {
                courseAdapter.setNewData(response.getBody());
            }

            @Override
            public void onRequestResultFail(Response<List<CourseEntity>> response, String code, String errorCode, String message) {
                courseAdapter.loadMoreFail();
            }
        });
    }

    private void getArticleData() {
        // Requests articles for the current industry with the fixed arguments "1" and "4"; each
        // success replaces the list.
        HttpUtils.getArticleData(industryId, "1", "4", IndustryHomeFragment.this, new IrregularDefaultObserver<ArticleEntity>(IndustryHomeFragment.this) {
            @Override
            public void onRequestResultSuccess(ArticleEntity entity) {
                articleAdapter.setNewData(entity.getRows());
            }

            @Override
            public void onRequestResultFail(ArticleEntity entity) {

            }
        });
    }

    /**
     * Sends the current page with a count of 3; when a full page of at least 3 rows returns, the
     * page moves on, otherwise it goes back to 1. Page 1 with 3 rows sets page 2, then page 2 with
     * 1 row resets to 1, so the next tap starts over.
     */
    private void getQuestionAndAnswerData() {
        HttpUtils.getQuestionAndAnswerData(industryId, "", "1", "" + questionAndAnswerPage, "3", "", IndustryHomeFragment.this,
                new IrregularDefaultObserver<QuestionAndAnswerEntity>() {
                    @Override
                    public void onRequestResultSuccess(QuestionAndAnswerEntity entity) {
                        if (entity.getRows().size() >= 3) {
                            questionAndAnswerPage++;
                        } else {
                            questionAndAnswerPage = 1;
                        }
                        // The adapter always shows just the latest page, replacing the rows from
                        // the page before.
                        questionAndAnswerAdapter.setNewData(entity.getRows());
                    }

                    @Override
                    public void onRequestResultFail(QuestionAndAnswerEntity entity) {

                    }
                });
    }

    private void getRecentLiveData() {
        // The live block is shown only when at least one recent session returns; a null or empty
        // result or a failure hides both the header and the list.
        HttpUtils.getRecentLiveData(industryId, IndustryHomeFragment.this, new IrregularDefaultObserver<List<RecentLiveEntity>>(IndustryHomeFragment.this) {
            @Override
            public void onRequestResultSuccess(List<RecentLiveEntity> result) {
                if (result != null && result.size() != 0) {
                    tvLiveHint.setVisibility(View.VISIBLE);
                    rlLive.setVisibility(View.VISIBLE);
                    liveAdapter.setNewData(result);
                } else {
                    tvLiveHint.setVisibility(View.GONE);
                    rlLive.setVisibility(View.GONE);
                }
            }

            @Override
            public void onRequestResultFail(List<RecentLiveEntity> entity) {
                tvLiveHint.setVisibility(View.GONE);
                rlLive.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Loads the full course details before opening the order screen, so the order screen gets the
     * complete entity and not just the id.
     */
    public void onClickBuy(String courseID) {
        HttpUtils.getCourseContentData(courseID, IndustryHomeFragment.this, new IrregularDefaultObserver<CourseContentEntity>(IndustryHomeFragment.this) {
            @Override
            public void onRequestResultSuccess(CourseContentEntity entity) {
                Intent intent = new Intent(getContext(), SubmitOrderActivity.class);
                // The present price is turned into a string with StringUtils and passed under the
                // "money" key.
                intent.putExtra("money", StringUtils.double2String(entity.getPresentprice()));
                // Posted as a sticky event so SubmitOrderActivity can still get the entity after
                // it starts and registers, since the post comes before the activity exists.
                EventBus.getDefault().postSticky(entity);
                getContext().startActivity(intent);
            }

            @Override
            public void onRequestResultFail(CourseContentEntity entity) {

            }
        });
    }

    /**
     * Picks the sign-up guide page for the current title text; titles other than the four known
     * ones fall back to the same page as the first case.
     */
    public void onClickSignUp() {
        String url = "";
        switch (tvTitle.getText().toString()) {
            case "初级会计职称":
                url = "https://www.school-portal.example//cjzc/zhinan/202008142533.html";
                break;
            case "中级会计职称":
                url = "https://www.school-portal.example/zjzc/zhinan/202008142960.html";
                break;
            case "注册会计师":
                url = "https://www.school-portal.example/zckjs/zhinan/202008145146.html";
                break;
            case "税务师":
                url = "https://www.school-portal.example/sws/zhinan/202008149347.html";
                break;
            default:
                url = "https://www.school-portal.example//cjzc/zhinan/202008142533.html";
                break;
        }
        Intent intent = new Intent(getContext(), WebActivity.class);
        intent.putExtra("WebUrl", url);
        startActivity(intent);
    }


}
