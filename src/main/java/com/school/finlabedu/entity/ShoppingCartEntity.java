/*
 * Holds the shopping-cart rows, each pairing a cart entry id with a course id; the list getter and
 * the String getters never return null.
 */
package com.school.finlabedu.entity;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

// 购物车列表
public class ShoppingCartEntity {

    private List<RowsBean> rows;

    /**
     * Returns a new empty list when rows is null; that list is not stored, so adding to it leaves
     * this object unchanged.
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

        // 购物车id
        private String id;
        // 课程id
        private String classId;

        public String getId() {
            if (TextUtils.isEmpty(id)) {
                return "";
            }
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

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
}
