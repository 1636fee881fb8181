/*
 * Builds the course home screen: a banner carousel, a horizontal row of industries, a paged
 * vertical list of courses and a cart badge. Every onStart requests the banner, the industries,
 * the first page of courses and the cart count. Scrolling to the end of the course list requests
 * the next page, and page is rolled back when that request fails. Course rows can be added to the
 * cart, which refreshes the badge, or bought, which fetches the course detail and opens
 * SubmitOrderActivity with that detail posted as a sticky EventBus event. Tapping an industry or a
 * course opens its list or detail screen by id.
 */
package com.school.finlabedu.fragment.home;

import android.content.Intent;
import android.graphics.Outline;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.school.finlabedu.R;
import com.school.finlabedu.activity.CourseContentActivity;
import com.school.finlabedu.activity.CourseListActivity;
import com.school.finlabedu.activity.ShoppingCartActivity;
import com.school.finlabedu.activity.SubmitOrderActivity;
import com.school.finlabedu.activity.WebActivity;
import com.school.finlabedu.adapter.CourseCourseAdapter;
import com.school.finlabedu.adapter.GlideImageLoader;
import com.school.finlabedu.adapter.HomeIndustry1Adapter;
import com.school.finlabedu.base.BaseFragment;
import com.school.finlabedu.entity.BannerEntity;
import com.school.finlabedu.entity.CourseContentEntity;
import com.school.finlabedu.entity.CourseEntity;
import com.school.finlabedu.entity.IndustryEntity;
import com.school.finlabedu.entity.ShoppingCartEntity;
import com.school.finlabedu.listener.OnAddShoppingCartResultListener;
import com.school.finlabedu.listener.OnGetShoppingCartListResultListener;
import com.school.finlabedu.request.DefaultObserver;
import com.school.finlabedu.request.HttpUtils;
import com.school.finlabedu.request.IrregularDefaultObserver;
import com.school.finlabedu.request.Response;
import com.school.finlabedu.utils.DialogUtils;
import com.school.finlabedu.utils.MyAppUtils;
import com.school.finlabedu.utils.StatusBarUtils;
import com.school.finlabedu.utils.StringUtils;
import com.school.finlabedu.utils.ToastUtils;
import com.school.finlabedu.utils.data.ShoppingCartManager;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CourseFragment extends BaseFragment {
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.rvIndustry)
    RecyclerView rvIndustry;
    @BindView(R.id.rvCourse)
    RecyclerView rvCourse;
    @BindView(R.id.tvRedDotHint)
    TextView tvRedDotHint;

    private HomeIndustry1Adapter industryAdapter;
    private CourseCourseAdapter courseAdapter;

    /**
     * Industry filter passed to every load-more request. onStart's first page uses "" directly
     * instead.
     */
    private String industryID;
    /**
     * One-based number of the last course page asked for. It is reset to 1 in onStart, raised by
     * load-more and lowered again on failure.
     */
    private int page;

    @Override
    public int getLayoutID() {
        return R.layout.fragment_course;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void initView() {
        StatusBarUtils.setStatusBarTextColorDark(getActivity());
        initAdapter();
    }

    private void initAdapter() {
        // Industries scroll horizontally and courses vertically.
        LinearLayoutManager manager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        rvIndustry.setLayoutManager(manager);
        LinearLayoutManager manager1 = new LinearLayoutManager(getContext());
        rvCourse.setLayoutManager(manager1);

        industryAdapter = new HomeIndustry1Adapter(getContext(), R.layout.item_home_industry_1, null);
        courseAdapter = new CourseCourseAdapter(getContext(), R.layout.item_course_course, null);

        rvIndustry.setAdapter(industryAdapter);
        rvCourse.setAdapter(courseAdapter);

        industryAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getContext(), CourseListActivity.class);
                // The list screen receives the tapped industry's id under industry_ID.
                intent.putExtra("industry_ID", industryAdapter.getItem(position).getId());
                startActivity(intent);
            }
        });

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
                // Two child views are handled: the cart icon adds the course to the cart, and the
                // buy text starts a purchase.
                if (view.getId() == R.id.ivAddShopping) {
                    // The fail and repeat callbacks dismiss this wait dialog. On success,
                    // getShoppingCartData runs and dismisses a dialog from its own callbacks.
                    DialogUtils.showWaitDialog(getContext(), true, false);
                    ShoppingCartManager.getInstance().addShoppingCart(courseAdapter.getItem(position).getId(), new OnAddShoppingCartResultListener() {
                        @Override
                        public void onAddSucceed() {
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
                } else if (view.getId() == R.id.tvBuy) {
                    // Buying goes ahead only when isLogined returns true for this context and
                    // fragment manager.
                    if (MyAppUtils.isLogined(getContext(), getFragmentManager())) {
                        onClickBuy(courseAdapter.getItem(position).getId());
                    }

                }
            }
        });

        courseAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Advances page before the request. getCourseData's failure handler steps it back,
                // so the same page is asked for on the next attempt.
                page++;
                getCourseData(industryID, page);
            }
        }, rvCourse);
    }

    @Override
    public void onStart() {
        // All four requests run each time the fragment starts, so coming back refreshes the
        // banner, industries, courses and badge. Page restarts at 1, and the first page uses no
        // industry filter.
        super.onStart();
        getBannerData();
        getIndustryData();

        page = 1;
        getCourseData("", page);

        getShoppingCartData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Autoplay runs only while the fragment is resumed and is stopped again in onPause.
        banner.startAutoPlay();
    }

    @Override
    public void onPause() {
        super.onPause();
        banner.stopAutoPlay();
    }

    private void getBannerData() {
        HttpUtils.getBannerData(this, new DefaultObserver<Response<List<BannerEntity>>>() {
            @Override
            public void onRequestResultSuccess(Response<List<BannerEntity>> response) {
                // Uses the first banner group named 首页banner and ignores the rest. If none
                // matches, the banner is left unset. Failures are ignored entirely.
                for (BannerEntity entity : response.getBody()) {
                    if ("首页banner".equals(entity.getName())) {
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
     * The image list is built in the same order as entityList, so a click position from the banner
     * indexes entityList directly.
     */
    private void setBanner(final List<BannerEntity.AdvertisingcontentEntitiesBean> entityList) {
        final List<String> imageUrls = new ArrayList<>();

        for (BannerEntity.AdvertisingcontentEntitiesBean entity : entityList) {
            imageUrls.add(entity.getImg());
        }

        // Returns without configuring anything when the banner field is null.
        if (banner == null) {
            return;
        }

        // Outline clipping exists from API 21. On those versions the banner is clipped to a
        // rectangle with corners of radius 20 pixels, and older versions keep square corners.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            banner.setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), 20.0f);
                }
            });
            banner.setClipToOutline(true);
        }

        banner.setBannerStyle(1);
        banner.setImageLoader(new GlideImageLoader());
        banner.setImages(imageUrls);
        banner.setBannerAnimation(Transformer.Default);
        banner.isAutoPlay(true);
        // Each image stays on screen for 5000 ms before the next one.
        banner.setDelayTime(5000);
        banner.setIndicatorGravity(7);

        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                Intent intent = new Intent(getContext(), WebActivity.class);
                // The clicked entry's url is appended to a fixed base address and opened in
                // WebActivity.
                intent.putExtra("WebUrl", "https://www.course-portal.example/" + entityList.get(position).getUrl());
                startActivity(intent);
            }
        });
        //启动轮播图
        banner.start();
    }

    private void getIndustryData() {
        // Failures are ignored, leaving the industry row as it was.
        HttpUtils.getIndustryData("1207829087528292352", "", "", this, new DefaultObserver<Response<List<IndustryEntity>>>(getContext()) {
            @Override
            public void onRequestResultSuccess(Response<List<IndustryEntity>> response) {
                //默认选中第一个
                if (!response.getBody().isEmpty()) {
                    // The first entry is marked selected before filtering. If that entry is named
                    // CFA, it is removed and no remaining entry is marked.
                    response.getBody().get(0).setSelect(true);
                }

                // Filtering works on a copy, so the response body list keeps every entry.
                List<IndustryEntity> list = new ArrayList<>();

                list.addAll(response.getBody());

                Iterator<IndustryEntity> it = list.iterator();
                while (it.hasNext()) {
                    IndustryEntity entity = it.next();
                    // Entries named exactly CFA are dropped through the iterator, which allows
                    // removal during the loop.
                    if ("CFA".equals(entity.getName())) {
                        it.remove();
                    }
                }

                industryAdapter.setNewData(list);
            }

            @Override
            public void onRequestResultFail(Response<List<IndustryEntity>> response, String code, String errorCode, String message) {

            }
        });
    }

    private void getCourseData(String industryID, final int page) {
        // Requests pages of 10 courses. Example: if page 2 returns 7 items, they are appended and
        // loadMoreEnd stops further load-more. If it returns 10, loadMoreComplete is called, so
        // the next scroll to the end asks for page 3.
        HttpUtils.getCourseData(industryID, page + "", "10", this, new DefaultObserver<Response<List<CourseEntity>>>(getContext()) {
            @Override
            public void onRequestResultSuccess(Response<List<CourseEntity>> response) {
                // Page 1 replaces the list, so the restart in onStart does not duplicate rows.
                // Later pages append.
                if (page == 1) {
                    courseAdapter.setNewData(response.getBody());
                } else {
                    courseAdapter.addData(response.getBody());
                }

                if (response.getBody().size() >= 10) {
                    courseAdapter.loadMoreComplete();
                } else {
                    courseAdapter.loadMoreEnd();
                }
            }

            @Override
            public void onRequestResultFail(Response<List<CourseEntity>> response, String code, String errorCode, String message) {
                // The failed page is the next one asked for.
                CourseFragment.this.page = page - 1;
                // Switches the load-more footer to its failed state after page has been stepped
                // back.
                courseAdapter.loadMoreFail();
            }

            @Override
            public void onException(ExceptionReason reason) {
                super.onException(reason);
                // Exceptions take the same rollback path. The failure handler reads none of its
                // arguments, so the nulls passed here are never used.
                onRequestResultFail(null, null, null, null);
            }
        });
    }

    private void getShoppingCartData() {
        // Shows a wait dialog and dismisses it in both outcomes. The add-to-cart success path
        // relies on this dismissal.
        DialogUtils.showWaitDialog(getContext(), true, false);
        ShoppingCartManager.getInstance().getNetworkShoppingCartList(new OnGetShoppingCartListResultListener() {
            @Override
            public void onGetSucceed(List<ShoppingCartEntity.RowsBean> list) {
                // Example: three cart rows show the badge with the text 3, while an empty list or
                // a failed request hides it. The badge is touched only while tvRedDotHint is
                // non-null.
                if (tvRedDotHint != null) {
                    if (list.size() == 0) {
                        tvRedDotHint.setVisibility(View.GONE);
                    } else {
                        tvRedDotHint.setVisibility(View.VISIBLE);
                        tvRedDotHint.setText(list.size() + "");
                    }
                }
                DialogUtils.dismissWaitDialog();
            }

            @Override
            public void onGetFail() {
                if (tvRedDotHint != null) {
                    tvRedDotHint.setVisibility(View.GONE);
                }
                DialogUtils.dismissWaitDialog();
            }
        });
    }

    @OnClick(R.id.flShopping)
    public void onViewClicked() {
        // The cart icon area opens the full cart screen.
        startActivity(new Intent(getContext(), ShoppingCartActivity.class));
    }

    /*
     * 获取课程详情后跳转到提交订单页面
     * */
    public void onClickBuy(final String courseID) {
        // Buys a single course. The price comes from the fetched detail's presentprice, and the
        // entity itself is posted sticky, whereas the cart screen posts a list of entities.
        // Failures are ignored.
        HttpUtils.getCourseContentData(courseID, this, new IrregularDefaultObserver<CourseContentEntity>(this) {
            @Override
            public void onRequestResultSuccess(CourseContentEntity entity) {
                Intent intent = new Intent(getContext(), SubmitOrderActivity.class);
                intent.putExtra("money", StringUtils.double2String(entity.getPresentprice()));

                EventBus.getDefault().postSticky(entity);

                getContext().startActivity(intent);
            }

            @Override
            public void onRequestResultFail(CourseContentEntity entity) {
            }
        });
    }

}
