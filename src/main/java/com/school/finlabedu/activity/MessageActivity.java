/*
 * Shows a paged list of messages under two tabs, system messages and study reminders. A tab click,
 * or the first data load, sets the tab flag, restyles the two tab labels and restarts at page 1;
 * scrolling to the end raises the page and asks for the next one. getMessage sends the request for
 * the current tab and page. Its callback either replaces, appends to or ends the list in the
 * adapter, or steps the page back on failure. page and isSystemMessage are shared by the tab
 * switches, the load-more listener and the request callbacks.
 */
package com.school.finlabedu.activity;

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
import com.school.finlabedu.adapter.MessageAdapter;
import com.school.finlabedu.base.BaseActivity;
import com.school.finlabedu.entity.MessageEntity;
import com.school.finlabedu.request.HttpUtils;
import com.school.finlabedu.request.IrregularDefaultObserver;
import com.school.finlabedu.utils.StatusBarUtils;
import com.school.finlabedu.view.CommonToolbar;

/**
 * 消息
 */

public class MessageActivity extends BaseActivity {

    //系统消息下划线
    @BindView(R.id.vSystemMessage)
    View vSystemMessage;
    //系统消息
    @BindView(R.id.tvSystemMessage)
    TextView tvSystemMessage;
    //学习提醒下划线
    @BindView(R.id.vLearnRemind)
    View vLearnRemind;
    //学习提醒
    @BindView(R.id.tvLearnRemind)
    TextView tvLearnRemind;
    @BindView(R.id.rvList)
    RecyclerView rvList;

    /**
     * Created in initAdapter and used by every request callback, so it must exist before
     * getMessage runs.
     */
    private MessageAdapter adapter;
    /**
     * Page being shown or fetched, starting at 1 for each tab. A tab switch resets it, and a
     * failed request steps it back.
     */
    private int page;
    //是否是系统消息
    private boolean isSystemMessage;

    /**
     * Both tab labels share this handler, which picks the tab by view id. Clicking the tab already
     * shown still reloads it from page 1.
     */
    @OnClick({R.id.tvSystemMessage, R.id.tvLearnRemind})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvSystemMessage:
                switchSystemMessage();
                break;
            case R.id.tvLearnRemind:
                switchLearnRemind();
                break;
            default:
                break;
        }
    }

    @Override
    public void initView() {
        initToolbar();
        StatusBarUtils.setStatusBarTextColorDark(this);
        //初始化适配器
        initAdapter();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Opening on the system tab also makes the first request, for page 1.
        switchSystemMessage();
    }

    /**
     * 设置Toolbar
     */
    private void initToolbar() {
        new CommonToolbar(this)
                .setTitleText("消息")
                .setTitleBold()
                .setLeftPicture(R.drawable.icon_toolbar_return)
                .setLeftClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The toolbar's left arrow closes the screen.
                        MessageActivity.this.finish();
                    }
                });
    }

    /**
     * 初始化适配器
     */
    private void initAdapter() {
        rvList.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with no data; rows arrive only through the request callbacks.
        adapter = new MessageAdapter(R.layout.item_message, null);
        rvList.setAdapter(adapter);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page is raised before the request is sent, so a failure has to undo it,
                // which the failure callback does.
                page++;
                getMessage();
            }
        }, rvList);
    }

    /**
     * 切换系统消息
     */
    private void switchSystemMessage() {
        // The active tab gets larger text, the highlight color and a visible underline, while the
        // other is shrunk and greyed and loses its underline. switchLearnRemind mirrors this.
        tvSystemMessage.setTextSize(16F);
        tvSystemMessage.setTextColor(Color.parseColor("#F8C700"));
        vSystemMessage.setVisibility(View.VISIBLE);
        tvLearnRemind.setTextSize(14F);
        tvLearnRemind.setTextColor(Color.parseColor("#888888"));
        vLearnRemind.setVisibility(View.GONE);
        // Resetting the page to 1 makes the reply replace the list rather than append to it.
        page = 1;
        isSystemMessage = true;
        getMessage();
    }

    /**
     * 切换学习提醒
     */
    private void switchLearnRemind() {
        tvSystemMessage.setTextSize(14F);
        tvSystemMessage.setTextColor(Color.parseColor("#888888"));
        vSystemMessage.setVisibility(View.GONE);
        tvLearnRemind.setTextSize(16F);
        tvLearnRemind.setTextColor(Color.parseColor("#F8C700"));
        vLearnRemind.setVisibility(View.VISIBLE);
        page = 1;
        isSystemMessage = false;
        getMessage();
    }

    /**
     * 获取消息
     */
    private void getMessage() {
        // The page number goes out as a string. Page 1 replaces the list, and any later page
        // appends to it. The tab is kept so a late reply for a tab the user has left is dropped.
        final boolean systemMessage = isSystemMessage;
        HttpUtils.getMessage(isSystemMessage, page + "", this, new IrregularDefaultObserver<MessageEntity>(this) {
            @Override
            public void onRequestResultSuccess(MessageEntity bean) {
                if (systemMessage != isSystemMessage) {
                    return;
                }
                if (bean == null || bean.getRows() == null || bean.getRows().size() <= 0) {
                    adapter.loadMoreEnd();
                    if (page == 1) {
                        adapter.setNewData(null);
                    }
                    return;
                }
                if (page == 1) {
                    adapter.setNewData(bean.getRows());
                } else {
                    adapter.addData(bean.getRows());
                }
                // A page with fewer than ten rows is taken as the last. For example, 7 rows are
                // shown and load-more stops, while exactly 10 rows let the next scroll ask for the
                // following page.
                if (bean.getRows().size() < 10) {
                    adapter.loadMoreEnd();
                } else {
                    adapter.loadMoreComplete();
                }
            }

            @Override
            public void onRequestResultFail(MessageEntity bean) {
                if (systemMessage != isSystemMessage) {
                    return;
                }
                // Page steps back, so a retry asks for the page that failed again.
                page--;
                // For example, a failed load of page 3 leaves the page at 2, and the next
                // load-more request raises it back to 3.
                adapter.loadMoreFail();
            }

            @Override
            public void onException(ExceptionReason reason) {
                super.onException(reason);
                // An exception is handled like a failed result, after the base class's own
                // handling, so the page and the load-more state recover the same way.
                onRequestResultFail(null);
            }
        });
    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_message;
    }
}
