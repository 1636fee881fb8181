/*
 * Fills each home-page question row with its title, body text, formatted creation date and number
 * of answers. The count is the size of the item's answer list.
 */
package com.school.finlabedu.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.school.finlabedu.R;
import com.school.finlabedu.entity.QuestionAndAnswerEntity;
import com.school.finlabedu.utils.DateUtils;

import java.util.List;

public class QuestionAndAnswerHomeAdapter extends BaseQuickAdapter<QuestionAndAnswerEntity.RowsBean, BaseViewHolder> {

    public QuestionAndAnswerHomeAdapter(int layoutResId, @Nullable List<QuestionAndAnswerEntity.RowsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, QuestionAndAnswerEntity.RowsBean item) {
        helper.setText(R.id.tvTitle, item.getName());
        helper.setText(R.id.tvContent, item.getContent());
        helper.setText(R.id.tvTime, DateUtils.transformLongTime(item.getCreateDate()));
        // Appending "" makes the count a CharSequence, so the resource-id overload of setText is
        // not chosen.
        helper.setText(R.id.tvComment, item.getAnswerEntity().size() + "");
    }
}
