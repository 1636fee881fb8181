/*
 * Shows the courses bought for one industry, grouped by a selectable course type, with paged
 * loading and a count of watched coursewares per course. Loading runs as a chain: the type list is
 * fetched and its first entry becomes the selected type. The first page of bought courses for that
 * industry and type is then requested. For each non-empty page, one history request per curriculum
 * is merged before the rows reach the adapter. The fields industryId, type and page hold the
 * current query for every step, so changing the industry or the type resets page to 1.
 */
package com.school.finlabedu.fragment.industry;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.school.finlabedu.R;
import com.school.finlabedu.adapter.MyCoursePurchasedAdapter;
import com.school.finlabedu.adapter.MyCourseTypePurchasedAdapter;
import com.school.finlabedu.base.BaseFragment;
import com.school.finlabedu.dialog.MyCoursePurchasedDialog;
import com.school.finlabedu.entity.CourseContentEntity;
import com.school.finlabedu.entity.CoursePurchasedEntity;
import com.school.finlabedu.entity.DictionaryEntity;
import com.school.finlabedu.entity.PlayHistoryRecordEntity;
import com.school.finlabedu.request.HttpUtils;
import com.school.finlabedu.request.IrregularDefaultObserver;
import com.school.finlabedu.utils.DialogUtils;
import com.school.finlabedu.utils.ToastUtils;
import com.school.finlabedu.utils.data.IndustryDataManager;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * ClassName:IndustryLearnCourseFragment
 * Description:行业学习-学习课程
 */
public class IndustryLearnCourseFragment extends BaseFragment {
    @BindView(R.id.rvType)
    RecyclerView rvType;
    @BindView(R.id.rvList)
    RecyclerView rvList;

    // 类型适配器
    private MyCourseTypePurchasedAdapter typeAdapter;
    // 课程适配器
    private MyCoursePurchasedAdapter courseAdapter;
    // 行业id
    private String industryId;
    // 课程类型
    private String type;
    // 页码
    private int page;
    // 回放进度请求，视图销毁时取消
    private final CompositeDisposable historyRequests = new CompositeDisposable();

    @Override
    public int getLayoutID() {
        return R.layout.fragment_industry_learn_course;
    }

    @Override
    public void initView() {
        initAdapter();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The industry comes from the shared filter's selected position; get throws if that
        // position is outside the filter list, for example when the list is empty.
        int position = IndustryDataManager.getInstance().getFilterPosition();
        // 默认选中行业
        industryId = IndustryDataManager.getInstance().getFilterEntityList().get(position).getId();

        getCourseType();
    }

    @Override
    public void onDestroyView() {
        // clear disposes pending history requests but, unlike dispose, leaves the container
        // usable, so requests can be added again when the view is recreated.
        historyRequests.clear();
        super.onDestroyView();
    }

    /** 设置行业id并刷新课程列表 */
    public void setIndustryId(String industryId) {
        this.industryId = industryId;
        // Reloading the types resets the selected type to the first entry, so a type picked before
        // the industry changed is not kept.
        getCourseType();
    }

