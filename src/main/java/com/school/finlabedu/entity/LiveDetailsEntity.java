/*
 * Holds the details of one live session as plain fields with getters and setters; each string
 * getter maps null or empty to an empty string, while beginTime is a raw long that stays 0 until
 * set.
 */
package com.school.finlabedu.entity;

import android.text.TextUtils;

// 直播详情
public class LiveDetailsEntity {

    private String name;// 直播名称
    private String className;// 所属课程
    private String s_name;// 主讲老师
    private long beginTime;// 开播时间
    private String playUrl;// 直播播放地址

    public String getName() {
        if (TextUtils.isEmpty(name)) {
            return "";
        }
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getClassName() {
        if (TextUtils.isEmpty(className)) {
            return "";
        }
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getS_name() {
        if (TextUtils.isEmpty(s_name)) {
            return "";
        }
        return s_name;
    }

    public void setS_name(String s_name) {
        this.s_name = s_name;
    }

    public long getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(long beginTime) {
        this.beginTime = beginTime;
    }

    /**
     * An unset address comes back as an empty string, not null, so a check for null alone will not
     * detect it.
     */
    public String getPlayUrl() {
        if (TextUtils.isEmpty(playUrl)) {
            return "";
        }
        return playUrl;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }
}
