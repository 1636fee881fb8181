/*
 * Runs the home screen: each time it starts it requests banner images, the industry list, the
 * teacher list and the cart count, and the industry reply triggers the first page of courses. The
 * industryID and page fields are shared by the industry tab clicks, the load-more listener and
 * getCourseData's callbacks; each reply carries the industry it was asked for, and a reply for an
 * industry no longer selected is dropped. Taps on a course either add it to the cart, which
 * refreshes the badge, or fetch its details and open the order screen. Banner autoplay runs only
 * between onResume and onPause.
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
import com.school.finlabedu.activity.IndustryHomeActivity;
import com.school.finlabedu.activity.ShoppingCartActivity;
import com.school.finlabedu.activity.SubmitOrderActivity;
import com.school.finlabedu.activity.TeacherContentActivity;
import com.school.finlabedu.activity.TeacherListActivity;
import com.school.finlabedu.activity.WebActivity;
import com.school.finlabedu.adapter.GlideImageLoader;
import com.school.finlabedu.adapter.HomeCourseAdapter;
import com.school.finlabedu.adapter.HomeIndustry1Adapter;
import com.school.finlabedu.adapter.HomeIndustry2Adapter;
import com.school.finlabedu.adapter.HomeTeacherAdapter;
import com.school.finlabedu.base.BaseFragment;
import com.school.finlabedu.entity.BannerEntity;
import com.school.finlabedu.entity.CourseContentEntity;
import com.school.finlabedu.entity.CourseEntity;
import com.school.finlabedu.entity.IndustryEntity;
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
import com.school.finlabedu.utils.StatusBarUtils;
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
 * 首页
 */
public class HomeFragment extends BaseFragment {

    /**
     * Cart badge holding the item count; callbacks check it for null because the binding's unbind
     * clears it.
     */
    @BindView(R.id.tvRedDotHint)
    TextView tvRedDotHint;
    @BindView(R.id.banner)
    Banner banner;
    /**
     * Horizontal list of the filtered industries; a tap opens the industry screen at that filter
     * position.
     */
    @BindView(R.id.rvIndustry1)
    RecyclerView rvIndustry1;
    @BindView(R.id.rvTeacher)
    RecyclerView rvTeacher;
    /**
     * Selectable industry tabs; the selected tab decides which industry's courses rvCourse shows.
     */
    @BindView(R.id.rvIndustry2)
    RecyclerView rvIndustry2;
    /**
     * Vertical, paged course list for the industry in industryID.
     */
    @BindView(R.id.rvCourse)
    RecyclerView rvCourse;

    private HomeIndustry1Adapter industry1Adapter;
    private HomeTeacherAdapter teacherAdapter;
    private HomeIndustry2Adapter industry2Adapter;
    private HomeCourseAdapter courseAdapter;

    /**
     * Industry whose courses are shown; set by the industry load and by tab taps, and compared
     * against each course reply to drop stale ones.
     */
    private String industryID;
    /**
     * Last course page asked for, counting from 1; raised before a load-more and lowered again
     * when that request fails.
     */
    private int page;

    @Override
    public void onStart() {
        super.onStart();

        // All four requests rerun on every start, so coming back from another screen refreshes the
        // cart badge, and the industry reply resets the course list to page 1.
        getBannerData();
        getIndustryData();
        getTeacherData();
        getShoppingCartData();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Paired with stopAutoPlay in onPause so the banner cycles only while the fragment is in
        // front.
        banner.startAutoPlay();
    }

    @Override
    public void onPause() {
        super.onPause();

        banner.stopAutoPlay();
    }

