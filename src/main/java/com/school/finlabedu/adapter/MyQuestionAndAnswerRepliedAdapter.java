/*
 * Binds a question the user asked with its title, date and reply count, and previews only its
 * first answer in a reply block. Both the count and the preview handle a null answer list, which
 * shows "0" and hides the block.
 */
package com.school.finlabedu.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.school.finlabedu.R;
import com.school.finlabedu.entity.QuestionAndAnswerEntity;
import com.school.finlabedu.request.HttpUtils;
import com.school.finlabedu.utils.DateUtils;

import java.util.List;

public class MyQuestionAndAnswerRepliedAdapter extends BaseQuickAdapter<QuestionAndAnswerEntity.RowsBean, BaseViewHolder> {
    private Context context;
    public MyQuestionAndAnswerRepliedAdapter(Context context, int layoutResId, @Nullable List<QuestionAndAnswerEntity.RowsBean> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, QuestionAndAnswerEntity.RowsBean item) {
        helper.setText(R.id.tvTitle, item.getName());
        helper.setText(R.id.tvTime, DateUtils.transformLongTime(item.getCreateDate()));
        // Appending "" turns the count into text. A bare int passed to setText would be treated as
        // a string resource id.
        helper.setText(R.id.tvComment, (item.getAnswerEntity() == null ? 0 : item.getAnswerEntity().size()) + "");

        // Only element 0 is previewed. For example, a question with three answers shows "3" as the
        // count, plus the first answer's portrait, nickname and text.
        if (item.getAnswerEntity() != null && item.getAnswerEntity().size() > 0) {
            helper.setGone(R.id.clAnswerParent, true);
            QuestionAndAnswerEntity.RowsBean.AnswerEntityBean answerEntityBean = item.getAnswerEntity().get(0);
            ImageView ivReplyPortrait = helper.getView(R.id.ivReplyPortrait);
            HttpUtils.displayImage(context, answerEntityBean.getStudentEntity().getImg(), ivReplyPortrait);
            helper.setText(R.id.tvReplyName, answerEntityBean.getStudentEntity().getNickname());
            helper.setText(R.id.tvReplyContent, answerEntityBean.getContent());
        } else {
            // Hiding the block here clears one left visible by a recycled row.
            helper.setGone(R.id.clAnswerParent, false);
        }

    }
}