    /** 初始化适配器 */
    private void initAdapter() {
        rvType.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));

        // 课程类型
        typeAdapter = new MyCourseTypePurchasedAdapter(R.layout.item_course_purchased_type, null);
        rvType.setAdapter(typeAdapter);
        typeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Single selection is kept by clearing every flag before setting the tapped one;
                // the whole list is then redrawn.
                for (DictionaryEntity.RowsBean entity : typeAdapter.getData()) {
                    entity.setSelect(false);
                }
                typeAdapter.getItem(position).setSelect(true);
                // The value is turned into a string because the course request takes all its
                // parameters as strings.
                type = typeAdapter.getItem(position).getValue() + "";
                typeAdapter.notifyDataSetChanged();

                // A new type starts again from page 1, so the result replaces the list rather than
                // being appended.
                page = 1;
                getCoursePurchased();
            }
        });

        // 课程列表
        courseAdapter = new MyCoursePurchasedAdapter(getContext(), R.layout.item_course_purchased_content, null);
        rvList.setAdapter(courseAdapter);
        courseAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // 按钮
                if (view.getId() == R.id.tvBtn) {
                    // 显示已购课程弹窗
                    MyCoursePurchasedDialog dialog = new MyCoursePurchasedDialog();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("data", courseAdapter.getItem(position).getClassEntity());
                    dialog.setArguments(bundle);
                    dialog.show(getFragmentManager(), "MyCoursePurchasedDialog");
                }
            }
        });
        // 加载更多
        courseAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page number goes up before the request and is stepped back on failure, so a
                // retry asks for the same page again.
                page++;
                getCoursePurchased();
            }
        }, rvList);
    }

    /** 获取课程类型 */
    private void getCourseType() {
        HttpUtils.getCourseType(this, new IrregularDefaultObserver<DictionaryEntity>(this) {
            @Override
            public void onRequestResultSuccess(DictionaryEntity response) {
                // Only a non-empty type list starts the course request; otherwise a toast is shown
                // and the course list keeps whatever it showed before.
                if (response != null && response.getRows() != null && response.getRows().size() > 0) {
                    response.getRows().get(0).setSelect(true);
                    type = response.getRows().get(0).getValue() + "";
                    typeAdapter.setNewData(response.getRows());

                    page = 1;
                    getCoursePurchased();
                } else {
                    ToastUtils.showShortToast(getContext(), "无已购课程");
                }
            }

            @Override
            public void onRequestResultFail(DictionaryEntity errorResponse) {
                ToastUtils.showShortToast(getContext(), "数据获取失败！");
            }
        });
    }

    /** 获取已购课程列表 */
    private void getCoursePurchased() {
        HttpUtils.getCoursePurchasedData(industryId, type, page + "", this, new IrregularDefaultObserver<CoursePurchasedEntity>(this) {
            @Override
            public void onRequestResultSuccess(CoursePurchasedEntity response) {
                // The rows are not added here: they reach the adapter only after the history
                // requests finish, while the load-more state is updated at once.
                if (response != null && response.getRows() != null && response.getRows().size() > 0) {
                    // 获取回放进度
                    getCoursePlayHistoryRecord(response.getRows());
                    // 加载更多
                    if (response.getRows().size() < 10) {
                        // A page is treated as full at 10 rows: 10 rows leave load-more open,
                        // while 7 rows end it because no further page is expected.
                        courseAdapter.loadMoreEnd();
                    } else {
                        courseAdapter.loadMoreComplete();
                    }
                } else {
                    courseAdapter.loadMoreEnd();
                    // An empty first page clears the list; an empty later page leaves the rows
                    // already shown.
                    if (page == 1) courseAdapter.setNewData(null);
                }
            }

            @Override
            public void onRequestResultFail(CoursePurchasedEntity errorResponse) {
                // On a page-1 failure this takes page to 0, and the next load-more raises it back
                // to 1, so the result still replaces the list.
                page--;
                courseAdapter.loadMoreFail();
            }

            @Override
            public void onException(ExceptionReason reason) {
                super.onException(reason);
                // Routing exceptions to the failure handler steps the page back and marks
                // load-more failed, the same as a failed response.
                onRequestResultFail(null);
            }
        });
    }

    /** 获取回放进度 */
    private void getCoursePlayHistoryRecord(List<CoursePurchasedEntity.RowsBean> list) {
        // The wait dialog stays up until handlePlayHistoryRecord dismisses it, which happens when
        // there are no curricula, on error and on completion.
        DialogUtils.showWaitDialog(getContext(), true, false);

        // All curricula of all courses on the page are flattened into one list, one history
        // request per entry.
        List<CourseContentEntity.CurriculumEntitiesBean> curriculumEntityList = new ArrayList<>();
        for (CoursePurchasedEntity.RowsBean entity : list) {
            for (CourseContentEntity.CurriculumEntitiesBean curriculumEntity : entity.getClassEntity().getCurriculumEntities()) {
                curriculumEntityList.add(curriculumEntity);
            }
        }
        // Without curricula there is nothing to request, so the rows are shown at once with both
        // counts at 0.
        if (curriculumEntityList.size() == 0) {
            handlePlayHistoryRecord(false, list, null);
            return;
        }

        // 去请求每一个课程的回放记录加在一个map中<课程ID, 已看的课件个数>
        Map<String, Integer> map = new HashMap<>();
        // mergeArrayDelayError runs every request and holds any error until all have finished; the
        // courses are then shown without progress.
        Observable.mergeArrayDelayError(getAllObservable(curriculumEntityList))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<PlayHistoryRecordEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registering the subscription lets onDestroyView cancel the pending
                        // requests.
                        historyRequests.add(d);
                    }

                    @Override
                    public void onNext(PlayHistoryRecordEntity response) {
                        // Each response is keyed by the curriculum ID of its first row and stores
                        // the response's total as the watched count; an empty response adds
                        // nothing, so that curriculum counts as 0 watched.
                        if (response.getRows() != null && response.getRows().size() > 0) {
                            // 课程ID, 已看的课件个数
                            map.put(response.getRows().get(0).getCurriculumId(), response.getTotal());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any failed request yields zero counts for every course on the page,
                        // though the page is still shown.
                        handlePlayHistoryRecord(false, list, null);
                    }

                    @Override
                    public void onComplete() {
                        handlePlayHistoryRecord(true, list, map);
                    }
                });
    }

    /** 为每个课程创建回放记录请求 */
    private Observable<PlayHistoryRecordEntity>[] getAllObservable(List<CourseContentEntity.CurriculumEntitiesBean> list) {
        // Generic arrays cannot be created directly, so a raw Observable array is filled; the same
        // empty second argument is passed to every request.
        Observable<PlayHistoryRecordEntity>[] array = new Observable[list.size()];
        for (int i = 0; i < list.size(); i ++) {
            array[i] = HttpUtils.getCourseHistoryRecord(list.get(i).getCurriculumId(), "");
        }
        return array;
    }

    /** 处理观看记录 */
    private void handlePlayHistoryRecord(boolean isSuccess, List<CoursePurchasedEntity.RowsBean> list,
                                         Map<String, Integer> map) {
        // For each course, allNumber is the sum of courseware counts across its curricula and
        // alreadyNumber is the sum of watched counts found in the map; for example, curricula with
        // 3 and 4 coursewares, where the map holds 2 for the first only, give 7 and 2.
        for (CoursePurchasedEntity.RowsBean entity : list) {
            int allCurriculum = 0;
            int alreadyCurriculum = 0;
            // When isSuccess is false both counts stay 0 and map, which is null on those calls, is
            // never read.
            if (isSuccess) {
                for (CourseContentEntity.CurriculumEntitiesBean curriculumEntity : entity.getClassEntity().getCurriculumEntities()) {
                    allCurriculum += curriculumEntity.getCurriculumEntity().getRecordcoursewareEntities().size();
                    if (map.containsKey(curriculumEntity.getCurriculumId()))
                        alreadyCurriculum += map.get(curriculumEntity.getCurriculumId());
                }
            }
            entity.setAllNumber(allCurriculum);
            entity.setAlreadyNumber(alreadyCurriculum);
        }

        // Page 1 replaces the adapter's data and later pages append, following the page counter
        // set before the request.
        if (page == 1)
            courseAdapter.setNewData(list);
        else
            courseAdapter.addData(list);

        DialogUtils.dismissWaitDialog();
    }
}
