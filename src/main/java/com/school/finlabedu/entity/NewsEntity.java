/*
 * Models news advertising slots as a list of rows, each holding its own list of content items with
 * an image, a title kept in remarks, and a url. Both list getters return a new empty list when
 * their field is null, and the item getters return empty strings, so nested loops over rows and
 * their items need no null checks.
 */
package com.school.finlabedu.entity;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

// 热点资讯（广告位）
public class NewsEntity {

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

        private List<AdvertisingcontentEntitiesBean> advertisingcontentEntities;

        /**
         * The empty list returned for a null field is created on each call and not stored, so add
         * items through setAdvertisingcontentEntities instead.
         */
        public List<AdvertisingcontentEntitiesBean> getAdvertisingcontentEntities() {
            if (advertisingcontentEntities == null) {
                return new ArrayList<>();
            }
            return advertisingcontentEntities;
        }

        public void setAdvertisingcontentEntities(List<AdvertisingcontentEntitiesBean> advertisingcontentEntities) {
            this.advertisingcontentEntities = advertisingcontentEntities;
        }

        public static class AdvertisingcontentEntitiesBean {

            private String img;
            // 标题
            private String remarks;
            private String url;

            public String getImg() {
                if (TextUtils.isEmpty(img)) {
                    return "";
                }
                return img;
            }

            public void setImg(String img) {
                this.img = img;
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
             * An unset link yields an empty string, so an isEmpty test tells an item without a
             * target.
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
    }
}
