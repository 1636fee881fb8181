/*
 * Holds one loaded examination paper for the whole app in a lazily created singleton and flattens
 * its sections into a single question list that screens page through by index. setEntity is the
 * main entry point: it copies each section's shared values onto its questions and groups the
 * questions by section type. It also normalises the sub-questions of type 5 sections, then
 * rebuilds itemList in the order type 0, 1, 2, then those sub-questions, and resets currentPostion
 * to 0. Subject name, record id and the exercise flag are plain values that callers set alongside
 * the paper.
 */
package com.school.finlabedu.utils.data;

import android.text.TextUtils;

import com.school.finlabedu.entity.ExaminationContentEntity;
import com.school.finlabedu.utils.ActivityManager;
import com.school.finlabedu.utils.DialogUtils;

import java.util.ArrayList;
import java.util.List;

public class ExaminationDataManager {
    private static volatile ExaminationDataManager instance;
    private ExaminationContentEntity entity;

    /**
     * Index into itemList of the question being shown; setEntity resets it to 0.
     */
    public int currentPostion;

    /**
     * Flat ordered question list built by setEntity; later calls clear and refill this same list
     * object rather than replacing it, unless setItemList swaps it.
     */
    private List<ExaminationContentEntity.DetailsexaminationpapersEntitiesBean.TestpaperquestionsEntitiesBean> itemList;
    private String subjectName;//科目名称
    private String recordId;//测试考试id

    private ExaminationDataManager() {

    }

    public static ExaminationDataManager getInstance() {

        // Double-checked locking: the unlocked test skips the lock once the instance exists, and
        // the second test inside the lock stops two threads that both saw null from each creating
        // one.
        if (instance == null) {
            synchronized (ExaminationDataManager.class) {
                if (instance == null) {
                    instance = new ExaminationDataManager();
                }
            }
        }
        return instance;
    }

    public ExaminationContentEntity getEntity() {
        return entity;
    }

