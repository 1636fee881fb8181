/*
 * Lists the courses of one industry under one of three course types, ten per page with load-more
 * paging, and offers add-to-cart and buy actions on each course. The current industry comes from
 * the shared IndustryDataManager, both in initData and after a pick in the action sheet, and the
 * title shows its name. Changing the industry or the type tab resets page to 1, so the next
 * response replaces the list instead of appending to it. The cart badge is reloaded on every
 * onStart and after each successful add; buying fetches the course details, passes them on as a
 * sticky EventBus event and opens the order screen.
 */
package com.school.finlabedu.fragment.industry;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.ActionSheetDialog;
import com.school.finlabedu.R;
import com.school.finlabedu.activity.CourseContentActivity;
import com.school.finlabedu.activity.ShoppingCartActivity;
import com.school.finlabedu.activity.SubmitOrderActivity;
import com.school.finlabedu.adapter.CourseCourseAdapter;
import com.school.finlabedu.base.BaseFragment;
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
import com.school.finlabedu.utils.StringUtils;
import com.school.finlabedu.utils.ToastUtils;
import com.school.finlabedu.utils.data.IndustryDataManager;
import com.school.finlabedu.utils.data.ShoppingCartManager;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class IndustryCourseFragment extends BaseFragment {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvRedDotHint)
    TextView tvRedDotHint;
    @BindView(R.id.tvTypeSystem)
    TextView tvTypeSystem;
    @BindView(R.id.tvTypeTopic)
    TextView tvTypeTopic;
    @BindView(R.id.tvTypePublic)
    TextView tvTypePublic;
    @BindView(R.id.vTypeSystem)
    View vTypeSystem;
    @BindView(R.id.vTypeTopic)
    View vTypeTopic;
    @BindView(R.id.vTypePublic)
    View vTypePublic;
    @BindView(R.id.rvCourse)
    RecyclerView rvCourse;

    private CourseCourseAdapter courseAdapter;

    /**
     * The 1-based number of the next course page to show; load-more raises it and a failed request
     * for the current type and industry sets it back.
     */
    private int page;
    /**
     * The course type sent to the server: "1" for the system tab, "2" for the topic tab and "3"
     * for the public tab.
     */
    private String type;
    /**
     * The industry shown now; responses for any other industry are dropped by the callbacks in
     * getCourseData.
     */
    private String industryID;

    @Override
    public int getLayoutID() {
        return R.layout.fragment_industry_course;
    }

    @Override
    public void initView() {

        initAdapter();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Requires the manager's filter list to already hold an entry at the stored position, or
        // get throws; the same entry supplies both the ID and the title.
        int position = IndustryDataManager.getInstance().getFilterPosition();
        industryID = IndustryDataManager.getInstance().getFilterEntityList().get(position).getId();
        tvTitle.setText(IndustryDataManager.getInstance().getFilterEntityList().get(position).getName());
        // The screen starts on type "1", the system tab, at page 1.
        type = "1";
        page = 1;
        getCourseData(industryID, page, type);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so returning from the cart or order screens refreshes the badge
        // count.
        getShoppingCartData();
    }

    private void initAdapter() {
        LinearLayoutManager layoutManager1 = new LinearLayoutManager(getContext());
        rvCourse.setLayoutManager(layoutManager1);

        //初始化课程视频适配器
        courseAdapter = new CourseCourseAdapter(getContext(), R.layout.item_course_list, null);
        rvCourse.setAdapter(courseAdapter);

        courseAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getActivity(), CourseContentActivity.class);
                intent.putExtra("Course_ID", courseAdapter.getItem(position).getId());
                startActivity(intent);
            }
        });
        courseAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                if (view.getId() == R.id.ivAddShopping) { //添加购物车
                    if (MyAppUtils.isLogined(getContext(), getFragmentManager())) {
                        // The wait dialog shown here is closed by the failure and repeat branches;
                        // on success it stays up until getShoppingCartData's own callback
                        // dismisses it after reloading the cart.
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
                    }
                } else if (view.getId() == R.id.tvBuy) { //点击购买
                    if (MyAppUtils.isLogined(getContext(), getFragmentManager())) {
                        // Buying asks for a login first, just like adding to the cart.
                        onClickBuy(courseAdapter.getItem(position).getId());
                    }
                }
            }
        });
        courseAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // This uses the field page. getCourseData receives its own copy of the value.
                page++;
                getCourseData(industryID, page, type);
            }
        }, rvCourse);
    }

    @OnClick({R.id.flShopping, R.id.tvTitle, R.id.tvTypeSystem, R.id.tvTypeTopic, R.id.tvTypePublic})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.flShopping://购物车
                startActivity(new Intent(getContext(), ShoppingCartActivity.class));
                break;
            case R.id.tvTitle://选择行业
                showSwitchIndustry();
                break;
            case R.id.tvTypeSystem://系列课程
                // Each tab case sets its own label to #F8C701 and shows its underline, greys the
                // other two and hides their underlines, then reloads page 1 of its type.
                tvTypeSystem.setTextColor(Color.parseColor("#F8C701"));
                tvTypeTopic.setTextColor(Color.parseColor("#555555"));
                tvTypePublic.setTextColor(Color.parseColor("#555555"));
                vTypeSystem.setVisibility(View.VISIBLE);
                vTypeTopic.setVisibility(View.GONE);
                vTypePublic.setVisibility(View.GONE);

                type = "1";
                page = 1;
                getCourseData(industryID, page, type);
                break;
            case R.id.tvTypeTopic://专题课程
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
            case R.id.tvTypePublic: //公共课程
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
            default:
                break;
        }
    }

    private void showSwitchIndustry() {
        // Names are copied in list order, so the index the sheet reports is also an index into the
        // filter list.
        final String[] mStringItems = new String[IndustryDataManager.getInstance().getFilterEntityList().size()];
        for (int i = 0; i < IndustryDataManager.getInstance().getFilterEntityList().size(); i++) {
            mStringItems[i] = IndustryDataManager.getInstance().getFilterEntityList().get(i).getName();
        }
        final ActionSheetDialog dialog = new ActionSheetDialog(getContext(), mStringItems, null);
        dialog.itemTextColor(Color.parseColor("#222222"));
        dialog.cancelText(Color.parseColor("#222222"));
        dialog.isTitleShow(false).show();
        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Saving the position in the shared manager means a later initData restores this
                // industry.
                IndustryDataManager.getInstance().setFilterPosition(position);
                industryID = IndustryDataManager.getInstance().getFilterEntityList().get(position).getId();
                tvTitle.setText(IndustryDataManager.getInstance().getFilterEntityList().get(position).getName());
                // The current type tab is kept; only the industry and page change.
                page = 1;
                getCourseData(industryID, page, type);
                dialog.dismiss();
            }
        });
    }

    /**
     * The parameters shadow the fields and are captured per request, so each response is judged
     * by the page it asked for, and one for a type or industry left since is dropped.
     */
    private void getCourseData(final String industryId, final int page, final String type) {
        HttpUtils.getCourseData(industryId, page + "", "10", type, this, new DefaultObserver<Response<List<CourseEntity>>>(this) {
            @Override
            public void onRequestResultSuccess(Response<List<CourseEntity>> entity) {
                if (!industryId.equals(industryID) || !type.equals(IndustryCourseFragment.this.type)) return;
                // Page 1 replaces the list, so switching tab or industry never mixes in rows from
                // before; later pages append.
                if (page == 1) {
                    courseAdapter.setNewData(entity.getBody());
                } else {
                    courseAdapter.addData(entity.getBody());
                }
                // Paging stays open only after a full page: for example, 10 courses keep load-more
                // on, while 4 end it. The "10" sent above is that page size.
                if (entity.getBody().size() >= 10) {
                    courseAdapter.loadMoreComplete();
                } else {
                    courseAdapter.loadMoreEnd();
                }
            }

            @Override
            public void onRequestResultFail(Response<List<CourseEntity>> entity, String code, String errorCode, String message) {
                if (!industryId.equals(industryID) || !type.equals(IndustryCourseFragment.this.type)) return;
                // The failed page is the next one asked for.
                IndustryCourseFragment.this.page = page - 1;
                courseAdapter.loadMoreFail();
            }

            @Override
            public void onException(ExceptionReason reason) {
                super.onException(reason);
                // The failure handler reads none of its arguments, so passing nulls is enough to
                // step the page back and mark the load as failed.
                onRequestResultFail(null, null, null, null);
            }
        });
    }

    private void getShoppingCartData() {
        DialogUtils.showWaitDialog(getContext(), true, false);
        ShoppingCartManager.getInstance().getNetworkShoppingCartList(new OnGetShoppingCartListResultListener() {
            @Override
            public void onGetSucceed(List<ShoppingCartEntity.RowsBean> shoppingCartEntityList) {
                // An empty cart hides the badge; otherwise it shows the count, for example "3" for
                // three rows.
                if (shoppingCartEntityList.size() == 0) {
                    tvRedDotHint.setVisibility(View.GONE);
                } else {
                    tvRedDotHint.setVisibility(View.VISIBLE);
                    tvRedDotHint.setText(shoppingCartEntityList.size() + "");
                }
                DialogUtils.dismissWaitDialog();
            }

            @Override
            public void onGetFail() {
                DialogUtils.dismissWaitDialog();
                // On failure the badge is hidden instead of keeping an old count.
                tvRedDotHint.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Fetches the course details again so the order screen gets the current price, formatted by
     * double2String and passed as "money". The full entity is posted as a sticky event before the
     * activity starts, and EventBus keeps a sticky event for subscribers that register later. A
     * failed fetch does nothing.
     */
    public void onClickBuy(String courseID) {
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
