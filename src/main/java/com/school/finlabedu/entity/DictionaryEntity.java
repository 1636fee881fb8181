/*
 * Carries a list of dictionary entries, each with a display text, an int value and a select flag.
 * getRows and getText return empty values instead of null.
 */
package com.school.finlabedu.entity;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

// 字典项列表
public class DictionaryEntity {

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

        private String text;
        private int value;
        // 是否选择
        private boolean select;

        public String getText() {
            if (TextUtils.isEmpty(text)) {
                return "";
            }
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public int getValue() {
            return value;
        }

        public void setValue(int value) {
            this.value = value;
        }

        public boolean isSelect() {
            // setSelect does not touch the other entries, so single choice must be kept by the
            // caller.
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
