/*
 * Holds a list of subjects, each with an id, a name and a selection flag; neither the list getter
 * nor the String getters return null.
 */
package com.school.finlabedu.entity;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

// 科目列表
public class SubjectEntity {

    private List<RowsBean> rows;

    /**
     * Returns a new empty list when rows is null; it is not stored, so additions to it are lost.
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

        private String id;
        private String name;
        // 是否选择
        private boolean select;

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

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
