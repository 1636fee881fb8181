/*
 * Describes one live lesson: its title, lecturer, state code, start time, a student entry URL and
 * a replay reference. String getters return "" for null or empty values. The int and long fields
 * read 0 when never set, so an unset state reads as 0, the not-started code.
 */
package com.school.finlabedu.entity;

import android.text.TextUtils;

// 近期直播
public class RecentLiveEntity {

    private String name;
    // 讲师
    private String s_name;
    // 0.未开始，1.直播中，2.已结束
    private int state;
    /**
     * Raw long start time as set; 0 when never set.
     */
    private long beginTime;
    private String studentLoginUrl;
    // 回放视频
    private String remarks;

    public String getName() {
        if (TextUtils.isEmpty(name)) {
            return "";
        }
        return name;
    }

    public void setName(String name) {
        this.name = name;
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

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public long getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(long beginTime) {
        this.beginTime = beginTime;
    }

    /**
     * Gives "" rather than null when unset, so test it with isEmpty before opening it.
     */
    public String getStudentLoginUrl() {
        if (TextUtils.isEmpty(studentLoginUrl)) {
            return "";
        }
        return studentLoginUrl;
    }

    public void setStudentLoginUrl(String studentLoginUrl) {
        this.studentLoginUrl = studentLoginUrl;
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
}
