/*
 * Shows the user's play-history records in a paged list whose continue button loads that course's
 * full lesson list and opens the player on the matching lesson. A second chain fills two
 * horizontal filter rows and a purchased-course list. The industry list is fetched and
 * de-duplicated by name, and its first entry selects the industry and starts the course-type
 * fetch. The first type entry then selects the type and loads page 1 of purchased courses, whose
 * rows get played and total lesson counts from one merged batch of history requests before
 * reaching the adapter. Both lists page through the shared page field, and both adapters attach to
 * rvList.
 */
package com.school.finlabedu.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.school.finlabedu.R;
import com.school.finlabedu.adapter.MyCourseHistoryRecordAdapter;
import com.school.finlabedu.adapter.MyCoursePurchasedAdapter;
import com.school.finlabedu.adapter.MyCourseTypePurchasedAdapter;
import com.school.finlabedu.adapter.MyIndustryPurchasedAdapter;
import com.school.finlabedu.base.BaseActivity;
import com.school.finlabedu.dialog.MyCoursePurchasedDialog;
import com.school.finlabedu.entity.CourseContentEntity;
import com.school.finlabedu.entity.CoursePurchasedEntity;
import com.school.finlabedu.entity.DictionaryEntity;
import com.school.finlabedu.entity.IndustryPurchasedEntity;
import com.school.finlabedu.entity.PlayHistoryRecordEntity;
import com.school.finlabedu.request.HttpUtils;
import com.school.finlabedu.request.IrregularDefaultObserver;
import com.school.finlabedu.utils.DialogUtils;
import com.school.finlabedu.utils.MyAppUtils;
import com.school.finlabedu.utils.StatusBarUtils;
import com.school.finlabedu.utils.ToastUtils;
import com.school.finlabedu.view.CommonToolbar;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Describe:我的课程——已购课程
 */
public class MyCoursePurchasedActivity extends BaseActivity {

    /**
     * Left empty; loading starts from initView.
     */
    @Override
    public void initData(Bundle savedInstanceState) {

    }

    /**
     * Horizontal row of industry filters, filled only through initAdapter and
     * getIndustryPurchased.
     */
    @BindView(R.id.rvIndustry)
    RecyclerView rvIndustry;
    /**
     * Horizontal row of course-type filters, filled after the industry list arrives.
     */
    @BindView(R.id.rvType)
    RecyclerView rvType;
    /**
     * Holds the history records from initRecordAdapter; initAdapter puts the purchased-course
     * adapter on this same view instead.
     */
    @BindView(R.id.rvList)
    RecyclerView rvList;

    private MyIndustryPurchasedAdapter industryAdapter;
    private MyCourseTypePurchasedAdapter typeAdapter;
    private MyCoursePurchasedAdapter courseAdapter;
    /**
     * Current filter choices sent with every purchased-course request; set from the first entry
     * when each list loads and again on each click.
     */
    private String industryId, type;
    /**
     * 1-based page shared by the history list and the purchased-course list; value 1 makes a
     * result replace the list, any higher value appends.
     */
    private int page;

    /**
     * Adapter for the play-history rows shown on rvList.
     */
    private MyCourseHistoryRecordAdapter recordAdapter;

    @Override
    public int getLayoutID() {
        return R.layout.activity_course_purchased;
    }

    @Override
    public void initView() {
        // Toolbar, then dark status-bar text, then the history list, whose setup also fires the
        // first request.
        initToolbar();
        StatusBarUtils.setStatusBarTextColorDark(this);
        initRecordAdapter();
    }

    /**
     * Builds the title bar; its left icon closes the screen.
     */
    private void initToolbar() {
        new CommonToolbar(this)
                .setTitleText("课程")
                .setTitleBold()
                .setLeftPicture(R.drawable.icon_toolbar_return)
                .setLeftClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
    }

