/*
 * Gson-mapped, Serializable model of a course. The course holds a list of curriculum links, each
 * link wraps one curriculum object, and each curriculum holds a list of courseware items that
 * carry their own set of parent-prefixed fields. String getters turn null or empty into "", and
 * list getters turn a null list into a new empty ArrayList, so readers can skip null checks. A
 * course and each courseware item also carry a select flag, and the course a progress number, all
 * with plain getters and setters.
 */
package com.school.finlabedu.entity;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

// 课程实体
public class CourseContentEntity implements Serializable {
    /**
     * begintime and endtime are raw long values; no conversion or unit is applied in this class.
     */
    private long begintime;
    /**
     * classHour is an int on the course, while curricula and courseware use doubles for their
     * class hours.
     */
    private int classHour;
    private String id;
    private String name;
    private String number;
    /**
     * originalprice is text while presentprice is a double, so comparing or doing math across the
     * two needs originalprice parsed first; its getter turns null into "", which does not parse as
     * a number.
     */
    private String originalprice;
    private double presentprice;
    private int preview;
    private String pricetag;
    private int sort;
    private String teachingform;
    private int type;
    private int year;
    private String assistantId;
    private String details;
    private long endtime;
    /**
     * free, preview, type and year are plain ints with no range check; a field absent from the
     * JSON stays 0.
     */
    private int free;
    private String headmasterId;
    private String imgUrl;
    private String introduce;
    private String keyword;
    private String themeId;

    // 是否选择课程
    private boolean select;

    // 进度
    private int progressNumber;

    /**
     * May be null after parsing when the JSON has no such key; read it through the getter, which
     * substitutes an empty list.
     */
    private List<CurriculumEntitiesBean> curriculumEntities;

    public int getProgressNumber() {
        return progressNumber;
    }

    /**
     * No bounds are applied, so any int, including negatives or values above a hundred, is kept as
     * given.
     */
    public void setProgressNumber(int progressNumber) {
        this.progressNumber = progressNumber;
    }

    public boolean isSelect() {
        return select;
    }

    /**
     * Only sets this course's flag; it does not change the select flags of its courseware items.
     */
    public void setSelect(boolean select) {
        this.select = select;
    }

    /**
     * TextUtils.isEmpty is true for both null and "", so the getter returns "" in either case; a
     * missing details key gives "" instead of null. Every String getter in this file follows the
     * same rule.
     */
    public String getDetails() {
        if (TextUtils.isEmpty(details)) {
            return "";
        }
        return details;
    }

    /**
     * Setters store the value as given, including null; the empty-string fallback happens only on
     * read.
     */
    public void setDetails(String details) {
        this.details = details;
    }

    public String getAssistantId() {
        if (TextUtils.isEmpty(assistantId)) {
            return "";
        }
        return assistantId;
    }

    public void setAssistantId(String assistantId) {
        this.assistantId = assistantId;
    }

    public long getBegintime() {
        return begintime;
    }

    public void setBegintime(long begintime) {
        this.begintime = begintime;
    }

    public int getClassHour() {
        return classHour;
    }

    public void setClassHour(int classHour) {
        this.classHour = classHour;
    }

    public long getEndtime() {
        return endtime;
    }

    public void setEndtime(long endtime) {
        this.endtime = endtime;
    }

    public int getFree() {
        return free;
    }

    public void setFree(int free) {
        this.free = free;
    }

    public String getHeadmasterId() {
        if (TextUtils.isEmpty(headmasterId)) {
            return "";
        }
        return headmasterId;
    }

    public void setHeadmasterId(String headmasterId) {
        this.headmasterId = headmasterId;
    }

