/*
 * Models a message list as rows, where each row pairs a long creation date with a nested bean
 * carrying a title and content. The list getter and the string getters fall back to empty values,
 * but the nested bean getter does not.
 */
package com.school.finlabedu.entity;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

// 消息列表
public class MessageEntity {

    private List<RowsBean> rows;

    /**
     * Returns a new, unstored empty list when rows is null, so a caller can iterate without a null
     * check, but adding to that list changes nothing here.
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

        private long createDate;
        private NewsreleaseEntityBean newsreleaseEntity;

        public long getCreateDate() {
            return createDate;
        }

        public void setCreateDate(long createDate) {
            this.createDate = createDate;
        }

        /**
         * Returns the field as is, so this is null when no bean was set; check it before reading
         * the title or content.
         */
        public NewsreleaseEntityBean getNewsreleaseEntity() {
            return newsreleaseEntity;
        }

        public void setNewsreleaseEntity(NewsreleaseEntityBean newsreleaseEntity) {
            this.newsreleaseEntity = newsreleaseEntity;
        }

        public static class NewsreleaseEntityBean {

            private String title;
            private String content;

            public String getTitle() {
                if (TextUtils.isEmpty(title)) {
                    return "";
                }
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getContent() {
                if (TextUtils.isEmpty(content)) {
                    return "";
                }
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }
        }
    }
}
