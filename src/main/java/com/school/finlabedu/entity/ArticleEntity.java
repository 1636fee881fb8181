/*
 * Holds a page of article rows. Getters hand back a non-null default in place of null: an empty
 * list for rows and an empty string for text. List code can therefore read them without checks,
 * while createDate is returned as stored.
 */
package com.school.finlabedu.entity;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

// 文章列表
public class ArticleEntity {

    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        if (rows == null) {
            // A fresh empty list is made on each call and not kept, so items added to it are lost.
            return new ArrayList<>();
        }
        return rows;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    public static class RowsBean {

        private String title;
        private String abstractContent;
        private long createDate;
        private String htmlurl;

        public String getTitle() {
            // TextUtils.isEmpty matches both null and "", so either comes back as "".
            if (TextUtils.isEmpty(title)) {
                return "";
            }
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getAbstractContent() {
            if (TextUtils.isEmpty(abstractContent)) {
                return "";
            }
            return abstractContent;
        }

        public void setAbstractContent(String abstractContent) {
            this.abstractContent = abstractContent;
        }

        public long getCreateDate() {
            return createDate;
        }

        public void setCreateDate(long createDate) {
            this.createDate = createDate;
        }

        public String getHtmlurl() {
            if (TextUtils.isEmpty(htmlurl)) {
                return "";
            }
            return htmlurl;
        }

        public void setHtmlurl(String htmlurl) {
            this.htmlurl = htmlurl;
        }
    }
}