    public void setEntity(ExaminationContentEntity entity) {
        // The wait dialog stays up for the whole synchronous rebuild and is dismissed at its end.
        DialogUtils.showWaitDialog(ActivityManager.getInstance().getTopActivity(), true, false);
        this.entity = entity;
        currentPostion = 0;
        // One bucket per handled section type; sections of any other type, and sections without
        // questions, add nothing to the final list.
        List<ExaminationContentEntity.DetailsexaminationpapersEntitiesBean.TestpaperquestionsEntitiesBean> type0Items = new ArrayList<>();
        List<ExaminationContentEntity.DetailsexaminationpapersEntitiesBean.TestpaperquestionsEntitiesBean> type1Items = new ArrayList<>();
        List<ExaminationContentEntity.DetailsexaminationpapersEntitiesBean.TestpaperquestionsEntitiesBean> type2Items = new ArrayList<>();
        List<ExaminationContentEntity.DetailsexaminationpapersEntitiesBean.TestpaperquestionsEntitiesBean> comprehensiveItems = new ArrayList<>();
        for (ExaminationContentEntity.DetailsexaminationpapersEntitiesBean detailsexaminationpapersEntitiesBean : entity.getDetailsexaminationpapersEntities()) {
            //将内容的一些共有值提取出来
            for (ExaminationContentEntity.DetailsexaminationpapersEntitiesBean.TestpaperquestionsEntitiesBean bean : detailsexaminationpapersEntitiesBean.getTestpaperquestionsEntities()) {
                // After this copy a question carries its section's values itself, which matters
                // because the section list is emptied at the end of this method.
                bean.setParentFraction(detailsexaminationpapersEntitiesBean.getFraction());
                bean.setParentId(detailsexaminationpapersEntitiesBean.getId());
                bean.setParentItemmanagementId(detailsexaminationpapersEntitiesBean.getItemmanagementId());
                bean.setParentNumber(detailsexaminationpapersEntitiesBean.getNumber());
                bean.setParentQuestiontype(detailsexaminationpapersEntitiesBean.getQuestiontype());
                // Every question of a type 2 section gets the same fixed two-option choice string.
                if (detailsexaminationpapersEntitiesBean.getQuestiontype() == 2) {
                    bean.getQuestionsMany().setChoice("A:对,B:错");
                }
            }

            if (detailsexaminationpapersEntitiesBean.getTestpaperquestionsEntities() == null || detailsexaminationpapersEntitiesBean.getTestpaperquestionsEntities().size() <= 0) {
                continue;
            }
            // Questions keep their order within a section, and sections of one type keep their
            // order in the paper.
            if (detailsexaminationpapersEntitiesBean.getQuestiontype() == 0
                    && detailsexaminationpapersEntitiesBean.getTestpaperquestionsEntities() != null) {
                type0Items.addAll(detailsexaminationpapersEntitiesBean.getTestpaperquestionsEntities());
            } else if (detailsexaminationpapersEntitiesBean.getQuestiontype() == 1) {
                type1Items.addAll(detailsexaminationpapersEntitiesBean.getTestpaperquestionsEntities());
            } else if (detailsexaminationpapersEntitiesBean.getQuestiontype() == 2) {
                type2Items.addAll(detailsexaminationpapersEntitiesBean.getTestpaperquestionsEntities());
            } else if (detailsexaminationpapersEntitiesBean.getQuestiontype() == 5) {
                // For type 5 the outer questions only act as containers: their child questions
                // reach the list, each marked comprehensive, given the container's title and
                // carrying the container's id in remarks.
                for (ExaminationContentEntity.DetailsexaminationpapersEntitiesBean.TestpaperquestionsEntitiesBean bean : detailsexaminationpapersEntitiesBean.getTestpaperquestionsEntities()) {
                    for (ExaminationContentEntity.DetailsexaminationpapersEntitiesBean.TestpaperquestionsEntitiesBean childBean : bean.getQuestionsMany().getLists()) {
                        childBean.setComprehensive(true);
                        childBean.setTitle(bean.getQuestionsMany().getTitle());
                        //将父级id传递下去，这样子选项在需要父级id做某些操作的时候可以获取到
                        childBean.setRemarks(bean.getQuestionsMany().getId());
                        if (childBean.getQuestionsMany() == null) {
                            continue;
                        }

                        // A child's own type 3 or 4 is kept; otherwise its type is inferred from
                        // the answer text below.
                        if (childBean.getQuestionsMany().getType() == 3 || childBean.getQuestionsMany().getType() == 4) {
                            childBean.setParentQuestiontype(childBean.getQuestionsMany().getType());
                        } else {
                            // More than one character means type 1, and the answer is rewritten
                            // comma-separated if it is not already; for example "ABD" becomes
                            // "A,B,D", while "A,C" is left unchanged.
                            if (childBean.getQuestionsMany().getAnswer().length() > 1) {
                                childBean.setParentQuestiontype(1);
                                if (childBean.getQuestionsMany().getAnswer().contains(",")) {
                                    //答案已用逗号分隔，无需处理
                                } else {
                                    StringBuffer sb = new StringBuffer();
                                    for (char ch : childBean.getQuestionsMany().getAnswer().toCharArray()) {
                                        if (sb.length() == 0) {
                                            sb.append(ch);
                                        } else {
                                            sb.append("," + ch);
                                        }
                                    }
                                    childBean.getQuestionsMany().setAnswer(sb.toString());
                                }
                            } else if (TextUtils.isEmpty(childBean.getQuestionsMany().getAnswer())) {
                                //没有答案时保留原有题型
                            } else {
                                // A single-character answer of "0" or "1" makes the child type 2,
                                // with the same two-option choices as type 2 sections; any other
                                // single character, such as "C", makes it type 0.
                                if ("0".equals(childBean.getQuestionsMany().getAnswer()) || "1".equals(childBean.getQuestionsMany().getAnswer())) {
                                    childBean.setParentQuestiontype(2);
                                    childBean.getQuestionsMany().setChoice("A:对,B:错");
                                } else {
                                    childBean.setParentQuestiontype(0);
                                }
                            }
                        }

                    }
                    // The whole child list is appended, including children without questionsMany
                    // that skipped the type inference above.
                    comprehensiveItems.addAll(bean.getQuestionsMany().getLists());
                }
            }
        }

        // Reusing the existing list keeps references obtained earlier from getItemList pointing at
        // the new questions.
        if (itemList == null) {
            itemList = new ArrayList<>();
        } else {
            itemList.clear();
        }
        if (type0Items.size() > 0) {
            itemList.addAll(type0Items);
        }
        if (type1Items.size() > 0) {
            itemList.addAll(type1Items);
        }
        if (type2Items.size() > 0) {
            itemList.addAll(type2Items);
        }
        if (comprehensiveItems.size() > 0) {
            itemList.addAll(comprehensiveItems);
        }
        type0Items.clear();
        type1Items.clear();
        type2Items.clear();
        comprehensiveItems.clear();
        // The section list is emptied after flattening, so from here on the questions are
        // reachable only through itemList and getEntity returns a paper with no sections.
        entity.getDetailsexaminationpapersEntities().clear();
        DialogUtils.dismissWaitDialog();
    }

    public String getExaminationId() {

        return entity.getId();
    }

    private boolean isExercise;

    public boolean isExercise() {
        return isExercise;
    }

    public void setExercise(boolean exercise) {
        isExercise = exercise;
    }

    public int getCurrentPostion() {
        return currentPostion;
    }

    public void setCurrentPostion(int currentPostion) {
        this.currentPostion = currentPostion;
    }

    public List<ExaminationContentEntity.DetailsexaminationpapersEntitiesBean.TestpaperquestionsEntitiesBean> getItemList() {
        // When no paper has been loaded, a new empty list is returned, so items added to it are
        // not kept.
        if (itemList == null) {
            return new ArrayList<>();
        }
        return itemList;
    }

    public void setItemList(List<ExaminationContentEntity.DetailsexaminationpapersEntitiesBean.TestpaperquestionsEntitiesBean> itemList) {
        this.itemList = itemList;
    }

    public String getSubjectName() {
        // Null and empty subject names both come back as an empty string, so callers never receive
        // null.
        if (TextUtils.isEmpty(subjectName)) {
            return "";
        }
        return subjectName;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }


    public String getRecordId() {
        // Same rule as getSubjectName: a null or empty record id gives an empty string.
        if (TextUtils.isEmpty(recordId)) {
            return "";
        }
        return recordId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }
}
