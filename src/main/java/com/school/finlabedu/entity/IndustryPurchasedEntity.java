/*
 * Carries the id and name of an industry with purchased courses and a selection flag that stays
 * false until setSelect is called; getId and getName turn null or empty fields into an empty
 * string.
 */
package com.school.finlabedu.entity;

import android.text.TextUtils;

// 已购课程的行业
public class IndustryPurchasedEntity {

    private String id;
    private String name;
    // 是否选择
    private boolean select;

    public String getId() {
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

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
