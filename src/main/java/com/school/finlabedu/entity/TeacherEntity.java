/*
 * One entry of a lecturer list: id, name and avatar, each returned as "" rather than null when
 * unset.
 */
package com.school.finlabedu.entity;

import android.text.TextUtils;

// 讲师列表项
public class TeacherEntity {

    private String id;
    private String name;
    // 头像
    private String headport;

    public String getId() {
        // TextUtils.isEmpty is true for both null and "", so either one comes back as "".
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

    public String getHeadport() {
        if (TextUtils.isEmpty(headport)) {
            return "";
        }
        return headport;
    }

    public void setHeadport(String headport) {
        this.headport = headport;
    }
}
