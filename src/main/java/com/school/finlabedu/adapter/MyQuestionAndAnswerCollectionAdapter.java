/*
 * Binds a collected question with its title, the collection's creation date, and a reply block
 * that appears only when the question carries answer text. The context passed in is used only to
 * load the replier's portrait.
 */
package com.school.finlabedu.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.school.finlabedu.R;
import com.school.finlabedu.entity.QuestionAndAnswerCollectionEntity;
import com.school.finlabedu.request.HttpUtils;
import com.school.finlabedu.utils.DateUtils;

import java.util.List;

public class MyQuestionAndAnswerCollectionAdapter extends BaseQuickAdapter<QuestionAndAnswerCollectionEntity.RowsBean, BaseViewHolder> {
    private Context context;
    public MyQuestionAndAnswerCollectionAdapter(Context context, int layoutResId, @Nullable List<QuestionAndAnswerCollectionEntity.RowsBean> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, QuestionAndAnswerCollectionEntity.RowsBean item) {
        // Every shown field comes from the nested question entity except the date. The date is the
        // collection record's own creation time.
        helper.setText(R.id.tvTitle, item.getPutquestionsEntity().getName());
        helper.setText(R.id.tvTime, DateUtils.transformLongTime(item.getCreateDate()));
        // Null or empty answer text hides the whole reply block, and the portrait and name are
        // then not loaded.
        if (TextUtils.isEmpty(item.getPutquestionsEntity().getAnswerContent())) {
            helper.setGone(R.id.clAnswerParent, false);
        } else {
            // The block is made visible again here because a recycled row may have hidden it.
            helper.setGone(R.id.clAnswerParent, true);
            ImageView ivReplyPortrait = helper.getView(R.id.ivReplyPortrait);
            HttpUtils.displayImage(context, item.getPutquestionsEntity().getAnswerImage(), ivReplyPortrait);
            helper.setText(R.id.tvReplyName, item.getPutquestionsEntity().getAnswerName());
            helper.setText(R.id.tvReplyContent, item.getPutquestionsEntity().getAnswerContent());
        }
    }
}
