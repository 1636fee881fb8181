/*
 * Shows the current user's questions in three tabs (unanswered, replied and collected) that share
 * one RecyclerView and one page counter. A tab switch restyles the labels, puts that tab's adapter
 * on the list, resets page to 1 and fetches the first page. Scrolling to the end raises page and
 * fetches the next one, and coming back to the screen reloads page 1 of whichever adapter is
 * showing. Each response handler first checks that rvList still holds its adapter, so a reply for
 * a tab the user has left changes neither page nor any rows. First-page collection rows get a
 * second round of per-question requests that fill in answer fields before the rows appear.
 */
package com.school.finlabedu.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.school.finlabedu.R;
import com.school.finlabedu.adapter.MyQuestionAndAnswerCollectionAdapter;
import com.school.finlabedu.adapter.MyQuestionAndAnswerRepliedAdapter;
import com.school.finlabedu.adapter.MyQuestionAndAnswerUnansweredAdapter;
import com.school.finlabedu.base.BaseActivity;
import com.school.finlabedu.entity.QuestionAndAnswerCollectionEntity;
import com.school.finlabedu.entity.QuestionAndAnswerContentEntity;
import com.school.finlabedu.entity.QuestionAndAnswerEntity;
import com.school.finlabedu.request.HttpUtils;
import com.school.finlabedu.request.IrregularDefaultObserver;
import com.school.finlabedu.utils.DialogUtils;
import com.school.finlabedu.utils.MyAppUtils;
import com.school.finlabedu.utils.StatusBarUtils;
import com.school.finlabedu.utils.data.UserDataManager;
import com.school.finlabedu.view.CommonToolbar;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 问答页面
 */
public class MyQuestionAndAnswerActivity extends BaseActivity {

    /**
     * Each tab is a label plus an indicator view; every swicth method makes exactly one indicator
     * visible and enlarges only its label.
     */
    @BindView(R.id.tvUnanswered)
    TextView tvUnanswered;
    @BindView(R.id.vUnanswered)
    View vUnanswered;
    @BindView(R.id.tvReplied)
    TextView tvReplied;
    @BindView(R.id.vReplied)
    View vReplied;
    @BindView(R.id.tvCollection)
    TextView tvCollection;
    @BindView(R.id.vCollection)
    View vCollection;
    @BindView(R.id.rvList)
    RecyclerView rvList;

    /**
     * All three adapters are built once in initAdapter and kept for the screen's life. Switching
     * tabs only changes which one rvList holds, so rvList.getAdapter() also records the current
     * tab for onRestart and for the response handlers.
     */
    private MyQuestionAndAnswerRepliedAdapter repliedAdapter;
    private MyQuestionAndAnswerUnansweredAdapter unansweredAdapter;
    private MyQuestionAndAnswerCollectionAdapter collectionAdapter;
    /**
     * One-based page number shared by all three tabs, meaningful only for the tab on rvList. Each
     * tab switch and each onRestart sets it back to 1, load-more raises it, and a failed request
     * lowers it again.
     */
    private int page;

