/*
 * Shows the user's discount cards as a paged list. initView builds the list and requests page 1.
 * Scrolling to the end increments page and requests again, and the callback replaces the list on
 * page 1 or appends otherwise. An empty page 1 clears the list so the empty layout shows, and a
 * failure steps page back for a retry.
 */
package com.school.finlabedu.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.school.finlabedu.R;
import com.school.finlabedu.adapter.CardAdapter;
import com.school.finlabedu.base.BaseActivity;
import com.school.finlabedu.entity.CardEntity;
import com.school.finlabedu.request.HttpUtils;
import com.school.finlabedu.request.IrregularDefaultObserver;
import com.school.finlabedu.utils.StatusBarUtils;
import com.school.finlabedu.view.CommonToolbar;

/**
 * @Function 我的优惠卡
 */
public class CardActivity extends BaseActivity {

    @BindView(R.id.rvList)
    RecyclerView rvList;

    private CardAdapter adapter;
    /**
     * 1-based; changed only by its initializer, load-more and the failure rollback.
     */
    private int page = 1;

    @Override
    public int getLayoutID() {
        return R.layout.activity_card;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void initView() {
        initToolbar();
        StatusBarUtils.setStatusBarTextColorDark(this);
        initAdapter();
        getData();
    }

    private void initToolbar() {
        new CommonToolbar(this).setTitleText("优惠卡").setTitleBold()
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
        adapter = new CardAdapter(R.layout.item_card, null);
        // The empty view appears once the adapter has no rows, which happens when page 1 comes
        // back empty.
        adapter.setEmptyView(R.layout.layout_empty);
        rvList.setAdapter(adapter);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                page++;
                getData();
            }
        }, rvList);
    }

    /**
     * 每页10条，少于10条即为最后一页
     */
    private void getData() {
        // Only the page number is sent; the size check below assumes 10 rows per full page.
        HttpUtils.getCardData(page + "", this, new IrregularDefaultObserver<CardEntity>(this) {
            @Override
            public void onRequestResultSuccess(CardEntity cardEntity) {
                // Non-empty pages are shown and checked for being the last: e.g. 4 rows on page 2
                // are appended and end loading, while 10 rows keep load-more on.
                if (cardEntity.getRows().size() > 0) {
                    if (page == 1)
                        adapter.setNewData(cardEntity.getRows());
                    else
                        adapter.addData(cardEntity.getRows());
                    if (cardEntity.getRows().size() < 10)
                        adapter.loadMoreEnd();
                    else
                        adapter.loadMoreComplete();
                } else {
                    // An empty page ends loading; on page 1, setNewData(null) also drops any rows
                    // and shows the empty view.
                    adapter.loadMoreEnd();
                    if (page == 1)
                        adapter.setNewData(null);
                }
            }

            @Override
            public void onRequestResultFail(CardEntity cardEntity) {
                // Rolling page back makes the retry request the failed page again.
                page--;
                adapter.loadMoreFail();
            }

            @Override
            public void onException(ExceptionReason reason) {
                super.onException(reason);
                // Exceptions take the same rollback path; the null argument is not read there.
                onRequestResultFail(null);
            }
        });
    }
}
