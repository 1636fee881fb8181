/*
 * Shows unpaid orders as an expandable two-level list. Type 1 rows are orders, with time, number,
 * a selection box and a delete control. Type 2 rows are the order's lines, with course name,
 * prices and class category. Each item's own type picks the layout registered in the constructor
 * and the cast in convert, so type 1 items must be RowsBean and type 2 items OrderdetailsBean. The
 * flag set through isShowDelect decides whether the selection and delete controls appear.
 */
package com.school.finlabedu.adapter;

import android.graphics.Paint;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.school.finlabedu.R;
import com.school.finlabedu.entity.UnpaidOrderEntity;
import com.school.finlabedu.utils.DateUtils;
import com.school.finlabedu.utils.StringUtils;

import java.util.List;

public class UnpaidOrderAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    /**
     * Read on each bind of an order row, so rows already shown keep their old visibility until
     * they are bound again.
     */
    private boolean isShowDelect;

    public UnpaidOrderAdapter(List<MultiItemEntity> data) {
        super(data);
        // Types 1 and 2 are the values convert switches on to choose the cast and the fields to
        // fill.
        addItemType(1, R.layout.item_my_order_unpaid_parent);
        addItemType(2, R.layout.item_my_order_unpaid_child);
    }

    /**
     * 是否显示选择和删除（待付款订单）
     */
    public void isShowDelect(boolean isShowDelect) {
        this.isShowDelect = isShowDelect;
    }

    @Override
    public int expand(int position) {
        // Only delegates to the base adapter, which shows the order's child rows below it and
        // returns its count.
        return super.expand(position);
    }


    @Override
    public int collapse(int position) {
        // Only delegates to the base adapter, which removes the order's child rows from the list
        // and returns its count.
        return super.collapse(position);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        switch (helper.getItemViewType()) {
            case 1:
                UnpaidOrderEntity.RowsBean rowsBean = (UnpaidOrderEntity.RowsBean) item;
                helper.setText(R.id.tvTime, DateUtils.transformLongTime(rowsBean.getOrdertime(), "yyyy-MM-dd HH:mm:ss"));
                helper.setText(R.id.tvOrderNumber, rowsBean.getOrdernumber());
                // Paid orders hide the selection checkbox and the delete control of the shared unpaid layout.
                helper.setGone(R.id.ivSelect, isShowDelect);
                // The box image follows the row's select flag, so toggling a selection means
                // changing the flag and rebinding the row.
                helper.setImageResource(R.id.ivSelect, rowsBean.isSelect() ? R.drawable.icon_cb_2_selected : R.drawable.icon_cb_2_unselect);
                helper.setGone(R.id.tvDelect, isShowDelect);
                // Delete taps go to the host's child-click listener with the order row's position.
                helper.addOnClickListener(R.id.tvDelect);
                break;
            case 2:
                UnpaidOrderEntity.RowsBean.OrderdetailsBean orderdetailsBean = (UnpaidOrderEntity.RowsBean.OrderdetailsBean) item;
                helper.setText(R.id.tvName, orderdetailsBean.getClassEntity().getName());
                // The actual amount fills both price views. Only this first view is struck through
                // by the paint flags set below.
                helper.setText(R.id.tvOriginalPrice, "¥" + StringUtils.double2String(Double.valueOf(orderdetailsBean.getActualamount())));
                TextView tvOriginalPrice = helper.getView(R.id.tvOriginalPrice);
                // setFlags replaces all paint flags, so anti-aliasing is set again together with
                // the strike-through.
                tvOriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                helper.setText(R.id.tvPrice, "¥" + StringUtils.double2String(Double.valueOf(orderdetailsBean.getActualamount())));
                // Starts empty, and every branch of the switch below assigns it before it is
                // shown.
                String type = "";
                // The class type (as in the course list tabs: "2" topic, "3" public) picks the
                // label; any other value falls back to the "other" label.
                switch (orderdetailsBean.getClassEntity().getType() + "") {
                    case "2":
                        type = "班级类别：专题课";
                        break;
                    case "3":
                        type = "班级类别：公开课";
                        break;
                    default:
                        type = "班级类别：其他";
                        break;
                }
                helper.setText(R.id.tvType, type);
                break;
            default:
                break;
        }
    }
}
