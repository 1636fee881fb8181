/*
 * Shows a centered, paged list of discount cards loaded from the server and reports the tapped
 * card to an optional listener. Tapping the close icon reports null instead. initView builds the
 * adapter and asks for page 1. Scrolling to the end raises page and calls getData again. The
 * response handlers either replace the list (page 1) or append to it, and a page with fewer than
 * 10 rows ends load-more. Neither the close path nor the selection path calls dismiss here.
 */
package com.school.finlabedu.dialog;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.school.finlabedu.R;
import com.school.finlabedu.adapter.CardDialogAdapter;
import com.school.finlabedu.base.BaseDialogFragment;
import com.school.finlabedu.entity.CardEntity;
import com.school.finlabedu.request.HttpUtils;
import com.school.finlabedu.request.IrregularDefaultObserver;

/**
 * des：优惠卡列表弹窗
 */

public class DiscountCardDialog extends BaseDialogFragment {

    @BindView(R.id.rvList)
    RecyclerView rvList;
    /**
     * Starts at 1, and getData sends it as a string; only page 1 replaces the list.
     */
    private int page = 1;
    private CardDialogAdapter adapter;

    private OnSelectCardListener cardListener;

    @OnClick(R.id.ivClose)
    public void onViewClicked() {
        // Closing sends a null card rather than dismissing, so the listener tells a close from a
        // pick by checking for null.
        if (cardListener != null)
            cardListener.onSelectCard(null);
    }

    @Override
    public void initView() {
        // The adapter must exist before getData runs, because every response handler calls
        // setNewData, addData or a load-more method on it.
        initAdapter();
        getData();
    }

    public void setOnSelectCardListener(OnSelectCardListener cardListener) {
        this.cardListener = cardListener;
    }

    private void initAdapter() {
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        // Starts with null data; the first successful response fills it through setNewData.
        adapter = new CardDialogAdapter(getContext(), R.layout.item_discount_card, null);
        rvList.setAdapter(adapter);

        // Passing rvList ties the load-more trigger to scrolling that list to its end.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Advanced before the request and stepped back when it fails, so a retry after
                // loadMoreFail asks for the same page.
                page++;
                getData();
            }
        }, rvList);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads the row from the dialog's own adapter field, which is the same adapter set
                // on rvList, so the position indexes the shown rows.
                if (cardListener != null)
                    cardListener.onSelectCard(DiscountCardDialog.this.adapter.getItem(position));
            }
        });
    }

    private void getData() {
        HttpUtils.getCardData(page + "", this, new IrregularDefaultObserver<CardEntity>(getActivity()) {

            @Override
            public void onRequestResultSuccess(CardEntity cardEntity) {
                // A null or empty result counts as end of data: load-more stops, and on page 1 the
                // list is cleared so nothing stale remains.
                if (cardEntity != null && cardEntity.getRows() != null && cardEntity.getRows().size() > 0) {
                    if (page == 1)
                        adapter.setNewData(cardEntity.getRows());
                    else
                        adapter.addData(cardEntity.getRows());

                    // Fewer than 10 rows marks the last page. For example, 7 rows on page 3 ends
                    // paging, while exactly 10 rows keeps it open; an empty next page then ends it
                    // through the else branch.
                    if (cardEntity.getRows().size() < 10)
                        adapter.loadMoreEnd();
                    else
                        adapter.loadMoreComplete();
                } else {
                    adapter.loadMoreEnd();
                    if (page == 1)
                        adapter.setNewData(null);
                }
            }

            @Override
            public void onRequestResultFail(CardEntity cardEntity) {
                // On page 1 the list is cleared, so a failed first load shows nothing instead of
                // stale rows; a later page is stepped back for the retry.
                adapter.loadMoreFail();
                if (page == 1)
                    adapter.setNewData(null);
                else
                    page--;
            }

            @Override
            public void onException(ExceptionReason reason) {
                // Exceptions take the same route as a failed result. A null entity is passed, and
                // onRequestResultFail never reads it.
                super.onException(reason);
                onRequestResultFail(null);
            }
        });
    }

    @Override
    public int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    public int getLayoutID() {
        return R.layout.dialog_discount_card;
    }

    @Override
    public boolean isCancel() {
        return true;
    }

    @Override
    public boolean isTouchCancel() {
        return false;
    }

    /**
     * Receives the chosen card row, or null when the close icon is tapped.
     */
    public interface OnSelectCardListener {
        void onSelectCard(CardEntity.RowsBean rowsBean);
    }
}