    /**
     * 每次跳转回来后重新请求数据
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        // The adapter on rvList picks the tab, so only that tab reloads from page 1. The other
        // tabs keep their old rows, but switching to one of them reloads it from page 1 anyway.
        if (rvList.getAdapter() instanceof MyQuestionAndAnswerRepliedAdapter) {
            page = 1;
            getRepliedData();
        } else if (rvList.getAdapter() instanceof MyQuestionAndAnswerUnansweredAdapter) {
            page = 1;
            getUnansweredData();
        } else if (rvList.getAdapter() instanceof MyQuestionAndAnswerCollectionAdapter) {
            page = 1;
            getCollectionData();
        }
    }

    /**
     * A tap on the tab already shown still runs the full switch, so it also refetches page 1.
     */
    @OnClick({R.id.tvUnanswered, R.id.tvReplied, R.id.tvCollection})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvUnanswered:
                swicthUnanswered();
                break;
            case R.id.tvReplied:
                swicthReplied();
                break;
            case R.id.tvCollection:
                swicthCollection();
                break;
        }
    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_my_question_and_answer;
    }

    @Override
    public void initView() {
        initToolbar();
        StatusBarUtils.setStatusBarTextColorDark(MyQuestionAndAnswerActivity.this);
        initAdapter();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The unanswered tab is the one shown first, with its first page requested right away.
        swicthUnanswered();
    }

    private void initToolbar() {
        new CommonToolbar(MyQuestionAndAnswerActivity.this)
                .setTitleText("问答").setTitleBold()
                .setLeftPicture(R.drawable.icon_toolbar_return)
                .setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void initAdapter() {
        // The adapters start with null data, and their rows arrive only through the request
        // methods below.
        rvList.setLayoutManager(new LinearLayoutManager(MyQuestionAndAnswerActivity.this));
        repliedAdapter = new MyQuestionAndAnswerRepliedAdapter(MyQuestionAndAnswerActivity.this, R.layout.item_my_question_and_answer_replied, null);
        unansweredAdapter = new MyQuestionAndAnswerUnansweredAdapter(R.layout.item_my_question_and_answer_unanswered, null);
        collectionAdapter = new MyQuestionAndAnswerCollectionAdapter(MyQuestionAndAnswerActivity.this, R.layout.item_my_question_and_answer_collection, null);
        /*
        已回答加载更多监听
         */
        BaseQuickAdapter.RequestLoadMoreListener repliedLoadMoreListener = new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Page is raised before the request is sent, so the handler sees a number above 1
                // and appends instead of replacing.
                page++;
                getRepliedData();
            }
        };
        // The load-more listener is bound to rvList. Each request handler must then answer with
        // loadMoreComplete, loadMoreEnd or loadMoreFail to close the pending load.
        repliedAdapter.setOnLoadMoreListener(repliedLoadMoreListener, rvList);
        repliedAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The detail screen opens only when isLogined returns true, and the question id
                // travels under the key QuestionsID.
                if (MyAppUtils.isLogined(getContext(), getSupportFragmentManager())) {
                    Intent intent = new Intent(getContext(), QuestionsContentActivity.class);
                    intent.putExtra("QuestionsID", repliedAdapter.getItem(position).getId());
                    startActivity(intent);
                }
            }
        });
        /*
        未回答加载更多监听
         */
        BaseQuickAdapter.RequestLoadMoreListener unansweredLoadMoreListener = new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                page++;
                getUnansweredData();
            }
        };
        unansweredAdapter.setOnLoadMoreListener(unansweredLoadMoreListener, rvList);
        unansweredAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (MyAppUtils.isLogined(getContext(), getSupportFragmentManager())) {
                    Intent intent = new Intent(getContext(), QuestionsContentActivity.class);
                    intent.putExtra("QuestionsID", unansweredAdapter.getItem(position).getId());
                    startActivity(intent);
                }
            }
        });
        /*
        我的收藏加载更多监听
         */
        BaseQuickAdapter.RequestLoadMoreListener collectionLoadMoreListener = new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                page++;
                getCollectionData();
            }
        };
        collectionAdapter.setOnLoadMoreListener(collectionLoadMoreListener, rvList);
        collectionAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (MyAppUtils.isLogined(getContext(), getSupportFragmentManager())) {
                    Intent intent = new Intent(getContext(), QuestionsContentActivity.class);
                    // Collection rows hold the question one level down, so the id comes from
                    // getPutquestionsEntity. Rows with a null question were removed when the page
                    // was loaded.
                    intent.putExtra("QuestionsID", collectionAdapter.getItem(position).getPutquestionsEntity().getId());
                    startActivity(intent);
                }
            }
        });
    }

    private void swicthUnanswered() {
        // The selected tab gets the highlight colour at 16sp, and the other two are grey at 14sp;
        // the two other swicth methods follow the same pattern.
        tvUnanswered.setTextColor(Color.parseColor("#F8C700"));
        tvUnanswered.setTextSize(16);
        tvReplied.setTextColor(Color.parseColor("#888888"));
        tvReplied.setTextSize(14);
        tvCollection.setTextColor(Color.parseColor("#888888"));
        tvCollection.setTextSize(14);
        vUnanswered.setVisibility(View.VISIBLE);
        vReplied.setVisibility(View.GONE);
        vCollection.setVisibility(View.GONE);
        rvList.setAdapter(unansweredAdapter);
        unansweredAdapter.setEmptyView(R.layout.layout_empty);
        // Page is reset before the request, so the reply is handled as a first page and replaces
        // the rows instead of appending to them.
        page = 1;
        getUnansweredData();
    }

    private void swicthReplied() {
        tvUnanswered.setTextColor(Color.parseColor("#888888"));
        tvUnanswered.setTextSize(14);
        tvReplied.setTextColor(Color.parseColor("#F8C700"));
        tvReplied.setTextSize(16);
        tvCollection.setTextColor(Color.parseColor("#888888"));
        tvCollection.setTextSize(14);
        vUnanswered.setVisibility(View.GONE);
        vReplied.setVisibility(View.VISIBLE);
        vCollection.setVisibility(View.GONE);
        rvList.setAdapter(repliedAdapter);
        repliedAdapter.setEmptyView(R.layout.layout_empty);
        page = 1;
        getRepliedData();
    }

    private void swicthCollection() {
        tvUnanswered.setTextColor(Color.parseColor("#888888"));
        tvUnanswered.setTextSize(14);
        tvReplied.setTextColor(Color.parseColor("#888888"));
        tvReplied.setTextSize(14);
        tvCollection.setTextColor(Color.parseColor("#F8C700"));
        tvCollection.setTextSize(16);
        vUnanswered.setVisibility(View.GONE);
        vReplied.setVisibility(View.GONE);
        vCollection.setVisibility(View.VISIBLE);
        rvList.setAdapter(collectionAdapter);
        collectionAdapter.setEmptyView(R.layout.layout_empty);
        page = 1;
        getCollectionData();
    }

    /**
     * 获取已回答数据
     */
    private void getRepliedData() {
        // The arguments are two empty strings, status "1", the page as text, a page size of "10"
        // and the user id. The handler compares against the same 10: a full page keeps load-more
        // open, and fewer rows end it.
        HttpUtils.getQuestionAndAnswerData("", "", "1", page + "", "10", UserDataManager.getInstance().getUserId(), this, new IrregularDefaultObserver<QuestionAndAnswerEntity>(this) {
            @Override
            public void onRequestResultSuccess(QuestionAndAnswerEntity dataEntity) {
                // A late reply for a tab the user has left is dropped; that tab reloads page 1 when
                // the user comes back to it.
                if (rvList.getAdapter() != repliedAdapter) {
                    return;
                }
                // A null entity, null rows or zero rows all count as no more data. For example,
                // page 3 with 10 rows appends them and stays open; page 4 with 4 rows appends them
                // and ends load-more; page 1 with none clears the list.
                if (dataEntity != null && dataEntity.getRows() != null && dataEntity.getRows().size() > 0) {
                    if (page == 1) {
                        repliedAdapter.setNewData(dataEntity.getRows());
                    } else {
                        repliedAdapter.addData(dataEntity.getRows());
                    }
                    if (dataEntity.getRows().size() < 10) {
                        repliedAdapter.loadMoreEnd();
                    } else {
                        repliedAdapter.loadMoreComplete();
                    }
                } else {
                    repliedAdapter.loadMoreEnd();
                    if (page == 1) {
                        // Clearing the rows on an empty first page lets the empty view set at the
                        // tab switch take over.
                        repliedAdapter.setNewData(null);
                    }
                }
            }

            @Override
            public void onRequestResultFail(QuestionAndAnswerEntity dataEntity) {
                if (rvList.getAdapter() != repliedAdapter) {
                    return;
                }
                // A failed request keeps the rows already shown and marks load-more as failed.
                // Page steps back, so the retry asks for the page that failed.
                page--;
                repliedAdapter.loadMoreFail();
            }

            @Override
            public void onException(ExceptionReason reason) {
                // The base class handles the exception first, and then the request is treated as a
                // failed result.
                super.onException(reason);
                onRequestResultFail(null);
            }
        });
    }

    /**
     * 获取未回答数据
     */
    private void getUnansweredData() {
        // Follows getRepliedData step for step, except that it sends status "0" and fills
        // unansweredAdapter.
        HttpUtils.getQuestionAndAnswerData("", "", "0", page + "", "10", UserDataManager.getInstance().getUserId(), this, new IrregularDefaultObserver<QuestionAndAnswerEntity>(this) {
            @Override
            public void onRequestResultSuccess(QuestionAndAnswerEntity dataEntity) {
                if (rvList.getAdapter() != unansweredAdapter) {
                    return;
                }
                if (dataEntity != null && dataEntity.getRows() != null && dataEntity.getRows().size() > 0) {
                    if (page == 1) {
                        unansweredAdapter.setNewData(dataEntity.getRows());
                    } else {
                        unansweredAdapter.addData(dataEntity.getRows());
                    }
                    // As in the replied tab, a page of fewer than 10 rows is taken as the last
                    // one.
                    if (dataEntity.getRows().size() < 10) {
                        unansweredAdapter.loadMoreEnd();
                    } else {
                        unansweredAdapter.loadMoreComplete();
                    }
                } else {
                    unansweredAdapter.loadMoreEnd();
                    if (page == 1) {
                        unansweredAdapter.setNewData(null);
                    }
                }
            }

            @Override
            public void onRequestResultFail(QuestionAndAnswerEntity dataEntity) {
                if (rvList.getAdapter() != unansweredAdapter) {
                    return;
                }
                page--;
                unansweredAdapter.loadMoreFail();
            }

            @Override
            public void onException(ExceptionReason reason) {
                super.onException(reason);
                onRequestResultFail(null);
            }
        });
    }

    /**
     * 获取我的收藏数据
     */
    private void getCollectionData() {
        // Only the page number is sent and no page size, yet the handler below still treats fewer
        // than 10 received rows as the last page.
        HttpUtils.getQuestionAndAnswerCollectionData(page + "", this, new IrregularDefaultObserver<QuestionAndAnswerCollectionEntity>(this) {
            @Override
            public void onRequestResultSuccess(QuestionAndAnswerCollectionEntity dataEntity) {
                if (rvList.getAdapter() != collectionAdapter) {
                    return;
                }
                if (dataEntity != null && dataEntity.getRows() != null && dataEntity.getRows().size() > 0) {
                    // Whether more pages follow is judged by the rows received, before any are
                    // dropped below.
                    int received = dataEntity.getRows().size();
                    // Rows whose question is null are dropped on every page, because
                    // getCollectionItemAnswer, the adapter and item clicks all read
                    // getPutquestionsEntity without a null check.
                    Iterator<QuestionAndAnswerCollectionEntity.RowsBean> iterator = dataEntity.getRows().iterator();
                    while (iterator.hasNext()) {
                        QuestionAndAnswerCollectionEntity.RowsBean rowsBean = iterator.next();
                        if (rowsBean.getPutquestionsEntity() == null) {
                            iterator.remove();
                        }
                    }
                    // The filtered first page is not shown here: getCollectionItemAnswer shows it
                    // once the answer requests finish. If filtering left no rows, the list is
                    // cleared and load-more ends instead.
                    if (page == 1) {
                        if (dataEntity.getRows() != null && dataEntity.getRows().size() > 0) {
                            getCollectionItemAnswer(dataEntity.getRows());
                        } else {
                            collectionAdapter.loadMoreEnd();
                            collectionAdapter.setNewData(null);
                        }
                    } else {
                        // Later pages are appended without the answer lookup, so those rows carry
                        // no answer fields.
                        collectionAdapter.addData(dataEntity.getRows());
                    }
                    // For example, a page of 10 rows with 2 of them lacking a question shows 8
                    // rows, but load-more stays open because received is 10.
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
            public void onRequestResultFail(QuestionAndAnswerCollectionEntity dataEntity) {
                if (rvList.getAdapter() != collectionAdapter) {
                    return;
                }
                // Together with loadMoreFail, this makes the next load-more request ask for the
                // same page again.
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

    //-------------------------------------获取收藏回答start------------------------------------
    /**
     * 由于收藏列表没有回答数据，所以网络请求对应的回答数据，再填充回答
     */
    private void getCollectionItemAnswer(final List<QuestionAndAnswerCollectionEntity.RowsBean> entityList) {
        // One content request is made per collected question and merged. mergeArrayDelayError
        // holds back any error until the others finish. Leaving the screen cancels them.
        DialogUtils.showWaitDialog(this,true,false);
        // The requests subscribe on the io scheduler and deliver on the main thread, so onNext can
        // write into the rows and onComplete can update the adapter. The wait dialog shown above
        // is dismissed only in onComplete.
        Observable.mergeArrayDelayError(getAllObservable(entityList)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY)).subscribe(new Observer<QuestionAndAnswerContentEntity>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(QuestionAndAnswerContentEntity dataEntity) {
                for (QuestionAndAnswerCollectionEntity.RowsBean rowsBean : entityList) {
                    // Each reply is matched to its row by question id. Only the first answer's
                    // content, author image and nickname are copied, plus the answer count as
                    // text: a question with 3 answers gets "3". If two rows share an id, only the
                    // first is filled, because of the break.
                    if (rowsBean.getPutquestionsEntity().getId().equals(dataEntity.getId())) {
                        if (dataEntity.getAnswerEntity() != null && dataEntity.getAnswerEntity().size() > 0) {
                            QuestionAndAnswerContentEntity.AnswerEntityBean answerEntityBean = dataEntity.getAnswerEntity().get(0);
                            rowsBean.getPutquestionsEntity().setAnswerContent(answerEntityBean.getContent());
                            rowsBean.getPutquestionsEntity().setAnswerImage(answerEntityBean.getStudentEntity().getImg());
                            rowsBean.getPutquestionsEntity().setAnswerName(answerEntityBean.getStudentEntity().getNickname());
                            rowsBean.getPutquestionsEntity().setAnswerSize(dataEntity.getAnswerEntity().size() + "");
                        }
                        break;
                    }
                }
            }

            @Override
            public void onError(Throwable throwable) {
                // A failed request only leaves its row without the answer fields; the rows are
                // shown as onComplete shows them.
                Log.e("测试", String.valueOf(throwable.getMessage()));
                // An error ends the stream without onComplete, so it is called here by hand;
                // without it the rows would never be shown and the wait dialog would stay up.
                onComplete();
            }

            @Override
            public void onComplete() {
                // This runs once every content request has finished, so the list appears at once
                // with the answer fields filled in.
                if (page == 1) {
                    // The rows are placed whether or not their own answer requests succeeded; a
                    // row whose reply had no answers keeps empty answer fields.
                    collectionAdapter.setNewData(entityList);
                } else {
                    collectionAdapter.addData(entityList);
                }
                DialogUtils.dismissWaitDialog();
            }
        });
    }

    /**
     * Builds one content request per row, in list order, and skips rows without a question. The
     * caller has already filtered those out, so normally there is exactly one request per row.
     */
    private Observable<QuestionAndAnswerContentEntity>[] getAllObservable(List<QuestionAndAnswerCollectionEntity.RowsBean> entityList) {
        List<Observable<QuestionAndAnswerContentEntity>> observables = new ArrayList<>();
        for (QuestionAndAnswerCollectionEntity.RowsBean rowsBean : entityList) {
            if (rowsBean.getPutquestionsEntity() != null) {
                observables.add(HttpUtils.getQuestionAndAnswerContent(rowsBean.getPutquestionsEntity().getId()));
            }
        }
        // The list is copied into a raw Observable array because Java cannot create a generic
        // array and mergeArrayDelayError takes an array.
        Observable<QuestionAndAnswerContentEntity>[] arr = new Observable[observables.size()];
        for (int i = 0; i < observables.size(); i++) {
            arr[i] = observables.get(i);
        }
        return arr;
    }
    //-------------------------------------获取收藏回答end------------------------------------
}
