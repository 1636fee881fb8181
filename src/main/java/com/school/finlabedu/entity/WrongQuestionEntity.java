/*
 * Represents one wrongly answered question in a list that mixes group headers with question rows.
 * It carries the question id, a type code, attempt and error counts, and the question body.
 * getItemType returns a fixed 2, which sets it apart from the header type 1, so a multi-type
 * adapter can give it its own layout. Both this class and its nested body implement Serializable,
 * so the whole object can be written out with Java serialization.
 */
package com.school.finlabedu.entity;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

// 错题
public class WrongQuestionEntity implements MultiItemEntity, Serializable {

    private String questionsId;
    private int questiontype;
    // 累计做题次数
    private int number;
    // 累计错误次数
    private int errorNumber;
    private TopicsBean topics;

    public String getQuestionsId() {
        if (TextUtils.isEmpty(questionsId)) {
            return "";
        }
        return questionsId;
    }

    public void setQuestionsId(String questionsId) {
        this.questionsId = questionsId;
    }

    public int getQuestiontype() {
        return questiontype;
    }

    public void setQuestiontype(int questiontype) {
        this.questiontype = questiontype;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public int getErrorNumber() {
        return errorNumber;
    }

    public void setErrorNumber(int errorNumber) {
        this.errorNumber = errorNumber;
    }

    /**
     * May return null; there is no fallback body object.
     */
    public TopicsBean getTopics() {
        return topics;
    }

    public void setTopics(TopicsBean topics) {
        this.topics = topics;
    }

    /**
     * Fixed at 2 for every instance, so each question row maps to a layout different from the
     * headers, which use 1.
     */
    @Override
    public int getItemType() {
        return 2;
    }

    /**
     * Must stay Serializable: serializing the outer object also writes this field, and a
     * non-serializable value here would throw NotSerializableException.
     */
    public static class TopicsBean implements Serializable {

        private String title;
        /**
         * The choices are kept as one string with no parsing here; "" when unset.
         */
        private String choice;
        private String answer;
        private String analysis;
        // 知识点
        private String knowledgePoints;

        public String getTitle() {
            if (TextUtils.isEmpty(title)) {
                return "";
            }
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getChoice() {
            if (TextUtils.isEmpty(choice)) {
                return "";
            }
            return choice;
        }

        public void setChoice(String choice) {
            this.choice = choice;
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

        public String getAnalysis() {
            if (TextUtils.isEmpty(analysis)) {
                return "";
            }
            return analysis;
        }

        public void setAnalysis(String analysis) {
            this.analysis = analysis;
        }

        public String getKnowledgePoints() {
            if (TextUtils.isEmpty(knowledgePoints)) {
                return "";
            }
            return knowledgePoints;
        }

        public void setKnowledgePoints(String knowledgePoints) {
            this.knowledgePoints = knowledgePoints;
        }
    }
}
