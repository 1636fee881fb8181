/*
 * Models an exam paper in three levels. The paper has an id and a name; each section has a
 * fraction, number, question type and itemmanagementId; and each section's questions keep their
 * content in QuestionsManyBean. A comprehensive question lists its sub-questions in
 * QuestionsManyBean.lists using the same question class, so the structure can nest. Questions also
 * carry local state: copies of section values, the comprehensive stem and id, the user's answer,
 * and correct and error flags. String getters return "" and list getters a new empty list for
 * null, but getQuestionsMany can return null.
 */
package com.school.finlabedu.entity;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

// 试卷内容
public class ExaminationContentEntity {

    private String id;
    private String name;
    private List<DetailsexaminationpapersEntitiesBean> detailsexaminationpapersEntities;

    /**
     * Returns "" for both null and empty, so a missing id cannot be told apart from a blank one.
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

    public String getName() {
        if (TextUtils.isEmpty(name)) {
            return "";
        }
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<DetailsexaminationpapersEntitiesBean> getDetailsexaminationpapersEntities() {
        // A new empty list is made on each null call. Adding to it changes nothing here, so a
        // built list must go through the setter.
        if (detailsexaminationpapersEntities == null) {
            return new ArrayList<>();
        }
        return detailsexaminationpapersEntities;
    }

    public void setDetailsexaminationpapersEntities(List<DetailsexaminationpapersEntitiesBean> detailsexaminationpapersEntities) {
        this.detailsexaminationpapersEntities = detailsexaminationpapersEntities;
    }

    /**
     * A section of the paper: its own fields describe the section as a whole, and its questions
     * are in testpaperquestionsEntities.
     */
    public static class DetailsexaminationpapersEntitiesBean {

        private String id;
        private int fraction;
        private String itemmanagementId;
        private int number;
        // 0.单选，1.多选，2.判断，5.综合
        private int questiontype;
        /**
         * Questions in the order delivered; each may itself be comprehensive and hold
         * sub-questions.
         */
        private List<TestpaperquestionsEntitiesBean> testpaperquestionsEntities;