    /**
     * An absent id reads as "", so two courses without ids return the same getId; check for ""
     * before using it as a key.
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

    /**
     * Returns "" rather than null for a missing image address, so string calls on the result
     * cannot throw a NullPointerException.
     */
    public String getImgUrl() {
        if (TextUtils.isEmpty(imgUrl)) {
            return "";
        }
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getIntroduce() {
        if (TextUtils.isEmpty(introduce)) {
            return "";
        }
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public String getKeyword() {
        if (TextUtils.isEmpty(keyword)) {
            return "";
        }
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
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

    public String getNumber() {
        if (TextUtils.isEmpty(number)) {
            return "";
        }
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getOriginalprice() {
        if (TextUtils.isEmpty(originalprice)) {
            return "";
        }
        return originalprice;
    }

    public void setOriginalprice(String originalprice) {
        this.originalprice = originalprice;
    }

    /**
     * No fallback is needed: a primitive double is 0.0 when the price is absent.
     */
    public double getPresentprice() {
        return presentprice;
    }

    public void setPresentprice(double presentprice) {
        this.presentprice = presentprice;
    }

    public int getPreview() {
        return preview;
    }

    public void setPreview(int preview) {
        this.preview = preview;
    }

    public String getPricetag() {
        if (TextUtils.isEmpty(pricetag)) {
            return "";
        }
        return pricetag;
    }

    public void setPricetag(String pricetag) {
        this.pricetag = pricetag;
    }

    /**
     * sort is an int read as sent; this class does not sort anything with it.
     */
    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public String getTeachingform() {
        if (TextUtils.isEmpty(teachingform)) {
            return "";
        }
        return teachingform;
    }

    public void setTeachingform(String teachingform) {
        this.teachingform = teachingform;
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

    /**
     * Declared after the accessors but mapped and serialized like every other field, since
     * placement in the class does not matter to Gson or Java serialization.
     */
    private int transaction;

    public int getTransaction() {
        return transaction;
    }

    public void setTransaction(int transaction) {
        this.transaction = transaction;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }


    /**
     * Returns a fresh ArrayList when the field is null, so items added to that result are lost;
     * call setCurriculumEntities to attach a list. When the field is set, the stored list itself
     * is returned and edits to it change this course.
     */
    public List<CurriculumEntitiesBean> getCurriculumEntities() {
        if (null == curriculumEntities) {
            return new ArrayList<>();
        }
        return curriculumEntities;
    }

    /**
     * Stores the reference itself, so later edits to the passed list show through
     * getCurriculumEntities.
     */
    public void setCurriculumEntities(List<CurriculumEntitiesBean> curriculumEntities) {
        this.curriculumEntities = curriculumEntities;
    }

    /**
     * Pairs two id strings and its own id with one nested curriculum object; it is Serializable so
     * the course's list can be serialized with it.
     */
    public static class CurriculumEntitiesBean implements Serializable {
        private String classId;
        private CurriculumEntityBean curriculumEntity;
        private String curriculumId;
        private String id;

        public String getClassId() {
            if (TextUtils.isEmpty(classId)) {
                return "";
            }
            return classId;
        }

        public void setClassId(String classId) {
            this.classId = classId;
        }

        /**
         * No fallback here: returns null when the JSON omits the nested object, so callers must
         * check before reading its lists.
         */
        public CurriculumEntityBean getCurriculumEntity() {
            return curriculumEntity;
        }

        /**
         * Accepts null, after which getCurriculumEntity returns null again.
         */
        public void setCurriculumEntity(CurriculumEntityBean curriculumEntity) {
            this.curriculumEntity = curriculumEntity;
        }

        /**
         * Returns "" when the id is absent, while getCurriculumEntity for the same link may still
         * be null; the two are not checked against each other.
         */
        public String getCurriculumId() {
            if (TextUtils.isEmpty(curriculumId)) {
                return "";
            }
            return curriculumId;
        }

        public void setCurriculumId(String curriculumId) {
            this.curriculumId = curriculumId;
        }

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
         * Curriculum record nested in each link; its number is an int and classhour a double,
         * unlike the String number and int classHour on the course.
         */
        public static class CurriculumEntityBean implements Serializable {
            private double classhour;

            private String id;

            private String name;

            private int number;

            // 广播课件，录播课件都用一个
            @SerializedName(value = "recordcoursewareEntities", alternate = "broadcastcoursewareEntities")
            private List<RecordcoursewareEntitiesBean> recordcoursewareEntities;

            private int sort;

            private String subjectId;

            private String teacherId;

            private String teachingform;

            private int type;

            private int year;

            /**
             * One courseware item; besides its own fields it carries parent-prefixed fields, a
             * position, a state and a select flag, all plain values set and read without checks.
             */
            public static class RecordcoursewareEntitiesBean implements Serializable {
                private long begintime;
                private String chapter;
                private String curriculumId;
                /**
                 * duration and size are strings, so no unit or numeric format is enforced; their
                 * getters return "" when absent.
                 */
                private String duration;
                private int free;
                private String id;
                private String name;
                private String number;
                private String parentId;
                private String parentName;
                private int parentNumber;
                private int parentSort;
                private String parentSubjectId;
                private String parentTeacherId;
                private String parentTeachingform;
                private int parentType;
                private int parentYear;
                private String section;
                private String size;
                private int sort;
                private String url;

                private String parentTopId;// 章ID
                private String parentTopClassId;// 班级ID
                private String parentTopCurriculumId;// 课程ID
                private String remarks;

                /**
                 * position and state are ints with no range check and default to 0 when absent
                 * from the JSON.
                 */
                private int position;
                private double parentClasshour;
                // 是否选择
                private boolean isSelect;

                private int state;
                private String studentLoginUrl;// 广播登入地址
                /**
                 * Returns "" for a null or empty login address, so callers test for "" rather than
                 * null before using it.
                 */
                public String getStudentLoginUrl() {
                    if (TextUtils.isEmpty(studentLoginUrl)) {
                        return "";
                    }
                    return studentLoginUrl;
                }

                public void setStudentLoginUrl(String studentLoginUrl) {
                    this.studentLoginUrl = studentLoginUrl;
                }
                /**
                 * begintime is a raw long; it stays 0 when absent.
                 */
                public long getBegintime() {
                    return begintime;
                }

                public void setBegintime(long begintime) {
                    this.begintime = begintime;
                }


                /**
                 * Returns the raw state, which is 0 when absent; no named states are defined here.
                 */
                public int getState() {
                    return state;
                }

                public void setState(int state) {
                    this.state = state;
                }

                public String getRemarks() {
                    if (TextUtils.isEmpty(remarks)) {
                        return "";
                    }
                    return remarks;
                }

                public void setRemarks(String remarks) {
                    this.remarks = remarks;
                }

                public String getParentTopClassId() {
                    if (TextUtils.isEmpty(parentTopClassId)) {
                        return "";
                    }
                    return parentTopClassId;
                }

                public void setParentTopClassId(String parentTopClassId) {
                    this.parentTopClassId = parentTopClassId;
                }

                public String getParentTopCurriculumId() {
                    if (TextUtils.isEmpty(parentTopCurriculumId)) {
                        return "";
                    }
                    return parentTopCurriculumId;
                }

                public void setParentTopCurriculumId(String parentTopCurriculumId) {
                    this.parentTopCurriculumId = parentTopCurriculumId;
                }

                public String getParentTopId() {
                    if (TextUtils.isEmpty(parentTopId)) {
                        return "";
                    }
                    return parentTopId;
                }

                public void setParentTopId(String parentTopId) {
                    this.parentTopId = parentTopId;
                }

                /**
                 * parentClasshour is a double, matching the curriculum's classhour rather than the
                 * course's int classHour.
                 */
                public double getParentClasshour() {
                    return parentClasshour;
                }

                public void setParentClasshour(double parentClasshour) {
                    this.parentClasshour = parentClasshour;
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

                public String getParentName() {
                    if (TextUtils.isEmpty(parentName)) {
                        return "";
                    }
                    return parentName;
                }

                public void setParentName(String parentName) {
                    this.parentName = parentName;
                }

                /**
                 * parentNumber is an int like the curriculum's number, whereas this item's own
                 * number is a String.
                 */
                public int getParentNumber() {
                    return parentNumber;
                }

                public void setParentNumber(int parentNumber) {
                    this.parentNumber = parentNumber;
                }

                public int getParentSort() {
                    return parentSort;
                }

                public void setParentSort(int parentSort) {
                    this.parentSort = parentSort;
                }

                public String getParentSubjectId() {
                    if (TextUtils.isEmpty(parentSubjectId)) {
                        return "";
                    }
                    return parentSubjectId;
                }

                public void setParentSubjectId(String parentSubjectId) {
                    this.parentSubjectId = parentSubjectId;
                }

                public String getParentTeacherId() {
                    if (TextUtils.isEmpty(parentTeacherId)) {
                        return "";
                    }
                    return parentTeacherId;
                }

                public void setParentTeacherId(String parentTeacherId) {
                    this.parentTeacherId = parentTeacherId;
                }

                public String getParentTeachingform() {
                    if (TextUtils.isEmpty(parentTeachingform)) {
                        return "";
                    }
                    return parentTeachingform;
                }

                public void setParentTeachingform(String parentTeachingform) {
                    this.parentTeachingform = parentTeachingform;
                }

                public int getParentType() {
                    return parentType;
                }

                public void setParentType(int parentType) {
                    this.parentType = parentType;
                }

                public int getParentYear() {
                    return parentYear;
                }

                public void setParentYear(int parentYear) {
                    this.parentYear = parentYear;
                }

                public int getPosition() {
                    return position;
                }

                public void setPosition(int position) {
                    this.position = position;
                }

                /**
                 * The field is named isSelect, so Gson reads and writes it under the JSON key
                 * "isSelect", while the course's flag uses "select".
                 */
                public boolean isSelect() {
                    return isSelect;
                }

                /**
                 * The setter is named setSelect although the field is isSelect; renaming the field
                 * would change its JSON key.
                 */
                public void setSelect(boolean select) {
                    isSelect = select;
                }


                /**
                 * chapter and section are text, so comparing them orders by characters, for
                 * example "10" before "9"; sort and parentSort are the int fields.
                 */
                public String getChapter() {
                    if (TextUtils.isEmpty(chapter)) {
                        return "";
                    }
                    return chapter;
                }

                public void setChapter(String chapter) {
                    this.chapter = chapter;
                }

                public String getCurriculumId() {
                    if (TextUtils.isEmpty(curriculumId)) {
                        return "";
                    }
                    return curriculumId;
                }

                public void setCurriculumId(String curriculumId) {
                    this.curriculumId = curriculumId;
                }

                public String getDuration() {
                    if (TextUtils.isEmpty(duration)) {
                        return "";
                    }
                    return duration;
                }

                public void setDuration(String duration) {
                    this.duration = duration;
                }

                /**
                 * free is an int, not a boolean; this class defines no meaning for its values.
                 */
                public int getFree() {
                    return free;
                }

                public void setFree(int free) {
                    this.free = free;
                }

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

                public String getNumber() {
                    if (TextUtils.isEmpty(number)) {
                        return "";
                    }
                    return number;
                }

                public void setNumber(String number) {
                    this.number = number;
                }

                public String getSection() {
                    if (TextUtils.isEmpty(section)) {
                        return "";
                    }
                    return section;
                }

                public void setSection(String section) {
                    this.section = section;
                }

                public String getSize() {
                    if (TextUtils.isEmpty(size)) {
                        return "";
                    }
                    return size;
                }

                public void setSize(String size) {
                    this.size = size;
                }

                public int getSort() {
                    return sort;
                }

                public void setSort(int sort) {
                    this.sort = sort;
                }

                /**
                 * Returns "" for a missing address, so an empty check is needed before using it.
                 */
                public String getUrl() {
                    if (TextUtils.isEmpty(url)) {
                        return "";
                    }
                    return url;
                }

                public void setUrl(String url) {
                    this.url = url;
                }
            }

            /**
             * Class hours are fractional here; an absent value reads as 0.0.
             */
            public double getClasshour() {
                return classhour;
            }

            public void setClasshour(double classhour) {
                this.classhour = classhour;
            }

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

            /**
             * number is an int here but a String on the course and on each courseware item.
             */
            public int getNumber() {
                return number;
            }

            public void setNumber(int number) {
                this.number = number;
            }

            public int getSort() {
                return sort;
            }

            public void setSort(int sort) {
                this.sort = sort;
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

            public String getTeacherId() {
                if (TextUtils.isEmpty(teacherId)) {
                    return "";
                }
                return teacherId;
            }

            public void setTeacherId(String teacherId) {
                this.teacherId = teacherId;
            }

            public String getTeachingform() {
                if (TextUtils.isEmpty(teachingform)) {
                    return "";
                }
                return teachingform;
            }

            public void setTeachingform(String teachingform) {
                this.teachingform = teachingform;
            }

            /**
             * type and year are raw ints with no mapping to named values in this class.
             */
            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public int getYear() {
                return year;
            }

            public void setYear(int year) {
                this.year = year;
            }

            /**
             * The field is filled from either "recordcoursewareEntities" or
             * "broadcastcoursewareEntities" in the JSON, so both kinds of courseware land in this
             * one list, and Gson writes it back under the first name. A null field yields a new
             * empty list that is not stored.
             */
            public List<RecordcoursewareEntitiesBean> getRecordcoursewareEntities() {
                if (null == recordcoursewareEntities) {
                    return new ArrayList<>();
                }
                return recordcoursewareEntities;
            }

            /**
             * Stores the list reference itself, so the caller's later edits to that list show
             * through the getter.
             */
            public void setRecordcoursewareEntities(List<RecordcoursewareEntitiesBean> recordcoursewareEntities) {
                this.recordcoursewareEntities = recordcoursewareEntities;
            }
        }
    }
}
