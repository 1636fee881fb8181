/*
 * Models a page of play history: a total count plus rows. Each row links a curriculum id, the
 * played time, an update timestamp, a curriculum bean with name, cover and class id, and a
 * recorded courseware bean with chapter, section, name and duration. Times and durations are kept
 * as strings, and every string getter turns null or empty into an empty string. The two nested
 * bean getters return their fields unchanged, so they may be null.
 */
package com.school.finlabedu.entity;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

// 播放记录
public class PlayHistoryRecordEntity {

    /**
     * Kept apart from rows; nothing here ties it to the size of rows.
     */
    private int total;
    private List<RowsBean> rows;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * A null rows field yields a new, unstored empty list on each call.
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

        private String curriculumId;
        // 已播放时长（秒）
        private String time;
        private long updateDate;
        private CurriculumEntityBean curriculumEntity;
        private RecordcoursewareEntityBean recordcoursewareEntity;

        public String getCurriculumId() {
            if (TextUtils.isEmpty(curriculumId)) {
                return "";
            }
            return curriculumId;
        }

        public void setCurriculumId(String curriculumId) {
            this.curriculumId = curriculumId;
        }

        /**
         * Returns the stored string unparsed, and null or empty becomes an empty string, so
         * Integer.parseInt on the result throws NumberFormatException unless the caller checks
         * first; for example a stored "125" comes back as "125", while null comes back as "".
         */
        public String getTime() {
            if (TextUtils.isEmpty(time)) {
                return "";
            }
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public long getUpdateDate() {
            return updateDate;
        }

        public void setUpdateDate(long updateDate) {
            this.updateDate = updateDate;
        }

        /**
         * Not guarded like the string getters: returns null when the row carries no curriculum
         * bean.
         */
        public CurriculumEntityBean getCurriculumEntity() {
            return curriculumEntity;
        }

        public void setCurriculumEntity(CurriculumEntityBean curriculumEntity) {
            this.curriculumEntity = curriculumEntity;
        }

        /**
         * Also returns null when unset; check it before reading chapter, section or duration.
         */
        public RecordcoursewareEntityBean getRecordcoursewareEntity() {
            return recordcoursewareEntity;
        }

        public void setRecordcoursewareEntity(RecordcoursewareEntityBean recordcoursewareEntity) {
            this.recordcoursewareEntity = recordcoursewareEntity;
        }

        public static class CurriculumEntityBean {

            private String name;
            // 封面图片
            private String remarks;
            private String classId;

            public String getName() {
                if (TextUtils.isEmpty(name)) {
                    return "";
                }
                return name;
            }

            public void setName(String name) {
                this.name = name;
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

            /**
             * Empty when unset, so callers using it as a lookup key get an empty string rather
             * than null.
             */
            public String getClassId() {
                if (TextUtils.isEmpty(classId)) {
                    return "";
                }
                return classId;
            }

            public void setClassId(String classId) {
                this.classId = classId;
            }
        }

        public static class RecordcoursewareEntityBean {

            private String id;
            private String chapter;
            private String section;
            private String name;
            // 时长（秒）
            private String duration;

            public String getId() {
                if (TextUtils.isEmpty(id)) {
                    return "";
                }
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getChapter() {
                if (TextUtils.isEmpty(chapter)) {
                    return "";
                }
                return chapter;
            }

            public void setChapter(String chapter) {
                this.chapter = chapter;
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
             * Same string form as the row's played time, so comparing the two needs both parsed as
             * numbers; an empty result means no duration was set.
             */
            public String getDuration() {
                if (TextUtils.isEmpty(duration)) {
                    return "";
                }
                return duration;
            }

            public void setDuration(String duration) {
                this.duration = duration;
            }
        }
    }
}
