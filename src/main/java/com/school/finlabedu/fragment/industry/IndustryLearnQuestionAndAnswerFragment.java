/*
 * Shows a paged list of one industry's questions, ten per page, with load-more and tap-to-open.
 * initView builds the list, takes the starting industry from the shared IndustryDataManager filter
 * position, and loads page 1. setIndustryId switches industry and reloads from page 1, and the
 * load-more listener raises page and loads again. All three paths call getData, whose callback
 * either replaces the rows (page 1) or appends them, then ends or releases load-more. industryId
 * and page are shared by all these paths, so both must be set before getData runs.
 */
package com.school.finlabedu.fragment.industry;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.school.finlabedu.R;
import com.school.finlabedu.activity.QuestionsContentActivity;
import com.school.finlabedu.adapter.QuestionAndAnswerHomeAdapter;
import com.school.finlabedu.base.BaseFragment;
import com.school.finlabedu.entity.QuestionAndAnswerEntity;
import com.school.finlabedu.request.HttpUtils;
import com.school.finlabedu.request.IrregularDefaultObserver;
import com.school.finlabedu.utils.MyAppUtils;
import com.school.finlabedu.utils.data.IndustryDataManager;

/**
 * ClassName:IndustryLearnQuestionAndAnswerFragment
 * Description:行业学习-问答公开课（该行业已解决的问题）
 */
public class IndustryLearnQuestionAndAnswerFragment extends BaseFragment {

    // 问答适配器
    private QuestionAndAnswerHomeAdapter homeAdapter;
    // 行业id
    private String industryId;
    // 页码
    private int page;

    @Override
    public int getLayoutID() {
        return R.layout.fragment_industry_learn_question_and_answer;
    }

    @Override
    public void initView() {
        // Relies on getView() being non-null, that is, on initView running after the fragment's
        // view exists.
        RecyclerView rvList = getView().findViewById(R.id.rvList);
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        // Starts with no data; the empty layout set just below shows until rows arrive.
        homeAdapter = new QuestionAndAnswerHomeAdapter(R.layout.item_question_and_answer_home, null);
        rvList.setAdapter(homeAdapter);
        homeAdapter.setEmptyView(R.layout.layout_empty);
        homeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The detail page opens only when MyAppUtils.isLogined returns true; otherwise
                // nothing is started here.
                if (MyAppUtils.isLogined(getContext(), getFragmentManager())) {
                    Intent intent = new Intent(getContext(), QuestionsContentActivity.class);
                    intent.putExtra("QuestionsID", homeAdapter.getItem(position).getId());
                    startActivity(intent);
                }
            }
        });
        // 加载更多
        homeAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // page is raised before the request, and the fail callback lowers it again, so a
                // retry asks for the same page. Example: a request for page 2 fails, page goes
                // back to 1, and the next load-more asks for 2 again.
                page++;
                getData();
            }
        }, rvList);

        // 默认选中行业
        int position = IndustryDataManager.getInstance().getFilterPosition();
        industryId = IndustryDataManager.getInstance().getFilterEntityList().get(position).getId();
        // Starting at 1 makes the first callback replace the rows instead of appending them.
        page = 1;
        getData();
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    /** 设置行业id并刷新问答列表 */
    public void setIndustryId(String industryId) {
        this.industryId = industryId;
        // Resetting to 1 makes the callback replace the old industry's rows rather than append to
        // them.
        page = 1;
        getData();
    }

    /** 获取该行业已解决的问题，每页10条 */
    private void getData() {
        // Page number and page size are sent as strings. The size "10" here must match the 10 used
        // below to detect the last page.
        HttpUtils.getQuestionAndAnswerData(industryId, "", "1", page + "", "10", "", this, new IrregularDefaultObserver<QuestionAndAnswerEntity>() {
            @Override
            public void onRequestResultSuccess(QuestionAndAnswerEntity data) {
                // getRows() never returns null, so in practice the size check decides which branch
                // runs.
                if (data != null && data.getRows() != null && data.getRows().size() > 0) {
                    if (page == 1) {
                        homeAdapter.setNewData(data.getRows());
                    } else {
                        homeAdapter.addData(data.getRows());
                    }
                    // A short page means there is no more data. For example, 7 rows ends
                    // load-more. Exactly 10 keeps it open, and if the next page then comes back
                    // empty, the else branch ends it.
                    if (data.getRows().size() < 10) {
                        homeAdapter.loadMoreEnd();
                    } else {
                        homeAdapter.loadMoreComplete();
                    }
                } else {
                    // Empty result: end load-more, and on page 1 also clear the old rows so the
                    // empty view shows.
                    homeAdapter.loadMoreEnd();
                    if (page == 1) {
                        homeAdapter.setNewData(null);
                    }
                }
            }

            @Override
            public void onRequestResultFail(QuestionAndAnswerEntity data) {
                // Undoes the increment; on page 1 this drops page to 0, and the next load-more
                // raises it back to 1.
                page--;
                homeAdapter.loadMoreFail();
            }

            @Override
            public void onException(ExceptionReason reason) {
                super.onException(reason);
                // Exceptions go down the fail path with null data, which that path does not read.
                onRequestResultFail(null);
            }
        });
    }
}
