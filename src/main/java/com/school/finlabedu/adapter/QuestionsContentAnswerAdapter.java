/*
 * Lists the answers under a question. Each row shows the answering student's portrait, nickname,
 * answer text and formatted creation date. The constructor's context is held only to hand to the
 * image loader.
 */
package com.school.finlabedu.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.school.finlabedu.R;
import com.school.finlabedu.entity.QuestionAndAnswerContentEntity;
import com.school.finlabedu.request.HttpUtils;
import com.school.finlabedu.utils.DateUtils;

import java.util.List;

public class QuestionsContentAnswerAdapter extends BaseQuickAdapter<QuestionAndAnswerContentEntity.AnswerEntityBean, BaseViewHolder> {
    private Context context;
    public QuestionsContentAnswerAdapter(Context context, int layoutResId, @Nullable List<QuestionAndAnswerContentEntity.AnswerEntityBean> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, QuestionAndAnswerContentEntity.AnswerEntityBean item) {
        ImageView ivPortrait = helper.getView(R.id.ivPortrait);
        // The portrait and the nickname below both come from the answer's nested student entity.
        HttpUtils.displayImage(context, item.getStudentEntity().getImg(), ivPortrait);

        helper.setText(R.id.tvName, item.getStudentEntity().getNickname());
        helper.setText(R.id.tvContent, item.getContent());
        // The creation date uses the one-argument formatter, so its pattern is whatever DateUtils
        // applies by default.
        helper.setText(R.id.tvTime, DateUtils.transformLongTime(item.getCreateDate()));
    }
}
