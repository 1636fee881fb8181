/*
 * Row adapter built on BaseQuickAdapter for a list of QuestionAndAnswerEntity.RowsBean items; the
 * library inflates layoutResId for each row and calls convert to bind that item to its holder.
 */
package com.school.finlabedu.entity;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MyQuestionAndAnswerUnansweredEntity  extends BaseQuickAdapter<QuestionAndAnswerEntity.RowsBean, BaseViewHolder> {

    public MyQuestionAndAnswerUnansweredEntity(int layoutResId, @Nullable List<QuestionAndAnswerEntity.RowsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, QuestionAndAnswerEntity.RowsBean item) {

    }
}
