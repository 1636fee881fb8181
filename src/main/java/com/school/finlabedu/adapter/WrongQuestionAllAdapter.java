package com.school.finlabedu.adapter;

import android.support.annotation.Nullable;
import android.text.Html;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.school.finlabedu.R;
import com.school.finlabedu.entity.WrongQuestionEntity;

import java.util.List;

/**
 * Full wrong-question list: question type, question text and the wrong count, with a delete button.
 */
public class WrongQuestionAllAdapter extends BaseQuickAdapter<WrongQuestionEntity, BaseViewHolder> {
    public WrongQuestionAllAdapter(int id, @Nullable List<WrongQuestionEntity> data) {
        super(id, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, WrongQuestionEntity item) {
        String type;
        // Question type codes: 0 is single choice, 1 multiple choice, 2 true/false. Any other
        // value, including unknown ones, is labelled as a comprehensive question.
        if (item.getQuestiontype() == 0) {
            type = "单选题";
        } else if (item.getQuestiontype() == 1) {
            type = "多选题";
        } else if (item.getQuestiontype() == 2) {
            type = "判断题";
        } else {
            type = "综合题";
        }
        holder.setText(R.id.tvType, type);
        // Question texts are HTML, e.g. "<p>…</p>".
        holder.setText(R.id.tvTitle, item.getTopics() == null ? "" : Html.fromHtml(item.getTopics().getTitle()).toString().trim());
        // For example, errorNumber 3 shows "错误3次".
        holder.setText(R.id.tvErrorCount, "错误" + item.getErrorNumber() + "次");
        // Delete clicks go to the activity's child click listener, which asks for confirmation.
        holder.addOnClickListener(R.id.ivDelect);
    }
}
