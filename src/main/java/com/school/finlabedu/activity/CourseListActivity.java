/*
 * Shows a paged course list for one industry, split into three tabs, with a cart badge and buy and
 * add-to-cart buttons on each row. initData reads the industry id and loads page 1 of tab "1"; tab
 * clicks reset to page 1, and load-more raises page by one. getCourseData replaces the list for
 * page 1 and appends for later pages. It ignores replies for a tab other than the current one, and
 * on failure steps page back. getShoppingCartData refreshes the badge on every onStart and after
 * each successful add. Buying first fetches the course's details, then hands them to
 * SubmitOrderActivity through a sticky EventBus post.
 */
package com.school.finlabedu.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.school.finlabedu.R;
import com.school.finlabedu.adapter.CourseCourseAdapter;
import com.school.finlabedu.base.BaseActivity;
import com.school.finlabedu.entity.CourseContentEntity;
import com.school.finlabedu.entity.CourseEntity;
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

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CourseListActivity extends BaseActivity {

    @BindView(R.id.tvRedDotHint)
    TextView tvRedDotHint;
    @BindView(R.id.rvCourse)
    RecyclerView rvCourse;
    @BindView(R.id.tvTypeSystem)
    TextView tvTypeSystem;
    @BindView(R.id.vTypeSystem)
    View vTypeSystem;
    @BindView(R.id.tvTypeTopic)
    TextView tvTypeTopic;
    @BindView(R.id.vTypeTopic)
    View vTypeTopic;
    @BindView(R.id.tvTypePublic)
    TextView tvTypePublic;
    @BindView(R.id.vTypePublic)
    View vTypePublic;
    private CourseCourseAdapter courseAdapter;
    /**
     * Tab code sent to the server: "1" for tvTypeSystem, "2" for tvTypeTopic, "3" for
     * tvTypePublic. Replies are checked against it.
     */
    private String type;
    /**
     * Last page requested for the current tab, starting at 1.
     */
    private int page;
    /**
     * Taken from the "industry_ID" extra and passed through unchanged; it is null when the extra
     * is absent.
     */
    private String industryID;

    @Override
    public int getLayoutID() {
        return R.layout.activity_course_list;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs each time the screen becomes visible again, so the badge catches up after returning
        // from the cart screen.
        getShoppingCartData();
    }

    @OnClick({R.id.flShopping, R.id.tvBack, R.id.tvTypePublic, R.id.tvTypeSystem, R.id.tvTypeTopic})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvBack:
                finish();
                break;
            case R.id.flShopping:
                startActivity(new Intent(getContext(), ShoppingCartActivity.class));
                break;
            case R.id.tvTypeSystem:
                // The selected tab's text gets #F8C701 and its underline view shows; the other two
                // get #555555 and hide. The three tab cases differ only in which tab this is and
                // in the type code.
                tvTypeSystem.setTextColor(Color.parseColor("#F8C701"));
                tvTypeTopic.setTextColor(Color.parseColor("#555555"));
                tvTypePublic.setTextColor(Color.parseColor("#555555"));
                vTypeSystem.setVisibility(View.VISIBLE);
                vTypeTopic.setVisibility(View.GONE);
                vTypePublic.setVisibility(View.GONE);
                type = "1";
                // Setting page back to 1 makes the reply replace the list through setNewData
                // rather than append to the old tab's rows.
                page = 1;
                getCourseData(industryID, page, type);
                break;
            case R.id.tvTypePublic:
                tvTypeSystem.setTextColor(Color.parseColor("#555555"));
                tvTypeTopic.setTextColor(Color.parseColor("#555555"));
                tvTypePublic.setTextColor(Color.parseColor("#F8C701"));
                vTypeSystem.setVisibility(View.GONE);
                vTypeTopic.setVisibility(View.GONE);
                vTypePublic.setVisibility(View.VISIBLE);
                type = "3";
                page = 1;
                getCourseData(industryID, page, type);
                break;
            case R.id.tvTypeTopic:
                tvTypeSystem.setTextColor(Color.parseColor("#555555"));
                tvTypeTopic.setTextColor(Color.parseColor("#F8C701"));
                tvTypePublic.setTextColor(Color.parseColor("#555555"));
                vTypeSystem.setVisibility(View.GONE);
                vTypeTopic.setVisibility(View.VISIBLE);
                vTypePublic.setVisibility(View.GONE);
                type = "2";
                page = 1;
                getCourseData(industryID, page, type);
                break;
        }
    }

    @Override
    public void initView() {
        StatusBarUtils.setStatusBarTextColorDark(this);
        initAdapter();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        industryID = getIntent().getStringExtra("industry_ID");
        type = "1";
        page = 1;
        getCourseData(industryID, page, type);
    }

    private void initAdapter() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rvCourse.setLayoutManager(layoutManager);
        // Starts with no data; the first getCourseData reply fills it. The adapter must exist
        // before any reply arrives, because every callback uses it.
        courseAdapter = new CourseCourseAdapter(this, R.layout.item_course_list, null);
        rvCourse.setAdapter(courseAdapter);

        courseAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(CourseListActivity.this, CourseContentActivity.class);
                // The row's course id goes to CourseContentActivity under the "Course_ID" key.
                intent.putExtra("Course_ID", courseAdapter.getItem(position).getId());
                startActivity(intent);
            }
        });
        courseAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.ivAddShopping) {
                    // When the login check fails, the tap is dropped.
                    if (!MyAppUtils.isLogined(getContext(), getSupportFragmentManager())) {
                        return;
                    }
                    // Only the failure and repeat paths dismiss this dialog directly. On success,
                    // getShoppingCartData opens its own wait dialog and dismisses it when the cart
                    // list returns.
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
                    //点击购买
                    if (!MyAppUtils.isLogined(getContext(), getSupportFragmentManager())) {
                        return;
                    }
                    // Buy goes through a network fetch of the course's details first; see
                    // onClickBuy.
                    onClickBuy(courseAdapter.getItem(position).getId());
                }
            }
        });

        courseAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // page goes up before the request and comes back down on failure, so a retried
                // load-more asks for the page that failed.
                page++;
                // Example: page is 2, so the next scroll asks for page 3. If that fails, page goes
                // back to 2, and the retry asks for 3 again.
                getCourseData(industryID, page, type);
            }
        }, rvCourse);
    }

    /**
     * The page and tab are captured as final so the callback decides by what it asked for, not by
     * whatever the fields hold when the reply comes.
     */
    private void getCourseData(String industryID, final int page, final String type) {
        // Page size is fixed at "10", which the success path uses to tell whether more pages
        // exist.
        HttpUtils.getCourseData(industryID, page + "", "10", type, this, new DefaultObserver<Response<List<CourseEntity>>>(this) {
            @Override
            public void onRequestResultSuccess(Response<List<CourseEntity>> data) {
                // A late reply for a tab the user has left is dropped.
                if (!type.equals(CourseListActivity.this.type)) {
                    return;
                }
                // For page 1 the list is replaced, even if a failed first load had set page to 0
                // and load-more then brought it back to 1.
                if (page == 1) {
                    courseAdapter.setNewData(data.getBody());
                } else {
                    courseAdapter.addData(data.getBody());
                }
                // Example: a reply of 10 rows keeps load-more active for the next page; a reply of
                // 7, or of none, ends it, so no further page is requested for this tab.
                if (data.getBody().size() >= 10) {
                    courseAdapter.loadMoreComplete();
                } else {
                    courseAdapter.loadMoreEnd();
                }
            }

            @Override
            public void onRequestResultFail(Response<List<CourseEntity>> data, String code, String errorCode, String message) {
                // A failed request of the shown tab marks load-more as failed so the user can pull
                // again, for the same page; data already shown is kept.
                if (!type.equals(CourseListActivity.this.type)) {
                    return;
                }
                // Example: a failed page 3 leaves page at 2. A failed page 1 leaves page at 0, so
                // the next load-more asks for page 1 again.
                CourseListActivity.this.page = page - 1;
                courseAdapter.loadMoreFail();
            }

            @Override
            public void onException(ExceptionReason reason) {
                super.onException(reason);
                // An exception takes the same path as a server failure; that path never reads its
                // arguments, so the nulls are harmless.
                onRequestResultFail(null, null, null, null);
            }
        });
    }

    private void getShoppingCartData() {
        DialogUtils.showWaitDialog(this, true, false);
        ShoppingCartManager.getInstance().getNetworkShoppingCartList(new OnGetShoppingCartListResultListener() {
            @Override
            public void onGetSucceed(List<ShoppingCartEntity.RowsBean> data) {
                // An empty cart hides the badge; a cart of 3 items shows "3".
                if (data.size() == 0) {
                    tvRedDotHint.setVisibility(View.GONE);
                } else {
                    tvRedDotHint.setVisibility(View.VISIBLE);
                    tvRedDotHint.setText(data.size() + "");
                }
                DialogUtils.dismissWaitDialog();
            }

            @Override
            public void onGetFail() {
                DialogUtils.dismissWaitDialog();
                // If the cart can't be loaded, the badge is hidden rather than left with a stale
                // count.
                tvRedDotHint.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Fetches the full course content for the id, because the order screen needs the price and the
     * entity itself, not just the row's id.
     */
    public void onClickBuy(String courseId) {
        //点击购买
        HttpUtils.getCourseContentData(courseId, CourseListActivity.this, new IrregularDefaultObserver<CourseContentEntity>(CourseListActivity.this) {
            @Override
            public void onRequestResultSuccess(CourseContentEntity data) {
                Intent intent = new Intent(getContext(), SubmitOrderActivity.class);
                // The price is passed as a string made by StringUtils.double2String under the
                // "money" key.
                intent.putExtra("money", StringUtils.double2String(data.getPresentprice()));
                // The sticky post happens before startActivity, so the entity is already waiting
                // when SubmitOrderActivity subscribes.
                EventBus.getDefault().postSticky(data);
                getContext().startActivity(intent);
            }

            @Override
            public void onRequestResultFail(CourseContentEntity data) {

            }
        });

    }
}
