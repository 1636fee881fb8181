/*
 * Holds the purchased courses: each row pairs a course with its total and studied courseware
 * counts. getRows never returns null, while getClassEntity can.
 */
package com.school.finlabedu.entity;

import java.util.ArrayList;
import java.util.List;

// 已购课程列表
public class CoursePurchasedEntity {

    private List<RowsBean> rows;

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

        private CourseContentEntity classEntity;
        // 课件总数
        private int allNumber;
        // 已学课件数
        private int alreadyNumber;

        public CourseContentEntity getClassEntity() {
            // Null when the row carries no course.
            return classEntity;
        }

        public void setClassEntity(CourseContentEntity classEntity) {
            this.classEntity = classEntity;
        }

        public int getAllNumber() {
            return allNumber;
        }

        public void setAllNumber(int allNumber) {
            this.allNumber = allNumber;
        }

        /**
         * Example: alreadyNumber 3 and allNumber 12 mean 3 of 12 studied. Both default to 0, so a
         * ratio must guard against allNumber 0.
         */
        public int getAlreadyNumber() {
            return alreadyNumber;
        }

        public void setAlreadyNumber(int alreadyNumber) {
            this.alreadyNumber = alreadyNumber;
        }
    }
}
