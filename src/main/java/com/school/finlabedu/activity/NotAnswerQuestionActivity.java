/*
 * Lists one industry's unanswered questions in pages of 10 and opens the tapped question for
 * answering once login is confirmed. initView sets up the list, reads the industry id and loads
 * page 1. Load-more steps page forward, a failure steps it back, and onRestart starts again from
 * page 1 whenever the user returns. Row taps and taps on a row's answer button both go through
 * openQuestion.
 */
package com.school.finlabedu.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.school.finlabedu.R;
import com.school.finlabedu.adapter.QuestionAndAnswerHomeUnsolvedAdapter;
import com.school.finlabedu.base.BaseActivity;
import com.school.finlabedu.entity.QuestionAndAnswerEntity;
import com.school.finlabedu.request.HttpUtils;
import com.school.finlabedu.request.IrregularDefaultObserver;
import com.school.finlabedu.utils.MyAppUtils;
import com.school.finlabedu.utils.StatusBarUtils;
import com.school.finlabedu.view.CommonToolbar;

/**
 * 待回答问题：该行业未解决的问题，点击进入问题详情回答
 */
public class NotAnswerQuestionActivity extends BaseActivity {

    private RecyclerView rvList;
    private QuestionAndAnswerHomeUnsolvedAdapter unsolvedAdapter;

    private String industryId;
    /**
     * 1-based; reset to 1 by initView and onRestart, after which the success callback replaces the
     * list instead of appending.
     */
    private int page;

    /**
     * 回答后返回时重新请求第一页
     */
    @Override
    protected void onRestart() {
        // onRestart runs only when the activity comes back from being stopped, not on first
        // launch, so initView's own request is not repeated.
        super.onRestart();
        page = 1;
        getUnsolvedData();
    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_not_answer_question;
    }

    @Override
    public void initView() {
        new CommonToolbar(this)
                .setTitleText("待回答").setTitleBold()
                .setLeftPicture(R.drawable.icon_toolbar_return)
                .setLeftClickListener(v -> finish());
        StatusBarUtils.setStatusBarTextColorDark(this);
        rvList = findViewById(R.id.rvList);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        unsolvedAdapter = new QuestionAndAnswerHomeUnsolvedAdapter(R.layout.item_question_and_answer_unsolved, null);
        rvList.setAdapter(unsolvedAdapter);
        // Shown when page 1 comes back empty, since the callback then sets null data.
        unsolvedAdapter.setEmptyView(R.layout.layout_empty);
        unsolvedAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                openQuestion(position);
            }
        });
        unsolvedAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the answer button opens the question; other child views in the row do
                // nothing here.
                if (view.getId() == R.id.tvAnswer) {
                    openQuestion(position);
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

        // The caller must put the industry id under "industry_ID"; a missing extra gives null.
        industryId = getIntent().getStringExtra("industry_ID");
        page = 1;
        getUnsolvedData();
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    /**
     * Opens the question only when isLogined returns true, passing its id under "QuestionsID", the
     * same key AnswerQuestionActivity reads.
     */
    private void openQuestion(int position) {
        if (MyAppUtils.isLogined(getContext(), getSupportFragmentManager())) {
            Intent intent = new Intent(getContext(), QuestionsContentActivity.class);
            intent.putExtra("QuestionsID", unsolvedAdapter.getItem(position).getId());
            startActivity(intent);
        }
    }

    /**
     * 获取未解决问题（delFlag 为 "0"），每页10条
     */
    private void getUnsolvedData() {
        HttpUtils.getQuestionAndAnswerData(industryId, "", "0", page + "", "10", "", this, new IrregularDefaultObserver<QuestionAndAnswerEntity>() {
            @Override
            public void onRequestResultSuccess(QuestionAndAnswerEntity data) {
                // Null data, null rows and zero rows are all treated as the end of the list; e.g.
                // page 3 returning 0 rows keeps the two earlier pages and stops load-more.
                if (data != null && data.getRows() != null && data.getRows().size() > 0) {
                    if (page == 1) {
                        unsolvedAdapter.setNewData(data.getRows());
                    } else {
                        unsolvedAdapter.addData(data.getRows());
                    }
                    // With 10 requested per page, fewer than 10 rows means this was the last page.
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
                // Rolling back lets the retry footer request the failed page again.
                page--;
                unsolvedAdapter.loadMoreFail();
            }

            @Override
            public void onException(ExceptionReason reason) {
                super.onException(reason);
                // Exceptions share the rollback; the null argument is never read.
                onRequestResultFail(null);
            }
        });
    }
}
