/*
 * Shows the answer options of an exam question and styles each one by its state. Each option's
 * content is HTML in a "label:text" form, and the part before the colon is compared with the
 * stored answer. Before the answers are revealed, only the user's selection is highlighted. After
 * isShowAnswer(true) and a rebind, correct options turn green, a wrong selected option turns red,
 * and the others stay neutral.
 */
package com.school.finlabedu.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.text.Html;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.school.finlabedu.R;
import com.school.finlabedu.entity.ExaminationContentAnswerEntity;

import java.util.List;

public class ExaminationContentAnswerAdapter extends BaseQuickAdapter<ExaminationContentAnswerEntity, BaseViewHolder> {

    /**
     * Read during convert, so the rows must be bound again after this changes before the answer
     * colors appear.
     */
    public boolean isShowAnswer;

    public void isShowAnswer(boolean isShow){
        this.isShowAnswer = isShow;
    }

    public ExaminationContentAnswerAdapter(int layoutResId, @Nullable List<ExaminationContentAnswerEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ExaminationContentAnswerEntity item) {
        helper.setText(R.id.tvContent, Html.fromHtml(item.getContent()));
        // Default white text. Every branch below replaces it before the color is applied at the
        // end.
        int textColor = Color.parseColor("#ffffff");
        if(isShowAnswer){
            boolean isCorrect = false;
            // Type 1 is correct if the answer contains the label, so the answer "AC" marks both A
            // and C. Type 2 compares the text after the colon: an answer of "0" matches the
            // "wrong" option, and any other answer matches the "right" option. Other types need an
            // exact label match, e.g. "B" matches "B:...".
            if(item.getType() == 1){
                isCorrect = item.getAnswer().contains(item.getContent().split(":")[0]);
            }else if(item.getType() == 2){
                if ("0".equals(item.getAnswer())) {
                    isCorrect = "错".equals(item.getContent().split(":")[1]);
                } else {
                    isCorrect = "对".equals(item.getContent().split(":")[1]);
                }
            }else {
                isCorrect = item.getAnswer().equals(item.getContent().split(":")[0]);
            }

            if(isCorrect){
                helper.setGone(R.id.ivSign,true);
                helper.setImageResource(R.id.ivSign,R.drawable.icon_examination_content_correct);
                helper.setBackgroundRes(R.id.clParent,R.drawable.bg_btn_examination_content_answer_correct);
                textColor = Color.parseColor("#0CBC52");
            }else {
                // An option that is not correct is shown red with an error mark only if the user
                // selected it. Unselected wrong options keep the neutral style.
                if(item.isSelect() && !isCorrect){
                    helper.setGone(R.id.ivSign,true);
                    helper.setImageResource(R.id.ivSign,R.drawable.icon_examination_content_error);
                    helper.setBackgroundRes(R.id.clParent,R.drawable.bg_btn_examination_content_answer_error);
                    textColor = Color.parseColor("#F81801");
                }else {
                    helper.setGone(R.id.ivSign,false);
                    helper.setBackgroundRes(R.id.clParent,R.drawable.bg_btn_examination_content_answer);
                    textColor = Color.parseColor("#222222");
                }
            }

        }else {
            // Before the answers are revealed, no mark is shown and only the selection changes the
            // background and text color.
            if(item.isSelect()){
                helper.setGone(R.id.ivSign,false);
                helper.setBackgroundRes(R.id.clParent,R.drawable.bg_btn_course_content_submit);
                textColor = Color.parseColor("#ffffff");
            }else {
                helper.setGone(R.id.ivSign,false);
                helper.setBackgroundRes(R.id.clParent,R.drawable.bg_btn_examination_content_answer);
                textColor = Color.parseColor("#222222");
            }
        }
        helper.setTextColor(R.id.tvContent, textColor);
    }
}
