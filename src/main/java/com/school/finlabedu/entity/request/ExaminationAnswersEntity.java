/*
 * Request body for one submitted exam answer: question type, question id, the given answer, the id
 * of the composite question it belongs to, and two int scores. String getters return "" for null
 * or empty values, and the ints default to 0.
 */
package com.school.finlabedu.entity.request;

import android.text.TextUtils;

// 提交试题答案
public class ExaminationAnswersEntity {

    private int questiontype;
    private String questionsId;
    private String answer;
    // 综合题id
    private String remarks;
    /**
     * fraction and mark are plain ints with no range checks and no link between them here.
     */
    private int fraction;
    private int mark;

    public int getQuestiontype() {
        return questiontype;
    }

    public void setQuestiontype(int questiontype) {
        this.questiontype = questiontype;
    }

    public String getQuestionsId() {
        if (TextUtils.isEmpty(questionsId)) {
            return "";
        }
        return questionsId;
    }

    public void setQuestionsId(String questionsId) {
        this.questionsId = questionsId;
    }

    public String getAnswer() {
        if (TextUtils.isEmpty(answer)) {
            return "";
        }
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    /**
     * Gives "" when unset, for example for a question that is not part of a composite question.
     */
    public String getRemarks() {
        if (TextUtils.isEmpty(remarks)) {
            return "";
        }
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public int getFraction() {
        return fraction;
    }

    public void setFraction(int fraction) {
        this.fraction = fraction;
    }

    public int getMark() {
        return mark;
    }

    public void setMark(int mark) {
        this.mark = mark;
    }
}