        public String getId() {
            if (TextUtils.isEmpty(id)) {
                return "";
            }
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        /**
         * Plain ints such as fraction and number read 0 when never set.
         */
        public int getFraction() {
            return fraction;
        }

        public void setFraction(int fraction) {
            this.fraction = fraction;
        }

        /**
         * "" when absent; parentItemmanagementId on each question reads the same way.
         */
        public String getItemmanagementId() {
            if (TextUtils.isEmpty(itemmanagementId)) {
                return "";
            }
            return itemmanagementId;
        }

        public void setItemmanagementId(String itemmanagementId) {
            this.itemmanagementId = itemmanagementId;
        }

        public int getNumber() {
            return number;
        }

        public void setNumber(int number) {
            this.number = number;
        }

        /**
         * Any value outside the listed codes is returned unchanged; nothing here checks it.
         */
        public int getQuestiontype() {
            return questiontype;
        }

        public void setQuestiontype(int questiontype) {
            this.questiontype = questiontype;
        }

        public List<TestpaperquestionsEntitiesBean> getTestpaperquestionsEntities() {
            // Returns a new empty list for a section with no question list, so a loop over it
            // simply runs zero times.
            if (testpaperquestionsEntities == null) {
                return new ArrayList<>();
            }
            return testpaperquestionsEntities;
        }

        /**
         * Stores the given list itself, so the section and the caller share it.
         */
        public void setTestpaperquestionsEntities(List<TestpaperquestionsEntitiesBean> testpaperquestionsEntities) {
            this.testpaperquestionsEntities = testpaperquestionsEntities;
        }

        /**
         * One question slot. Its parent fields hold copies of its section's values, so code
         * holding only the slot can read them without the section.
         */
        public static class TestpaperquestionsEntitiesBean {

            private String questionsId;
            private QuestionsManyBean questionsMany;
            // 以下为本地字段
            private int parentFraction;
            private String parentId;
            private String parentItemmanagementId;
            private int parentNumber;
            private int parentQuestiontype;
            // 是否综合题的小题
            private boolean comprehensive;
            // 综合题题干
            private String title;
            // 综合题id
            private String remarks;
            /**
             * Read back as "" until set, so an empty result means no answer is recorded.
             */
            private String userAnswer;
            /**
             * correct and error are separate flags, both false until set, so an unchecked question
             * is neither.
             */
            private boolean correct;
            private boolean error;

            public String getQuestionsId() {
                if (TextUtils.isEmpty(questionsId)) {
                    return "";
                }
                return questionsId;
            }

            public void setQuestionsId(String questionsId) {
                this.questionsId = questionsId;
            }

            public QuestionsManyBean getQuestionsMany() {
                // Null stays null; no default content object is made.
                return questionsMany;
            }

            public void setQuestionsMany(QuestionsManyBean questionsMany) {
                this.questionsMany = questionsMany;
            }

            public int getParentFraction() {
                return parentFraction;
            }

            public void setParentFraction(int parentFraction) {
                this.parentFraction = parentFraction;
            }

            public String getParentId() {
                if (TextUtils.isEmpty(parentId)) {
                    return "";
                }
                return parentId;
            }

            public void setParentId(String parentId) {
                this.parentId = parentId;
            }

            public String getParentItemmanagementId() {
                if (TextUtils.isEmpty(parentItemmanagementId)) {
                    return "";
                }
                return parentItemmanagementId;
            }

            public void setParentItemmanagementId(String parentItemmanagementId) {
                this.parentItemmanagementId = parentItemmanagementId;
            }

            /**
             * 0 until set, as are parentFraction and parentQuestiontype.
             */
            public int getParentNumber() {
                return parentNumber;
            }

            public void setParentNumber(int parentNumber) {
                this.parentNumber = parentNumber;
            }

            public int getParentQuestiontype() {
                return parentQuestiontype;
            }

            public void setParentQuestiontype(int parentQuestiontype) {
                this.parentQuestiontype = parentQuestiontype;
            }

            /**
             * false unless set, so a slot reads as standalone until it is marked as a
             * sub-question.
             */
            public boolean isComprehensive() {
                return comprehensive;
            }

            public void setComprehensive(boolean comprehensive) {
                this.comprehensive = comprehensive;
            }

            /**
             * Read back as "" for a slot that was never given a stem.
             */
            public String getTitle() {
                if (TextUtils.isEmpty(title)) {
                    return "";
                }
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getRemarks() {
                // "" until set, even for a slot marked comprehensive, since the two fields are set
                // separately.
                if (TextUtils.isEmpty(remarks)) {
                    return "";
                }
                return remarks;
            }

            public void setRemarks(String remarks) {
                this.remarks = remarks;
            }

            public String getUserAnswer() {
                if (TextUtils.isEmpty(userAnswer)) {
                    return "";
                }
                return userAnswer;
            }

            /**
             * Passing null or "" both clear the answer as seen through the getter.
             */
            public void setUserAnswer(String userAnswer) {
                this.userAnswer = userAnswer;
            }

            public boolean isCorrect() {
                return correct;
            }

            public void setCorrect(boolean correct) {
                this.correct = correct;
            }

            public boolean isError() {
                return error;
            }

            public void setError(boolean error) {
                this.error = error;
            }

            /**
             * Question content as delivered: text, choice string, answer, analysis, knowledge
             * points, video link, number and type. It also holds sub-questions for a comprehensive
             * question and a locally built option list.
             */
            public static class QuestionsManyBean {

                private String id;
                private String title;
                // 选项，格式为 A:内容,B:内容
                private String choice;
                private String answer;
                private String analysis;
                private String knowledgePoints;
                // 视频解析
                private String url_analysis;
                private int number;
                private int type;
                // 综合题的小题
                private List<TestpaperquestionsEntitiesBean> lists;
                // 选项列表，本地生成
                private List<ExaminationContentAnswerEntity> answerEntityList;

                public String getId() {
                    if (TextUtils.isEmpty(id)) {
                        return "";
                    }
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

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

                /**
                 * "" when there is no video link, so an emptiness test tells whether one exists.
                 */
                public String getUrl_analysis() {
                    if (TextUtils.isEmpty(url_analysis)) {
                        return "";
                    }
                    return url_analysis;
                }

                public void setUrl_analysis(String url_analysis) {
                    this.url_analysis = url_analysis;
                }

                public int getNumber() {
                    return number;
                }

                public void setNumber(int number) {
                    this.number = number;
                }

                public int getType() {
                    return type;
                }

                public void setType(int type) {
                    this.type = type;
                }

                public List<TestpaperquestionsEntitiesBean> getLists() {
                    // Each null read returns a new empty list, so looping over sub-questions needs
                    // no null check, but additions to it are lost.
                    if (lists == null) {
                        return new ArrayList<>();
                    }
                    return lists;
                }

                /**
                 * Stores the list as given; later changes to it show through getLists.
                 */
                public void setLists(List<TestpaperquestionsEntitiesBean> lists) {
                    this.lists = lists;
                }

                public List<ExaminationContentAnswerEntity> getAnswerEntityList() {
                    // Until setAnswerEntityList is called, each read gives a different empty list.
                    // Select flags can only persist on a list stored through the setter.
                    if (answerEntityList == null) {
                        return new ArrayList<>();
                    }
                    return answerEntityList;
                }

                public void setAnswerEntityList(List<ExaminationContentAnswerEntity> answerEntityList) {
                    this.answerEntityList = answerEntityList;
                }
            }
        }
    }
}