    @Override
    public int getLayoutID() {
        return R.layout.fragment_home;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void initView() {
        StatusBarUtils.setStatusBarTextColorDark(getActivity());

        // The request callbacks write into these adapters, so they must exist before any reply
        // arrives.
        initAdapter();
    }

    @OnClick({R.id.flShopping, R.id.tvTeacher})
    public void onViewClicked(View view) {
        Intent intent;
        // Only the cart icon and the teacher header are bound to this method, so the default
        // branch never has work to do.
        switch (view.getId()) {
            case R.id.flShopping:
                intent = new Intent(getContext(), ShoppingCartActivity.class);
                startActivity(intent);
                break;
            case R.id.tvTeacher:
                intent = new Intent(getContext(), TeacherListActivity.class);
                startActivity(intent);
                break;
            default:
        }
    }

    private void initAdapter() {
        /*
          区分布局管理器
         */
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        rvCourse.setLayoutManager(manager);

        // A LayoutManager can be attached to only one RecyclerView, so each list gets a fresh
        // instance.
        manager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        rvIndustry1.setLayoutManager(manager);

        manager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        rvIndustry2.setLayoutManager(manager);

        manager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        rvTeacher.setLayoutManager(manager);

        /*
          设置Adapter
         */
        courseAdapter = new HomeCourseAdapter(getContext(), R.layout.item_home_course, null);
        // Adapters start without data and are filled by the request callbacks.
        industry1Adapter = new HomeIndustry1Adapter(getContext(), R.layout.item_home_industry_1, null);
        industry2Adapter = new HomeIndustry2Adapter(getContext(), R.layout.item_home_industry_2, null);
        teacherAdapter = new HomeTeacherAdapter(getContext(), R.layout.item_home_teacher, null);
        rvCourse.setAdapter(courseAdapter);
        rvIndustry1.setAdapter(industry1Adapter);
        rvIndustry2.setAdapter(industry2Adapter);
        rvTeacher.setAdapter(teacherAdapter);

        /*
          添加点击监听器，跳转到行业界面
         */
        industry1Adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //设置筛选的position
                IndustryDataManager.getInstance().setFilterPosition(position);
                Intent intent = new Intent(getContext(), IndustryHomeActivity.class);
                startActivity(intent);
            }
        });

        /*
          添加点击监听器，跳转到老师详情界面
         */
        teacherAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getContext(), TeacherContentActivity.class);
                // Teacher screen receives the tapped teacher's id under the key "id".
                intent.putExtra("id", teacherAdapter.getItem(position).getId());
                startActivity(intent);
            }
        });

        /*
          添加点击监听器，切换industryID，请求数据
         */
        industry2Adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Single selection: every flag is cleared, then the tapped tab is set, then the
                // whole list is redrawn so the old highlight disappears.
                for (IndustryEntity entity : industry2Adapter.getData()) {
                    entity.setSelect(false);
                }
                industry2Adapter.getItem(position).setSelect(true);
                industry2Adapter.notifyDataSetChanged();

                // Switching industry restarts at page 1; replies still in flight for the previous
                // industry are ignored by the id check in getCourseData.
                industryID = industry2Adapter.getItem(position).getId();
                page = 1;
                getCourseData(industryID, page);
            }
        });

        /*
          添加点击监听器，跳转到课程详情界面
         */
        courseAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getContext(), CourseContentActivity.class);
                // Course screen receives the id under "Course_ID".
                intent.putExtra("Course_ID", courseAdapter.getItem(position).getId());
                startActivity(intent);
            }
        });

        /*
          添加点击监听器，登录后添加课程到购物车或购买课程
         */
        courseAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                // Both child actions go ahead only when isLogined returns true.
                if (view.getId() == R.id.ivAddShopping) {
                    if (MyAppUtils.isLogined(getContext(), getFragmentManager())) {
                        // onAddSucceed does not dismiss this dialog itself; it calls
                        // getShoppingCartData, whose callbacks dismiss it once the badge is
                        // updated.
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
                                // A course already in the cart is reported separately from a
                                // failure; both paths close the dialog here.
                                DialogUtils.dismissWaitDialog();
                                ToastUtils.showShortToast(getContext(), "已添加");
                            }
                        });
                    }
                } else if (view.getId() == R.id.tvBuy) {
                    if (MyAppUtils.isLogined(getContext(), getFragmentManager())) {
                        // Buying first fetches the course details, see onClickBuy.
                        onClickBuy(courseAdapter.getItem(position).getId());
                    }
                }
            }
        });

        /*
          上拉加载
         */
        courseAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // page is advanced before the request; a failure steps it back, so a retry asks
                // for the failed page again.
                page++;

                getCourseData(industryID, page);
            }
        }, rvCourse);
    }

    /*
      获取banner数据
     */
    private void getBannerData() {
        // The reply holds several banner groups; only the first one named as the home banner is
        // shown, and if none matches the banner stays empty. Failures are ignored.
        HttpUtils.getBannerData(this, new DefaultObserver<Response<List<BannerEntity>>>() {
            @Override
            public void onRequestResultSuccess(Response<List<BannerEntity>> response) {
                for (BannerEntity entity : response.getBody()) {
                    // equals is called on the literal, so an entry with a null name is skipped
                    // rather than throwing.
                    if ("首页banner".equals(entity.getName())) {
                        setBanner(entity.getAdvertisingcontentEntities());
                        return;
                    }
                }
            }

            @Override
            public void onRequestResultFail(Response<List<BannerEntity>> response, String code, String errorCode, String message) {

            }
        });
    }

    /*
      设置banner
     */
    private void setBanner(final List<BannerEntity.AdvertisingcontentEntitiesBean> entityList) {
        // URLs keep the list order, so banner position i maps to entityList index i in the click
        // handler.
        List<String> imageUrls = new ArrayList<>();
        for (BannerEntity.AdvertisingcontentEntitiesBean entity : entityList) {
            imageUrls.add(entity.getImg());
        }

        // The reply can arrive after unbind has cleared the view, in which case nothing is
        // configured.
        if (banner == null) {
            return;
        }

        // ViewOutlineProvider and outline clipping exist only from API 21, so older devices show
        // square corners.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            banner.setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    // The outline is rebuilt from the view's current size with a 20 px corner
                    // radius.
                    outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), 20);
                }
            });
            banner.setClipToOutline(true);
        }

        banner.setBannerStyle(1);
        banner.setImageLoader(new GlideImageLoader());
        banner.setImages(imageUrls);
        banner.setBannerAnimation(Transformer.Default);
        banner.isAutoPlay(true);
        // Pages change every 5000 ms while autoplay runs.
        banner.setDelayTime(5000);
        banner.setIndicatorGravity(7);
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                Intent intent = new Intent(getContext(), WebActivity.class);
                // The item's url is appended to a fixed site prefix and opened in WebActivity.
                intent.putExtra("WebUrl", "https://www.edu-portal.example/" + entityList.get(position).getUrl());
                startActivity(intent);
            }
        });
        // start() applies the settings made above, so it must come after them.
        banner.start();
    }

    /*
      加载行业数据
     */
    private void getIndustryData() {
        // The industries are stored in IndustryDataManager, and both industry rows read from it.
        // The first course request needs at least one entry in the filtered list.
        HttpUtils.getIndustryData("1207829087528292352", "", "", this, new DefaultObserver<Response<List<IndustryEntity>>>(getContext()) {
            @Override
            public void onRequestResultSuccess(Response<List<IndustryEntity>> response) {
                IndustryDataManager.getInstance().setEntityList(response.getBody());
                // Marks the first tab as selected so the tab row starts highlighted.
                IndustryDataManager.getInstance().getEntityList().get(0).setSelect(true);

                industry2Adapter.setNewData(IndustryDataManager.getInstance().getEntityList());
                industry1Adapter.setNewData(IndustryDataManager.getInstance().getFilterEntityList());

                // The first course load uses the first filtered industry, starting from page 1.
                industryID = IndustryDataManager.getInstance().getFilterEntityList().get(0).getId();
                page = 1;
                getCourseData(industryID, page);
            }

            @Override
            public void onRequestResultFail(Response<List<IndustryEntity>> response, String code, String errorCode, String message) {

            }
        });
    }

    /*
      获取老师数据
     */
    private void getTeacherData() {
        HttpUtils.getTeacherData("", "", this, new DefaultObserver<Response<List<TeacherEntity>>>(getContext()) {
            @Override
            public void onRequestResultSuccess(Response<List<TeacherEntity>> response) {
                // Each reply replaces the teacher list; on failure the previous list stays.
                teacherAdapter.setNewData(response.getBody());
            }

            @Override
            public void onRequestResultFail(Response<List<TeacherEntity>> response, String code, String errorCode, String message) {

            }
        });
    }

    /*
      加载购物车数据
     */
    private void getShoppingCartData() {
        // Both callbacks dismiss this dialog, so it never outlives the request.
        DialogUtils.showWaitDialog(getContext(), true, false);
        ShoppingCartManager.getInstance().getNetworkShoppingCartList(new OnGetShoppingCartListResultListener() {
            @Override
            public void onGetSucceed(List<ShoppingCartEntity.RowsBean> list) {
                if (tvRedDotHint != null) {
                    // An empty cart hides the badge; otherwise the count is shown, for example 3
                    // items gives "3". The count is turned into a String because setText(int)
                    // would treat the number as a resource id.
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
                DialogUtils.dismissWaitDialog();
                if (tvRedDotHint != null) {
                    // On failure the badge is hidden rather than left with an old count.
                    tvRedDotHint.setVisibility(View.GONE);
                }
            }
        });
    }

    /*
     通过 行业ID、page、pageSize 请求数据
     */
    private void getCourseData(final String industryId, final int page) {
        // Page and page size are sent as strings, for example page 2 gives "2" with a size of
        // "10".
        HttpUtils.getCourseData(industryId, page + "", "10", this, new DefaultObserver<Response<List<CourseEntity>>>(getContext()) {
            @Override
            public void onRequestResultSuccess(Response<List<CourseEntity>> response) {
                // A reply for an industry left since the request is dropped.
                if (!industryId.equals(industryID)) return;
                // Page 1 replaces the list; later pages are appended.
                if (page == 1) {
                    courseAdapter.setNewData(response.getBody());
                } else {
                    courseAdapter.addData(response.getBody());
                }

                // A full page of 10 means more may follow, so loading stays enabled; a shorter
                // page ends it. Example: 10 then 4 items gives 14 rows and no further requests.
                // When the total is a multiple of 10, the next request returns 0 items and ends
                // loading.
                if (response.getBody().size() >= 10) {
                    courseAdapter.loadMoreComplete();
                } else {
                    courseAdapter.loadMoreEnd();
                }
            }

            @Override
            public void onRequestResultFail(Response<List<CourseEntity>> response, String code, String errorCode, String message) {
                // The same stale check runs on failure, so a late failure for an old industry
                // cannot rewind the current industry's page.
                if (!industryId.equals(industryID)) return;
                // The failed page is the next one asked for.
                HomeFragment.this.page = page - 1;
                // Puts the load-more footer into its failed state, so the next load-more asks for
                // the same page again.
                courseAdapter.loadMoreFail();
            }

            @Override
            public void onException(ExceptionReason reason) {
                super.onException(reason);
                // Exceptions take the same failure path; the parameters are passed as null and
                // onRequestResultFail does not read them.
                onRequestResultFail(null, null, null, null);
            }
        });
    }

    /*
      点击购买，请求数据，跳转购买界面
     */
    public void onClickBuy(String courseId) {
        // The full course details are fetched so the order screen gets the current price.
        HttpUtils.getCourseContentData(courseId, this, new IrregularDefaultObserver<CourseContentEntity>(this) {
            @Override
            public void onRequestResultSuccess(CourseContentEntity courseContentEntity) {
                Intent intent = new Intent(getContext(), SubmitOrderActivity.class);
                // The price is formatted into the "money" extra.
                intent.putExtra("money", StringUtils.double2String(courseContentEntity.getPresentprice()));
                // Sticky events are kept for subscribers that register later, so
                // SubmitOrderActivity can still receive the course after it starts. The event is
                // posted before the activity is launched.
                EventBus.getDefault().postSticky(courseContentEntity);
                getContext().startActivity(intent);
            }

            @Override
            public void onRequestResultFail(CourseContentEntity courseContentEntity) {

            }
        });

    }
}
