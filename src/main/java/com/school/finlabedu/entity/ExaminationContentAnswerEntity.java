/*
 * One answer option of a question: its text, the question's correct answer and the type, all fixed
 * at construction. A select flag changes as the user picks. Getters return "" for null text.
 */
package com.school.finlabedu.entity;

import android.text.TextUtils;

// 试题选项
public class ExaminationContentAnswerEntity {

    // 选项内容，格式为 A:内容
    private String content;
    // 正确答案
    private String answer;
    // 0.单选，1.多选，2.判断
    private int type;
    // 是否选择
    private boolean select;

    public ExaminationContentAnswerEntity(String content, String answer, int type) {
        this.content = content;
        this.answer = answer;
        this.type = type;
    }

    public String getContent() {
        if (TextUtils.isEmpty(content)) {
            return "";
        }
        return content;
    }

    public String getAnswer() {
        if (TextUtils.isEmpty(answer)) {
            return "";
        }
        return answer;
    }

    public int getType() {
        return type;
    }

    public boolean isSelect() {
        // false for every new option.
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
