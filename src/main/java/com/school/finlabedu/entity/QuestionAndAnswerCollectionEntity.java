/*
 * Models a list of collected questions: each row has a collection id, a creation date and a nested
 * question bean. The question bean carries the id, name and content plus answer fields (content,
 * image, name and count) that have setters for filling in after the question arrives. All string
 * getters return an empty string for null or empty values, and the list getter returns a new empty
 * list when rows is null.
 */
package com.school.finlabedu.entity;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

// 问答收藏列表
public class QuestionAndAnswerCollectionEntity {

    private List<RowsBean> rows;

    /**
     * The fallback list is created anew on each call and not kept, so additions to it are lost;
     * call setRows to keep a list.
     */
    public List<RowsBean> getRows() {
        if (rows == null) {
            return new ArrayList<>();
        }
        return rows;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    public static class RowsBean {

        // 收藏id
        private String id;
        private long createDate;
        private PutquestionsEntityBean putquestionsEntity;

        /**
         * Each row has two ids, this one and the id inside putquestionsEntity; the two fields are
         * separate and may hold different values.
         */
        public String getId() {
            if (TextUtils.isEmpty(id)) {
                return "";
            }
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public long getCreateDate() {
            return createDate;
        }

        public void setCreateDate(long createDate) {
            this.createDate = createDate;
        }

        /**
         * Returns null when the row has no question bean, unlike the string getters, so check it
         * before reading its fields.
         */
        public PutquestionsEntityBean getPutquestionsEntity() {
            return putquestionsEntity;
        }

        public void setPutquestionsEntity(PutquestionsEntityBean putquestionsEntity) {
            this.putquestionsEntity = putquestionsEntity;
        }

        public static class PutquestionsEntityBean {

            private String id;
            private String name;
            private String content;
            // 第一条回答，本地填充
            private String answerContent;
            private String answerImage;
            private String answerName;
            // 回答数
            private String answerSize;

            public String getId() {
                if (TextUtils.isEmpty(id)) {
                    return "";
                }
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getName() {
                if (TextUtils.isEmpty(name)) {
                    return "";
                }
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getContent() {
                if (TextUtils.isEmpty(content)) {
                    return "";
                }
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getAnswerContent() {
                if (TextUtils.isEmpty(answerContent)) {
                    return "";
                }
                return answerContent;
            }

            public void setAnswerContent(String answerContent) {
                this.answerContent = answerContent;
            }

            public String getAnswerImage() {
                if (TextUtils.isEmpty(answerImage)) {
                    return "";
                }
                return answerImage;
            }

            public void setAnswerImage(String answerImage) {
                this.answerImage = answerImage;
            }

            public String getAnswerName() {
                if (TextUtils.isEmpty(answerName)) {
                    return "";
                }
                return answerName;
            }

            public void setAnswerName(String answerName) {
                this.answerName = answerName;
            }

            /**
             * The count is a string, and an unset value comes back as an empty string, so parsing
             * it as a number needs an empty check first; for example null gives "" while "3" gives
             * "3".
             */
            public String getAnswerSize() {
                if (TextUtils.isEmpty(answerSize)) {
                    return "";
                }
                return answerSize;
            }

            public void setAnswerSize(String answerSize) {
                this.answerSize = answerSize;
            }
        }
    }
}
