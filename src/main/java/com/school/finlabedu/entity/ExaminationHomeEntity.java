/*
 * Describes one exam home entry by an int icon, a name and a hint; only the hint can change after
 * construction, and both text getters turn null or empty into an empty string.
 */
package com.school.finlabedu.entity;

import android.text.TextUtils;

// 考试首页入口
public class ExaminationHomeEntity {

    private int icon;
    private String name;
    private String hint;

    public ExaminationHomeEntity(int icon, String name, String hint) {
        this.icon = icon;
        this.name = name;
        this.hint = hint;
    }

    public int getIcon() {
        return icon;
    }

    public String getName() {
        if (TextUtils.isEmpty(name)) {
            return "";
        }
        return name;
    }

    public String getHint() {
        if (TextUtils.isEmpty(hint)) {
            return "";
        }
        return hint;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }
}
