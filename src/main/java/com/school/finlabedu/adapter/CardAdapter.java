/*
 * Fills one study-card row per call: the card name, its price, an expiry line, and a used or
 * unused status icon chosen from the card's type. BaseQuickAdapter calls convert for each row that
 * is bound, giving the row's holder and its RowsBean. All values are read from the nested
 * studycard entity.
 */
package com.school.finlabedu.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.school.finlabedu.R;
import com.school.finlabedu.entity.CardEntity;
import com.school.finlabedu.utils.DateUtils;
import com.school.finlabedu.utils.StringUtils;

import java.util.List;

public class CardAdapter extends BaseQuickAdapter<CardEntity.RowsBean, BaseViewHolder> {

    public CardAdapter(int layoutResId, @Nullable List<CardEntity.RowsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CardEntity.RowsBean item) {
        helper.setText(R.id.tvIntroduce,item.getStudycardEntity().getName());
        // The money value goes through Double.valueOf before StringUtils turns it into the price
        // text.
        String price = StringUtils.double2String(Double.valueOf(item.getStudycardEntity().getMoney()));
        helper.setText(R.id.tvMoney,price);
        // The end date is formatted as year-month-day and placed after a "valid until" prefix.
        String time = "有效期至："+ DateUtils.transformLongTime(item.getStudycardEntity().getEndData(),"yyyy-MM-dd");
        helper.setText(R.id.tvTime,time);
        // Type 0 keeps the unused icon. Any other type, including negative values, shows the used
        // icon. The icon is set on every bind, so recycled rows never keep a stale icon.
        int imgRes = R.drawable.icon_card_unused;
        if(item.getStudycardEntity().getType() != 0){
            imgRes = R.drawable.icon_card_used;
        }
        helper.setImageResource(R.id.ivStatus,imgRes);



    }
}
