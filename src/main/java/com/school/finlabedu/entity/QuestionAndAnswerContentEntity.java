/*
 * Models one question's details: its ids, name, content, a view count, a collection id and a list
 * of answers. Each answer bean holds content, a long creation date and a nested student bean with
 * an image and a nickname. String getters return an empty string for null or empty values, and the
 * answer list getter returns a new empty list when unset, while getStudentEntity returns its field
 * unchanged.
 */
package com.school.finlabedu.entity;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

// 问答详情
public class QuestionAndAnswerContentEntity {

    private String id;
    private String name;
    private String content;
    // 浏览数
    private int preview;
    private String themeId;
    private String subjectId;
    private String studentId;
    // 收藏id，未收藏为空
    private String isCollection;
    private List<AnswerEntityBean> answerEntity;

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

    /**
     * A primitive int, so it reads 0 when never set rather than null.
     */
    public int getPreview() {
        return preview;
    }

    public void setPreview(int preview) {
        this.preview = preview;
    }

    public String getThemeId() {
        if (TextUtils.isEmpty(themeId)) {
            return "";
        }
        return themeId;
    }

    public void setThemeId(String themeId) {
        this.themeId = themeId;
    }

    public String getSubjectId() {
        if (TextUtils.isEmpty(subjectId)) {
            return "";
        }
        return subjectId;
    }

    public void setSubjectId(String subjectId) {
        this.subjectId = subjectId;
    }

    public String getStudentId() {
        if (TextUtils.isEmpty(studentId)) {
            return "";
        }
        return studentId;
    }

    public void setStudentId(String studentId) {
        this.studentId = studentId;
    }

    /**
     * Null and empty both come back as an empty string, so an isEmpty test on the result is the
     * one check needed to tell the uncollected case.
     */
    public String getIsCollection() {
        if (TextUtils.isEmpty(isCollection)) {
            return "";
        }
        return isCollection;
    }

    public void setIsCollection(String isCollection) {
        this.isCollection = isCollection;
    }

    /**
     * When answerEntity is null, the empty list returned is new and unstored, so adding an answer
     * to it does not change this object; setAnswerEntity stores a list.
     */
    public List<AnswerEntityBean> getAnswerEntity() {
        if (answerEntity == null) {
            return new ArrayList<>();
        }
        return answerEntity;
    }

    public void setAnswerEntity(List<AnswerEntityBean> answerEntity) {
        this.answerEntity = answerEntity;
    }

    public static class AnswerEntityBean {

        private String content;
        private long createDate;
        private StudentEntityBean studentEntity;

        public String getContent() {
            if (TextUtils.isEmpty(content)) {
                return "";
            }
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        /**
         * Defaults to 0 when never set, since it is a primitive long.
         */
        public long getCreateDate() {
            return createDate;
        }

        public void setCreateDate(long createDate) {
            this.createDate = createDate;
        }

        /**
         * May be null when the answer has no student bean; check it before calling getImg or
         * getNickname.
         */
        public StudentEntityBean getStudentEntity() {
            return studentEntity;
        }

        public void setStudentEntity(StudentEntityBean studentEntity) {
            this.studentEntity = studentEntity;
        }

        public static class StudentEntityBean {

            private String img;
            private String nickname;

            public String getImg() {
                if (TextUtils.isEmpty(img)) {
                    return "";
                }
                return img;
            }

            public void setImg(String img) {
                this.img = img;
            }

            /**
             * Returns an empty string for a missing nickname, so a label built from it shows blank
             * rather than the text null.
             */
            public String getNickname() {
                if (TextUtils.isEmpty(nickname)) {
                    return "";
                }
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }
        }
    }
}