    private void initRecordAdapter() {
        // Starts with no data; the first page fills it through setNewData.
        recordAdapter = new MyCourseHistoryRecordAdapter(getContext(), R.layout.item_my_course_record, null);
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        rvList.setAdapter(recordAdapter);
        recordAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    // Continue passes the record's courseware id as the item to select and its
                    // curriculum's class id as the course to load.
                    case R.id.tvContinue:
                        getCourseContentData(recordAdapter.getItem(position).getRecordcoursewareEntity().getId(),
                                recordAdapter.getItem(position).getCurriculumEntity().getClassId());
                        break;
                }
            }
        });
        recordAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Bump the page before requesting (a failure takes it back); the result handler
                // uses page to choose between replacing and appending.
                page++;
                getCourseHistoryRecord();
            }
        }, rvList);
        // Reset before the first call so its result replaces rather than appends.
        page = 1;
        getCourseHistoryRecord();
    }

    /**
     * Requests the current page of history records, sending page as a string.
     */
    private void getCourseHistoryRecord() {
        HttpUtils.getCourseHistoryRecord("" + page, this, new IrregularDefaultObserver<PlayHistoryRecordEntity>(getContext()) {
            @Override
            public void onRequestResultSuccess(PlayHistoryRecordEntity response) {
                // An empty or missing page stops further load-more; on page 1 it also clears the
                // list, so rows from an earlier load don't stay on screen.
                if (response == null || response.getRows() == null || response.getRows().size() <= 0) {
                    recordAdapter.loadMoreEnd();
                    if (page == 1) {
                        recordAdapter.setNewData(null);
                    }
                    return;
                }
                if (page == 1) {
                    recordAdapter.setNewData(response.getRows());
                } else {
                    recordAdapter.addData(response.getRows());
                }
                // Fewer than 10 rows ends paging; for example page 3 returning 4 rows is appended
                // and shows the end footer, while 10 rows leaves load-more open for page 4.
                if (response.getRows().size() < 10) {
                    recordAdapter.loadMoreEnd();
                } else {
                    recordAdapter.loadMoreComplete();
                }
            }

            @Override
            public void onRequestResultFail(PlayHistoryRecordEntity response) {
                // Failure takes page back, so a retry from the load-more footer asks for the
                // failed page again.
                page--;
                recordAdapter.loadMoreFail();
            }

            // Routes network exceptions through the fail path with a null response, so page is
            // also taken back and the retry footer shows.
            @Override
            public void onException(ExceptionReason reason) {
                super.onException(reason);
                onRequestResultFail(null);
            }
        });
    }

    /**
     * Loads the lesson tree for courseId, flattens every lesson into one list, marks the lesson
     * whose id equals itemId, and opens the player with the whole list.
     */
    private void getCourseContentData(String itemId, String courseId) {
        HttpUtils.getCourseContentData(courseId, this, new IrregularDefaultObserver<CourseContentEntity>(this) {
            @Override
            public void onRequestResultSuccess(CourseContentEntity entity) {
                // No chapters means nothing to play; only a toast is shown and no wait dialog is
                // opened.
                if (entity.getCurriculumEntities() == null || entity.getCurriculumEntities().size() == 0) {
                    ToastUtils.showShortToast(getContext(), "暂无课程数据");
                    return;
                }
                // The wait dialog covers the flattening and is dismissed on both exits below.
                DialogUtils.showWaitDialog(getContext(), true, false);
                List<CourseContentEntity.CurriculumEntitiesBean.CurriculumEntityBean.RecordcoursewareEntitiesBean> videoList = new ArrayList<>();
                for (CourseContentEntity.CurriculumEntitiesBean curriculumEntity : entity.getCurriculumEntities()) {
                    for (CourseContentEntity.CurriculumEntitiesBean.CurriculumEntityBean.RecordcoursewareEntitiesBean record :
                            curriculumEntity.getCurriculumEntity().getRecordcoursewareEntities()) {
                        // Copies the owning chapter's fields onto each lesson so every entry in
                        // the flat list carries its chapter data into the player.
                        record.setParentTopClassId(curriculumEntity.getClassId());
                        record.setParentTopCurriculumId(record.getCurriculumId());
                        record.setParentTopId(curriculumEntity.getId());
                        record.setParentClasshour(curriculumEntity.getCurriculumEntity().getClasshour());
                        record.setParentId(curriculumEntity.getCurriculumEntity().getId());
                        record.setParentName(curriculumEntity.getCurriculumEntity().getName());
                        record.setParentNumber(curriculumEntity.getCurriculumEntity().getNumber());
                        record.setParentSort(curriculumEntity.getCurriculumEntity().getSort());
                        record.setParentSubjectId(curriculumEntity.getCurriculumEntity().getSubjectId());
                        record.setParentTeacherId(curriculumEntity.getCurriculumEntity().getTeacherId());
                        record.setParentTeachingform(curriculumEntity.getCurriculumEntity().getTeachingform());
                        record.setParentType(curriculumEntity.getCurriculumEntity().getType());
                        record.setParentYear(curriculumEntity.getCurriculumEntity().getYear());
                        videoList.add(record);
                    }
                }
                // The first lesson with a matching id wins; it is flagged selected and its url and
                // name start playback.
                for (CourseContentEntity.CurriculumEntitiesBean.CurriculumEntityBean.RecordcoursewareEntitiesBean recordcoursewareEntity :
                        videoList) {
                    if (itemId.equals(recordcoursewareEntity.getId())) {
                        DialogUtils.dismissWaitDialog();
                        recordcoursewareEntity.setSelect(true);
                        MyAppUtils.intoPlayActivity(getContext(), courseId, entity.getThemeId(), recordcoursewareEntity.getUrl(), recordcoursewareEntity.getName(), entity.getImgUrl(), videoList);
                        return;
                    }
                }
                // No lesson matched itemId: the dialog closes and the player is not opened.
                DialogUtils.dismissWaitDialog();
            }

            @Override
            public void onRequestResultFail(CourseContentEntity response) {
                ToastUtils.showShortToast(getContext(), "获取课程数据失败");
            }
        });
    }

    /**
     * Sets up the filter rows and swaps rvList's layout manager and adapter over to the
     * purchased-course list.
     */
    private void initAdapter() {
        rvIndustry.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rvType.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rvList.setLayoutManager(new LinearLayoutManager(this));
        industryAdapter = new MyIndustryPurchasedAdapter(R.layout.item_course_purchased_industry, null);
        rvIndustry.setAdapter(industryAdapter);
        // Single select: all industries are cleared, the tapped one is marked and stored, and page
        // 1 is reloaded with the current type.
        industryAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                for (IndustryPurchasedEntity entity : industryAdapter.getData()) {
                    entity.setSelect(false);
                }
                industryAdapter.getData().get(position).setSelect(true);
                industryId = industryAdapter.getData().get(position).getId();
                industryAdapter.notifyDataSetChanged();
                page = 1;
                getCoursePurchased();
            }
        });
        typeAdapter = new MyCourseTypePurchasedAdapter(R.layout.item_course_purchased_type, null);
        rvType.setAdapter(typeAdapter);
        // Same single-select pattern for types; the value is turned into a string before it is
        // stored.
        typeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                for (DictionaryEntity.RowsBean entity : typeAdapter.getData()) {
                    entity.setSelect(false);
                }
                typeAdapter.getItem(position).setSelect(true);
                type = typeAdapter.getItem(position).getValue() + "";
                typeAdapter.notifyDataSetChanged();
                page = 1;
                getCoursePurchased();
            }
        });
        courseAdapter = new MyCoursePurchasedAdapter(this, R.layout.item_course_purchased_content, null);
        rvList.setAdapter(courseAdapter);
        courseAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    // The button opens MyCoursePurchasedDialog with the row's class entity passed
                    // as the serializable "data" argument.
                    case R.id.tvBtn:
                        MyCoursePurchasedDialog dialog = new MyCoursePurchasedDialog();
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("data", courseAdapter.getItem(position).getClassEntity());
                        dialog.setArguments(bundle);
                        dialog.show(getSupportFragmentManager(), "MyCoursePurchasedDialog");
                        break;
                }
            }
        });
        courseAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Same page bookkeeping as the history list: raised here, lowered on a failed
                // request.
                page++;
                getCoursePurchased();
            }
        }, rvList);
    }

    /**
     * Starts the filter chain; the type and course requests only run after a non-empty industry
     * list arrives.
     */
    private void getIndustryPurchased() {
        HttpUtils.getIndustryPurchasedData(this, new IrregularDefaultObserver<List<IndustryPurchasedEntity>>(this) {
            @Override
            public void onRequestResultSuccess(List<IndustryPurchasedEntity> entity) {
                // An empty list ends the chain here, so types and courses are never requested.
                if (entity == null || entity.size() <= 0) {
                    ToastUtils.showShortToast(MyCoursePurchasedActivity.this, "无已购课程");
                    return;
                }
                // drop industries whose name already appears earlier in the list
                for (int i = 0; i < entity.size() - 1; i++) {
                    // j walks backward so a removal never shifts an index not yet checked; names
                    // [A, B, A, A] at i = 0 drop index 3, then 2, leaving [A, B] with the first
                    // occurrence kept.
                    for (int j = entity.size() - 1; j > i; j--) {
                        if (entity.get(j).getName().equals(entity.get(i).getName())) {
                            entity.remove(j);
                        }
                    }
                }
                // The first industry starts selected and its id becomes the filter before the type
                // request is made.
                entity.get(0).setSelect(true);
                industryId = entity.get(0).getId();
                industryAdapter.setNewData(entity);
                getCourseType();
            }

            @Override
            public void onRequestResultFail(List<IndustryPurchasedEntity> response) {
                ToastUtils.showShortToast(MyCoursePurchasedActivity.this, "数据获取失败！");
            }
        });
    }

    /**
     * Loads the type dictionary; its first row becomes the selected type and page 1 of courses is
     * requested.
     */
    private void getCourseType() {
        HttpUtils.getCourseType(this, new IrregularDefaultObserver<DictionaryEntity>(this) {
            @Override
            public void onRequestResultSuccess(DictionaryEntity entity) {
                if (entity == null || entity.getRows() == null || entity.getRows().size() <= 0) {
                    ToastUtils.showShortToast(MyCoursePurchasedActivity.this, "无已购课程");
                    return;
                }
                entity.getRows().get(0).setSelect(true);
                type = entity.getRows().get(0).getValue() + "";
                typeAdapter.setNewData(entity.getRows());
                page = 1;
                getCoursePurchased();
            }

            @Override
            public void onRequestResultFail(DictionaryEntity response) {
                ToastUtils.showShortToast(MyCoursePurchasedActivity.this, "数据获取失败！");
            }
        });
    }

    /**
     * Requests one page of purchased courses for the current industryId, type and page.
     */
    private void getCoursePurchased() {
        HttpUtils.getCoursePurchasedData(industryId, type, "" + page, this, new IrregularDefaultObserver<CoursePurchasedEntity>(this) {
            @Override
            public void onRequestResultSuccess(CoursePurchasedEntity entity) {
                if (entity == null || entity.getRows() == null || entity.getRows().size() <= 0) {
                    courseAdapter.loadMoreEnd();
                    if (page == 1) {
                        courseAdapter.setNewData(null);
                    }
                    return;
                }
                // Rows are not added here; getCoursePlayHistoryRecord adds them once their counts
                // are filled, while the load-more state below is set straight away.
                getCoursePlayHistoryRecord(entity.getRows());
                if (entity.getRows().size() < 10) {
                    courseAdapter.loadMoreEnd();
                } else {
                    courseAdapter.loadMoreComplete();
                }
            }

            @Override
            public void onRequestResultFail(CoursePurchasedEntity response) {
                // Taken back so a retry asks for the same page again.
                page--;
                courseAdapter.loadMoreFail();
            }
        });
    }

    /**
     * Collects every curriculum of every row on this page, requests each one's history at once,
     * and passes the rows on with a map of played counts.
     */
    private void getCoursePlayHistoryRecord(List<CoursePurchasedEntity.RowsBean> list) {
        DialogUtils.showWaitDialog(this, true, false);
        List<CourseContentEntity.CurriculumEntitiesBean> total = new ArrayList<>();
        for (CoursePurchasedEntity.RowsBean entity : list) {
            for (CourseContentEntity.CurriculumEntitiesBean item : entity.getClassEntity().getCurriculumEntities()) {
                total.add(item);
            }
        }
        // No curricula at all: the rows go on directly with both counts left at 0.
        if (total.size() == 0) {
            handlePlayHistoryRecord(false, list, null);
            return;
        }
        // curriculum id -> number of played records
        Map<String, Integer> alreadyNumberMap = new HashMap<>();
        // Requests run on the io scheduler and results arrive on the main thread;
        // mergeArrayDelayError lets every source finish before any error is passed on.
        Observable.mergeArrayDelayError(getAllObservable(total)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<PlayHistoryRecordEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(PlayHistoryRecordEntity value) {
                        if (value.getRows() != null && value.getRows().size() > 0) {
                            // Keyed by the curriculum id of the first returned record, with the
                            // server's total as the value rather than the number of rows returned.
                            alreadyNumberMap.put(value.getRows().get(0).getCurriculumId(), value.getTotal());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        // Runs once after all requests have finished without error.
                        handlePlayHistoryRecord(true, list, alreadyNumberMap);
                    }
                });
    }

    /**
     * Builds one history request per curriculum, in list order, with an empty page argument.
     */
    private Observable<PlayHistoryRecordEntity>[] getAllObservable(List<CourseContentEntity.CurriculumEntitiesBean> list) {
        Observable[] observables = new Observable[list.size()];
        for (int i = 0; i < list.size(); i++) {
            observables[i] = HttpUtils.getCourseHistoryRecord(list.get(i).getCurriculumId(), "");
        }
        return observables;
    }

    /**
     * For each row, all is the lesson count summed over its curricula and already is the played
     * count summed from the map; with lessons 5 and 3 and a map holding only the first curriculum
     * at 2, all is 8 and already is 2.
     */
    private void handlePlayHistoryRecord(boolean hasPlayRecords, List<CoursePurchasedEntity.RowsBean> list, Map<String, Integer> alreadyNumberMap) {
        for (CoursePurchasedEntity.RowsBean entity : list) {
            int all = 0, already = 0;
            // Without play records both counts stay 0, the total count included.
            if (hasPlayRecords) {
                for (CourseContentEntity.CurriculumEntitiesBean item : entity.getClassEntity().getCurriculumEntities()) {
                    all += item.getCurriculumEntity().getRecordcoursewareEntities().size();
                    if (alreadyNumberMap.containsKey(item.getCurriculumId())) {
                        already += alreadyNumberMap.get(item.getCurriculumId());
                    }
                }
            }
            entity.setAllNumber(all);
            entity.setAlreadyNumber(already);
        }
        if (page == 1) {
            courseAdapter.setNewData(list);
        } else {
            courseAdapter.addData(list);
        }
        // Closes the wait dialog opened in getCoursePlayHistoryRecord.
        DialogUtils.dismissWaitDialog();
    }
}
