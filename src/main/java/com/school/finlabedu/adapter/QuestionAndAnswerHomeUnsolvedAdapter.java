/*
 * Binds an unsolved question with its title and one time line that joins the formatted creation
 * date, a separator and the view count. It also exposes an answer button.
 */
package com.school.finlabedu.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.school.finlabedu.R;
import com.school.finlabedu.entity.QuestionAndAnswerEntity;
import com.school.finlabedu.utils.DateUtils;

import java.util.List;

public class QuestionAndAnswerHomeUnsolvedAdapter extends BaseQuickAdapter<QuestionAndAnswerEntity.RowsBean, BaseViewHolder> {
    public QuestionAndAnswerHomeUnsolvedAdapter(int layoutResId, @Nullable List<QuestionAndAnswerEntity.RowsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, QuestionAndAnswerEntity.RowsBean item) {
        helper.setText(R.id.tvTitle, item.getName());
        // For example, a preview count of 12 gives the date, then "  · 12", then the views label,
        // all in one text view.
        helper.setText(R.id.tvTime, DateUtils.transformLongTime(item.getCreateDate())+ "  · "+item.getPreview()+"浏览");
        // Taps reach the host's child-click listener with this row's position, which the host can
        // use to find the question.
        helper.addOnClickListener(R.id.tvAnswer);
    }
}
