/*
 * Models one banner slot and its ads, each with an image address and a link. Getters return an
 * empty string or a new empty list instead of null, so adapters can bind the values directly.
 */
package com.school.finlabedu.entity;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

// 广告位（banner）分组，name为广告位名称
public class BannerEntity {

    private String name;
    private List<AdvertisingcontentEntitiesBean> advertisingcontentEntities;

    public String getName() {
        if (TextUtils.isEmpty(name)) {
            return "";
        }
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<AdvertisingcontentEntitiesBean> getAdvertisingcontentEntities() {
        if (advertisingcontentEntities == null) {
            // The substitute list is new on each call and is never stored in the field.
            return new ArrayList<>();
        }
        return advertisingcontentEntities;
    }

    public void setAdvertisingcontentEntities(List<AdvertisingcontentEntitiesBean> advertisingcontentEntities) {
        this.advertisingcontentEntities = advertisingcontentEntities;
    }

    public static class AdvertisingcontentEntitiesBean {

        private String img;
        // 相对地址，点击时拼接网站地址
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

        public String getUrl() {
            // An ad without a link yields "", so a caller joining it to the site address gets the
            // bare site address.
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
