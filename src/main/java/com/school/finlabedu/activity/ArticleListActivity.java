/*
 * Shows the articles of one industry as a paged list and opens the tapped article in WebActivity.
 * initData reads the industry id, sets up the adapter and requests page 1. Each load-more callback
 * increments page and requests again, and the response callback replaces or appends rows depending
 * on whether page is 1. A failed request steps page back so the next attempt asks for the same
 * page.
 */
package com.school.finlabedu.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.school.finlabedu.R;
import com.school.finlabedu.adapter.IndustryHomeArticleAdapter;
import com.school.finlabedu.base.BaseActivity;
import com.school.finlabedu.constant.Constant;
import com.school.finlabedu.entity.ArticleEntity;
import com.school.finlabedu.request.HttpUtils;
import com.school.finlabedu.request.IrregularDefaultObserver;
import com.school.finlabedu.utils.StatusBarUtils;
import com.school.finlabedu.view.CommonToolbar;

/**
 * 行业文章列表
 */
public class ArticleListActivity extends BaseActivity {

    @BindView(R.id.rvList)
    RecyclerView rvList;

    private IndustryHomeArticleAdapter adapter;
    /**
     * 1-based number of the most recently requested page.
     */
    private int page;
    private String industryId;

    @Override
    public int getLayoutID() {
        return R.layout.activity_article_list;
    }

    @Override
    public void initView() {
        initToolbar();
        StatusBarUtils.setStatusBarTextColorDark(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        industryId = getIntent().getStringExtra(Constant.INTENT_INDUSTRY_ID);
        initAdapter();
        // page is reset before the first request because the success callback treats page 1 as a
        // fresh list.
        page = 1;
        getArticleData();
    }

    private void initToolbar() {
        new CommonToolbar(this)
                .setTitleText("文章")
                .setTitleBold()
                .setLeftPicture(R.drawable.icon_toolbar_return)
                .setLeftClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
    }

    private void initAdapter() {
        rvList.setLayoutManager(new LinearLayoutManager(this));
        // Starts with no data; rows arrive through setNewData once the first response comes back.
        adapter = new IndustryHomeArticleAdapter(R.layout.item_industry_home_article, null);
        rvList.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                Intent intent = new Intent(ArticleListActivity.this, WebActivity.class);
                // Both extras come from the tapped row's entity: its HTML URL to load and its
                // title for the web screen.
                intent.putExtra(Constant.INTENT_WEB_URL, adapter.getItem(position).getHtmlurl());
                intent.putExtra(Constant.INTENT_WEB_TITLE, adapter.getItem(position).getTitle());
                startActivity(intent);
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                page++;
                getArticleData();
            }
        }, rvList);
    }

    /**
     * 获取文章（不分类别，每页10条）
     */
    private void getArticleData() {
        // The page size sent here, "10", must match the 10 in the end-of-list check below, or
        // paging stops too early or keeps asking for empty pages.
        HttpUtils.getArticleData(industryId, "", "", page + "", "10", this, new IrregularDefaultObserver<ArticleEntity>(this) {
            @Override
            public void onRequestResultSuccess(ArticleEntity entity) {
                if (page == 1) {
                    adapter.setNewData(entity.getRows());
                } else {
                    adapter.addData(entity.getRows());
                }
                // A short page means there are no more rows. With 10 per page, 7 rows ends
                // loading, while exactly 10 allows another load-more, which may return 0 rows and
                // end then.
                if (entity.getRows().size() < 10) {
                    adapter.loadMoreEnd();
                } else {
                    adapter.loadMoreComplete();
                }
            }

            @Override
            public void onRequestResultFail(ArticleEntity entity) {
                // Undoing the increment lets the retry from loadMoreFail's footer request the same
                // page again; e.g. a failed page 3 leaves page at 2, and the next load-more asks
                // for 3.
                page--;
                adapter.loadMoreFail();
            }

            @Override
            public void onException(ExceptionReason reason) {
                super.onException(reason);
                // Exceptions reuse the failure path; its argument is unused there, so null is
                // passed.
                onRequestResultFail(null);
            }
        });
    }
}
