/*
 * Shows question-and-answer lists in one RecyclerView under three tabs: solved, unsolved and
 * collected. Each tab has its own adapter, which is swapped onto the list when that tab is chosen.
 * Startup reads an industry id from the intent, fetches the industries, marks the matching one as
 * selected and opens the solved tab. A popup under the title lets the user pick another industry
 * or toggle one subject, and either choice reloads the solved and unsolved lists from page 1 with
 * the new filter. All three tabs share one page counter, and collected questions on the first page
 * are shown only after their first answers are fetched in parallel.
 */
package com.school.finlabedu.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.school.finlabedu.R;
import com.school.finlabedu.adapter.ExaminationHomeSubjectAdapter;
import com.school.finlabedu.adapter.MyExaminationIndustryAdapter;
import com.school.finlabedu.adapter.QuestionAndAnswerHomeAdapter;
import com.school.finlabedu.adapter.QuestionAndAnswerHomeCollectionAdapter;
import com.school.finlabedu.adapter.QuestionAndAnswerHomeUnsolvedAdapter;
import com.school.finlabedu.base.BaseActivity;
import com.school.finlabedu.entity.IndustryEntity;
import com.school.finlabedu.entity.QuestionAndAnswerCollectionEntity;
import com.school.finlabedu.entity.QuestionAndAnswerContentEntity;
import com.school.finlabedu.entity.QuestionAndAnswerEntity;
import com.school.finlabedu.entity.SubjectEntity;
import com.school.finlabedu.request.DefaultObserver;
import com.school.finlabedu.request.HttpUtils;
import com.school.finlabedu.request.IrregularDefaultObserver;
import com.school.finlabedu.request.Response;
import com.school.finlabedu.utils.DialogUtils;
import com.school.finlabedu.utils.MyAppUtils;
import com.school.finlabedu.utils.StatusBarUtils;
import com.school.finlabedu.utils.UnitTransformUtils;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class QuestionAndAnswerListActivity extends BaseActivity {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvSolved)
    TextView tvSolved;
    @BindView(R.id.vSolved)
    View vSolved;
    @BindView(R.id.tvUnsolved)
    TextView tvUnsolved;
    @BindView(R.id.vUnsolved)
    View vUnsolved;
    @BindView(R.id.tvCollection)
    TextView tvCollection;
    @BindView(R.id.vCollection)
    View vCollection;
    @BindView(R.id.rvList)
    RecyclerView rvList;

    /**
     * One adapter per tab, each created once in initView. Each keeps its rows while another tab is
     * shown, and only the adapter currently set on rvList is visible.
     */
    private QuestionAndAnswerHomeAdapter solvedAdapter;
    private QuestionAndAnswerHomeUnsolvedAdapter unsolvedAdapter;
    private QuestionAndAnswerHomeCollectionAdapter collectionAdapter;

    /**
     * Page number shared by all three tabs. Each tab switch and each industry or subject choice
     * sets it to 1, each load-more adds 1, and a failed request takes 1 back. Response handlers
     * read it when the reply arrives, not when the request was sent, to choose between replacing
     * and appending.
     */
    private int page;

    /**
     * Filters for the solved and unsolved requests. industryId starts as the intent extra, and an
     * empty subjectId means no subject is chosen.
     */
    private String industryId;
    private String subjectId;

    /**
     * Industries with their selection flags. It is set only when the fetched list contains the
     * starting industry, and it is read to choose the title.
     */
    private List<IndustryEntity> industryList;

    /**
     * Views and adapters of the most recently opened popup; every opening replaces them.
     */
    private RecyclerView rvIndustryList;
    private RecyclerView rvSubjectList;
    private MyExaminationIndustryAdapter industryAdapter;
    /**
     * Subjects of the current industry with their selection flags. It stays null until the first
     * subject fetch succeeds, and that null is what makes the popup fetch them.
     */
    private List<SubjectEntity.RowsBean> subjectList;
    private ExaminationHomeSubjectAdapter subjectAdapter;

    @Override
    public int getLayoutID() {
        return R.layout.activity_question_and_answer_list;
    }

    @Override
    public void initView() {
        StatusBarUtils.setStatusBarTextColorDark(this);
        // One vertical layout manager serves all three adapters, because only the adapter is
        // swapped on a tab change.
        rvList.setLayoutManager(new LinearLayoutManager(this));
        initSolvedAdapter();
        initUnsolvedAdapter();
        initCollectionAdapter();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        industryId = getIntent().getStringExtra("industry_ID");
        // An empty subject keeps the first solved load filtered by industry alone.
        subjectId = "";
        // No list is loaded here; the first load happens inside the industry response, once the
        // matching industry is marked.
        getIndustryData(industryId);
    }

    @OnClick({R.id.ivBack, R.id.tvTitle, R.id.tvSolved, R.id.tvUnsolved, R.id.tvCollection, R.id.tvAnswer, R.id.tvQuestion})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.tvTitle:
                showIndustryPopupWindow();
                break;
            case R.id.tvSolved:
                switchSolved();
                break;
            case R.id.tvUnsolved:
                switchUnsolved();
                break;
            case R.id.tvCollection:
                // Collection and asking go ahead only when MyAppUtils.isLogined returns true;
                // otherwise the current tab stays as it is.
                if (MyAppUtils.isLogined(getContext(), getSupportFragmentManager())) {
                    switchCollection();
                }
                break;
            case R.id.tvAnswer:
                // Only the answer screen gets the current industry id; the ask screen is started
                // without extras.
                intent = new Intent(getContext(), NotAnswerQuestionActivity.class);
                intent.putExtra("industry_ID", industryId);
                startActivity(intent);
                break;
            case R.id.tvQuestion:
                if (MyAppUtils.isLogined(getContext(), getSupportFragmentManager())) {
                    intent = new Intent(getContext(), AskQuestionsActivity.class);
                    startActivity(intent);
                }
                break;
        }
    }

    private void initSolvedAdapter() {
        // Starts with no data; rows arrive through setNewData or addData in getSolvedData.
        solvedAdapter = new QuestionAndAnswerHomeAdapter(R.layout.item_question_and_answer_home, null);
        solvedAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the question detail with the row's id under "QuestionsID", only for a
                // logged-in user.
                if (MyAppUtils.isLogined(getContext(), getSupportFragmentManager())) {
                    Intent intent = new Intent(getContext(), QuestionsContentActivity.class);
                    intent.putExtra("QuestionsID", solvedAdapter.getItem(position).getId());
                    startActivity(intent);
                }
            }
        });
        // Registered against rvList, so it fires when the list scrolls to its end. page is raised
        // before the request, so the success handler appends rather than replaces.
        solvedAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                page++;
                getSolvedData();
            }
        }, rvList);
    }

    private void initUnsolvedAdapter() {
        unsolvedAdapter = new QuestionAndAnswerHomeUnsolvedAdapter(R.layout.item_question_and_answer_unsolved, null);
        // Unsolved rows open only from their tvAnswer child view, not from a tap on the whole row.
        unsolvedAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tvAnswer:
                        if (MyAppUtils.isLogined(getContext(), getSupportFragmentManager())) {
                            Intent intent = new Intent(getContext(), QuestionsContentActivity.class);
                            intent.putExtra("QuestionsID", unsolvedAdapter.getItem(position).getId());
                            startActivity(intent);
                        }
                        break;
                }
            }
        });
        unsolvedAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                page++;
                getUnsolvedData();
            }
        }, rvList);
    }

    private void initCollectionAdapter() {
        collectionAdapter = new QuestionAndAnswerHomeCollectionAdapter(R.layout.item_question_and_answer_home, null);
        collectionAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (MyAppUtils.isLogined(getContext(), getSupportFragmentManager())) {
                    Intent intent = new Intent(getContext(), QuestionsContentActivity.class);
                    // A collected row holds its question inside getPutquestionsEntity, so the id
                    // is read from there. Rows whose question is null were removed before reaching
                    // this adapter.
                    intent.putExtra("QuestionsID", collectionAdapter.getItem(position).getPutquestionsEntity().getId());
                    startActivity(intent);
                }
            }
        });
        // Requests pages after the first; those rows are appended directly, without the answer
        // preview that page 1 gets.
        collectionAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                page++;
                getCollectionData();
            }
        }, rvList);
    }

    private void getIndustryData(String id) {
        // The request ignores id and sends a fixed first argument with two empty strings. id is
        // only used to pick the selected entry from the reply.
        HttpUtils.getIndustryData("1207829087528292352", "", "", this, new DefaultObserver<Response<List<IndustryEntity>>>(getContext()) {
            @Override
            public void onRequestResultSuccess(Response<List<IndustryEntity>> data) {
                // The loop stops at the first match. If no entry matches, industryList stays null
                // and no tab is loaded.
                for (IndustryEntity entity : data.getBody()) {
                    if (entity.getId().equals(id)) {
                        entity.setSelect(true);
                        industryList = data.getBody();
                        // Called after industryList is set, so switchSolved can put the selected
                        // industry's name in the title.
                        switchSolved();
                        break;
                    }
                }
            }

            // A failed industry request leaves the screen without any list load.
            @Override
            public void onRequestResultFail(Response<List<IndustryEntity>> data, String code, String errorCode, String message) {

            }
        });
    }

    private void showIndustryPopupWindow() {
        // A new popup is built on every tap on the title. It is focusable, has a transparent
        // background, and its vEmpty area dismisses it.
        final PopupWindow popWindow = new PopupWindow(getContext());
        popWindow.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        popWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_examination_home_industry, null);
        rvIndustryList = view.findViewById(R.id.rvIndustryList);
        rvSubjectList = view.findViewById(R.id.rvSubjectList);
        View vEmpty = view.findViewById(R.id.vEmpty);
        popWindow.setContentView(view);
        popWindow.setBackgroundDrawable(new ColorDrawable(0));
        popWindow.setOutsideTouchable(false);
        popWindow.setFocusable(true);
        // Dropped below tvTitle with a 10dp vertical offset, converted to pixels for the device.
        popWindow.showAsDropDown(tvTitle, 0, UnitTransformUtils.dp2px(getContext(), 10));
        vEmpty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindow.dismiss();
            }
        });

        rvIndustryList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        // The adapter is given the industryList instance, so the selection flags changed here are
        // the ones switchSolved later reads.
        industryAdapter = new MyExaminationIndustryAdapter(R.layout.item_my_examination_type, industryList);
        rvIndustryList.setAdapter(industryAdapter);
        industryAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Clearing every flag first keeps exactly one industry selected.
                for (IndustryEntity entity : industryAdapter.getData()) {
                    entity.setSelect(false);
                }
                industryAdapter.getItem(position).setSelect(true);
                industryAdapter.notifyDataSetChanged();
                // The popup stays open after an industry is picked, so a subject can be chosen
                // next. The collection tab is not reloaded.
                industryId = industryAdapter.getItem(position).getId();
                industryList = industryAdapter.getData();
                tvTitle.setText(industryAdapter.getItem(position).getName());
                // The new industry's subjects are loaded, and its lists from page 1 without a
                // subject, so a later page never lands on the old industry's list.
                getSubjectData();
                subjectId = "";
                page = 1;
                getSolvedData();
                getUnsolvedData();
            }
        });

        rvSubjectList.setLayoutManager(new GridLayoutManager(getContext(), 2));
        subjectAdapter = new ExaminationHomeSubjectAdapter(getContext(), R.layout.item_examination_home_industry, subjectList);
        rvSubjectList.setAdapter(subjectAdapter);
        subjectAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping the selected subject clears the subject filter and restores the selected
                // industry's name as the title. Tapping another subject makes it the only selected
                // one and shows its name.
                if (subjectAdapter.getItem(position).isSelect()) {
                    for (SubjectEntity.RowsBean bean : subjectAdapter.getData()) {
                        bean.setSelect(false);
                    }
                    for (IndustryEntity entity : industryList) {
                        if (entity.isSelect()) {
                            tvTitle.setText(entity.getName());
                            break;
                        }
                    }
                    subjectId = "";
                } else {
                    for (SubjectEntity.RowsBean bean : subjectAdapter.getData()) {
                        bean.setSelect(false);
                    }
                    subjectAdapter.getData().get(position).setSelect(true);
                    subjectId = subjectAdapter.getData().get(position).getId();
                    tvTitle.setText(subjectAdapter.getData().get(position).getName());
                }
                // Keeps subjectList pointing at the adapter's data, so a later tab switch finds
                // the selected subject for the title.
                subjectList = subjectAdapter.getData();
                // Solved and unsolved are both reloaded from page 1, whichever tab is showing; the
                // collection tab has no industry or subject filter.
                page = 1;
                getSolvedData();
                getUnsolvedData();
                popWindow.dismiss();
            }
        });

        // The first opening fetches subjects, and the response fills subjectAdapter through
        // setNewData. Later openings reuse subjectList with its selection.
        if (subjectList == null) {
            getSubjectData();
        }
    }

    /**
     * Highlights the solved tab, swaps its adapter in, resets page and loads page 1. The title
     * then shows the selected subject, or else the selected industry.
     */
    private void switchSolved() {
        tvSolved.setTextColor(Color.parseColor("#F8C700"));
        vSolved.setVisibility(View.VISIBLE);
        tvUnsolved.setTextColor(Color.parseColor("#888888"));
        vUnsolved.setVisibility(View.GONE);
        tvCollection.setTextColor(Color.parseColor("#888888"));
        vCollection.setVisibility(View.GONE);
        rvList.setAdapter(solvedAdapter);
        // The empty layout appears when page 1 returns no rows and setNewData(null) clears the
        // list.
        solvedAdapter.setEmptyView(R.layout.layout_empty);
        page = 1;
        getSolvedData();

        if (subjectList != null && subjectList.size() > 0) {
            for (SubjectEntity.RowsBean bean : subjectList) {
                if (bean.isSelect()) {
                    tvTitle.setText(bean.getName());
                    return;
                }
            }
        }
        // No selected subject: fall back to the selected industry's name
        if (industryList != null && industryList.size() > 0) {
            for (IndustryEntity entity : industryList) {
                if (entity.isSelect()) {
                    tvTitle.setText(entity.getName());
                    return;
                }
            }
        }
    }

    /**
     * Same sequence as switchSolved, but for the unsolved adapter and its request.
     */
    private void switchUnsolved() {
        tvSolved.setTextColor(Color.parseColor("#888888"));
        vSolved.setVisibility(View.GONE);
        tvUnsolved.setTextColor(Color.parseColor("#F8C700"));
        vUnsolved.setVisibility(View.VISIBLE);
        tvCollection.setTextColor(Color.parseColor("#888888"));
        vCollection.setVisibility(View.GONE);
        rvList.setAdapter(unsolvedAdapter);
        unsolvedAdapter.setEmptyView(R.layout.layout_empty);
        page = 1;
        getUnsolvedData();

        if (subjectList != null && subjectList.size() > 0) {
            for (SubjectEntity.RowsBean bean : subjectList) {
                if (bean.isSelect()) {
                    tvTitle.setText(bean.getName());
                    return;
                }
            }
        }
        // No selected subject: fall back to the selected industry's name
        if (industryList != null && industryList.size() > 0) {
            for (IndustryEntity entity : industryList) {
                if (entity.isSelect()) {
                    tvTitle.setText(entity.getName());
                    return;
                }
            }
        }
    }

    private void switchCollection() {
        tvSolved.setTextColor(Color.parseColor("#888888"));
        vSolved.setVisibility(View.GONE);
        tvUnsolved.setTextColor(Color.parseColor("#888888"));
        vUnsolved.setVisibility(View.GONE);
        tvCollection.setTextColor(Color.parseColor("#F8C700"));
        vCollection.setVisibility(View.VISIBLE);
        rvList.setAdapter(collectionAdapter);
        collectionAdapter.setEmptyView(R.layout.layout_empty);
        page = 1;
        getCollectionData();
        // A fixed title is used because collected questions are not filtered by industry or
        // subject.
        tvTitle.setText("问答中心");
    }

    private void getSubjectData() {
        // The response clears subjectId again, so the new subjects start with none chosen.
        // subjectAdapter is null until the popup has opened once, and then only subjectList is
        // stored.
        HttpUtils.getSubjectData(industryId, this, new IrregularDefaultObserver<SubjectEntity>(this) {
            @Override
            public void onRequestResultSuccess(SubjectEntity data) {
                subjectList = data.getRows();
                subjectId = "";
                if (subjectAdapter != null) {
                    subjectAdapter.setNewData(subjectList);
                }
            }

            @Override
            public void onRequestResultFail(SubjectEntity data) {

            }
        });
    }

    private void getSolvedData() {
        // Solved sends "1" where unsolved sends "0", with a page size of "10"; the less-than-10
        // check below depends on that size.
        HttpUtils.getQuestionAndAnswerData(industryId, subjectId, "1", page + "", "10", "", this, new IrregularDefaultObserver<QuestionAndAnswerEntity>() {
            @Override
            public void onRequestResultSuccess(QuestionAndAnswerEntity data) {
                if (data != null && data.getRows() != null && data.getRows().size() > 0) {
                    // With 23 matching questions, page 1 sets 10 rows, page 2 appends 10, and page
                    // 3 appends 3 and ends load-more.
                    if (page == 1) {
                        solvedAdapter.setNewData(data.getRows());
                    } else {
                        solvedAdapter.addData(data.getRows());
                    }
                    if (data.getRows().size() < 10) {
                        solvedAdapter.loadMoreEnd();
                    } else {
                        solvedAdapter.loadMoreComplete();
                    }
                } else {
                    // An empty or missing row list ends load-more. On page 1 it also clears the
                    // old rows, so the empty view shows.
                    solvedAdapter.loadMoreEnd();
                    if (page == 1) {
                        solvedAdapter.setNewData(null);
                    }
                }
            }

            @Override
            public void onRequestResultFail(QuestionAndAnswerEntity data) {
                // Page steps back and loadMoreFail leaves the footer in its failed state, so the
                // user can trigger the same page again.
                page--;
                solvedAdapter.loadMoreFail();
            }

            // Exceptions take the same rollback path as a failed result, after the base class has
            // handled them.
            @Override
            public void onException(ExceptionReason reason) {
                super.onException(reason);
                onRequestResultFail(null);
            }
        });
    }

    private void getUnsolvedData() {
        HttpUtils.getQuestionAndAnswerData(industryId, subjectId, "0", page + "", "10", "", this, new IrregularDefaultObserver<QuestionAndAnswerEntity>() {
            @Override
            public void onRequestResultSuccess(QuestionAndAnswerEntity data) {
                if (data != null && data.getRows() != null && data.getRows().size() > 0) {
                    if (page == 1) {
                        unsolvedAdapter.setNewData(data.getRows());
                    } else {
                        unsolvedAdapter.addData(data.getRows());
                    }
                    if (data.getRows().size() < 10) {
                        unsolvedAdapter.loadMoreEnd();
                    } else {
                        unsolvedAdapter.loadMoreComplete();
                    }
                } else {
                    unsolvedAdapter.loadMoreEnd();
                    if (page == 1) {
                        unsolvedAdapter.setNewData(null);
                    }
                }
            }

            @Override
            public void onRequestResultFail(QuestionAndAnswerEntity data) {
                // A failure on page 1 leaves page at 0. The next load-more brings it back to 1,
                // which the success handler treats as a fresh list.
                page--;
                unsolvedAdapter.loadMoreFail();
            }

            @Override
            public void onException(ExceptionReason reason) {
                super.onException(reason);
                onRequestResultFail(null);
            }
        });
    }

    private void getCollectionData() {
        // Only the page number is sent, so this list ignores industryId and subjectId.
        HttpUtils.getQuestionAndAnswerCollectionData(page + "", this, new IrregularDefaultObserver<QuestionAndAnswerCollectionEntity>(this) {
            @Override
            public void onRequestResultSuccess(QuestionAndAnswerCollectionEntity data) {
                if (data != null && data.getRows() != null && data.getRows().size() > 0) {
                    // The count is taken before null questions are dropped, so dropped rows do not
                    // make a full page look like the last one.
                    int received = data.getRows().size();
                    // Collected rows whose question is null are dropped on every page. They cannot
                    // be shown or opened and cannot be matched to a content request.
                    Iterator<QuestionAndAnswerCollectionEntity.RowsBean> iterator = data.getRows().iterator();
                    while (iterator.hasNext()) {
                        QuestionAndAnswerCollectionEntity.RowsBean bean = iterator.next();
                        if (bean.getPutquestionsEntity() == null) {
                            iterator.remove();
                        }
                    }
                    // Page 1 rows are not set here: getCollectionItemAnswer shows them only once
                    // their answers have arrived. Later pages are appended at once. In both cases
                    // the load-more state below is set straight away.
                    if (page == 1) {
                        if (data.getRows().size() > 0) {
                            getCollectionItemAnswer(data.getRows());
                        } else {
                            collectionAdapter.loadMoreEnd();
                            collectionAdapter.setNewData(null);
                        }
                    } else {
                        collectionAdapter.addData(data.getRows());
                    }
                    // Fewer than 10 rows received is taken as the last page. A full page leaves
                    // load-more enabled for the next one.
                    if (received < 10) {
                        collectionAdapter.loadMoreEnd();
                    } else {
                        collectionAdapter.loadMoreComplete();
                    }
                } else {
                    collectionAdapter.loadMoreEnd();
                    if (page == 1) {
                        collectionAdapter.setNewData(null);
                    }
                }
            }

            @Override
            public void onRequestResultFail(QuestionAndAnswerCollectionEntity data) {
                page--;
                collectionAdapter.loadMoreFail();
            }

            @Override
            public void onException(ExceptionReason reason) {
                super.onException(reason);
                onRequestResultFail(null);
            }
        });
    }

    private void getCollectionItemAnswer(final List<QuestionAndAnswerCollectionEntity.RowsBean> entityList) {
        // The wait dialog covers the parallel content requests until onComplete dismisses it.
        DialogUtils.showWaitDialog(this, true, false);
        // mergeArrayDelayError lets the other requests keep running when one fails, and reports
        // the error only at the end. The requests run on the io scheduler, and the results are
        // delivered on the main thread so adapter and row updates stay on the UI thread.
        // Leaving the screen cancels them.
        Observable.mergeArrayDelayError(getAllObservable(entityList)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY)).subscribe(new Observer<QuestionAndAnswerContentEntity>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(QuestionAndAnswerContentEntity entity) {
                // Each reply is matched to its row by question id. Rows without a question were
                // removed in getCollectionData, so getPutquestionsEntity is not null here.
                for (QuestionAndAnswerCollectionEntity.RowsBean bean : entityList) {
                    if (bean.getPutquestionsEntity().getId().equals(entity.getId())) {
                        // Only the first answer's text, author image and nickname are copied, plus
                        // the total count as a string, so 3 answers give "3". A matched question
                        // with no answers leaves its row unchanged.
                        if (entity.getAnswerEntity() != null && entity.getAnswerEntity().size() > 0) {
                            QuestionAndAnswerContentEntity.AnswerEntityBean firstAnswer = entity.getAnswerEntity().get(0);
                            bean.getPutquestionsEntity().setAnswerContent(firstAnswer.getContent());
                            bean.getPutquestionsEntity().setAnswerImage(firstAnswer.getStudentEntity().getImg());
                            bean.getPutquestionsEntity().setAnswerName(firstAnswer.getStudentEntity().getNickname());
                            bean.getPutquestionsEntity().setAnswerSize(entity.getAnswerEntity().size() + "");
                            return;
                        }
                        break;
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // A failed request only leaves its row without the answer preview.
                Log.e("测试", String.valueOf(e.getMessage()));
                // With mergeArrayDelayError, onError takes the place of onComplete at the end of
                // the stream. Calling onComplete here still publishes the rows once and closes the
                // dialog.
                onComplete();
            }

            @Override
            public void onComplete() {
                // page is read at completion, so the list is replaced only while page is still 1.
                if (page == 1) {
                    collectionAdapter.setNewData(entityList);
                } else {
                    collectionAdapter.addData(entityList);
                }
                DialogUtils.dismissWaitDialog();
            }
        });
    }

    /**
     * Builds one content request per row that has a question, in row order. An empty list gives a
     * zero-length array.
     */
    private Observable<QuestionAndAnswerContentEntity>[] getAllObservable(List<QuestionAndAnswerCollectionEntity.RowsBean> entityList) {
        List<Observable<QuestionAndAnswerContentEntity>> list = new ArrayList<>();
        for (QuestionAndAnswerCollectionEntity.RowsBean entity : entityList) {
            if (entity.getPutquestionsEntity() != null) {
                list.add(HttpUtils.getQuestionAndAnswerContent(entity.getPutquestionsEntity().getId()));
            }
        }
        // The requests are copied into a raw Observable array because Java cannot create a generic
        // array, and mergeArrayDelayError takes an array.
        Observable[] observables = new Observable[list.size()];
        for (int i = 0; i < list.size(); i++) {
            observables[i] = list.get(i);
        }
        return observables;
    }

    /**
     * Only delegates to the base class.
     */
    @Override
    protected void onStop() {
        super.onStop();
    }
}
