/*
 * Binds a collected question on the home list. The title, content and answer count come from the
 * nested question entity. The time shown is the collection record's creation date, not the
 * question's.
 */
package com.school.finlabedu.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.school.finlabedu.R;
import com.school.finlabedu.entity.QuestionAndAnswerCollectionEntity;
import com.school.finlabedu.utils.DateUtils;

import java.util.List;

public class QuestionAndAnswerHomeCollectionAdapter extends BaseQuickAdapter<QuestionAndAnswerCollectionEntity.RowsBean, BaseViewHolder> {

    public QuestionAndAnswerHomeCollectionAdapter(int layoutResId, @Nullable List<QuestionAndAnswerCollectionEntity.RowsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, QuestionAndAnswerCollectionEntity.RowsBean item) {
        helper.setText(R.id.tvTitle, item.getPutquestionsEntity().getName());
        helper.setText(R.id.tvContent, item.getPutquestionsEntity().getContent());
        helper.setText(R.id.tvTime, DateUtils.transformLongTime(item.getCreateDate()));
        // The count comes ready-made from the question entity's getAnswerSize instead of being
        // counted from an answer list.
        helper.setText(R.id.tvComment, item.getPutquestionsEntity().getAnswerSize());
    }
}
