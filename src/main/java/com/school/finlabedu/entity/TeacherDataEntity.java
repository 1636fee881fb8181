/*
 * Holds three text fields, id, imgurl and teacherId. Setters store values unchanged, and getters
 * return "" in place of null or empty, so a missing image link reads as "" rather than null.
 */
package com.school.finlabedu.entity;

import android.text.TextUtils;

public class TeacherDataEntity {

    private String id;
    private String imgurl;
    private String teacherId;

    public String getId() {
        if(TextUtils.isEmpty(id)){
            return "";
        }
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImgurl() {
        if(TextUtils.isEmpty(imgurl)){
            return "";
        }
        return imgurl;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    public String getTeacherId() {
        if(TextUtils.isEmpty(teacherId)){
            return "";
        }
        return teacherId;
    }

    public void setTeacherId(String teacherId) {
        this.teacherId = teacherId;
    }
}
