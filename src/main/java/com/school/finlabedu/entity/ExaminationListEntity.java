/*
 * Wraps a list of exam paper rows, each with an id, a name and a classification; each row reports
 * item type 2, so a multi-type list adapter can draw it apart from group headers that report type
 * 1.
 */
package com.school.finlabedu.entity;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;

// 试卷列表
public class ExaminationListEntity {

    private List<RowsBean> rows;

    /**
     * When rows was never set, this returns a fresh empty list on each call, so items added to it
     * are not kept; use setRows to store a list.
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

    public static class RowsBean implements MultiItemEntity {

        private String id;
        private String name;
        // 2.历年真题，其他为模拟试题
        private int classification;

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

        public int getClassification() {
            return classification;
        }

        public void setClassification(int classification) {
            this.classification = classification;
        }

        @Override
        public int getItemType() {
            return 2;
        }
    }
}
