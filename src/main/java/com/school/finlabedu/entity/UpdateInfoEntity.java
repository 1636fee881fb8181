/*
 * Describes an available app update: a version number, a rule for whether the update may be
 * skipped, a version name and notes. Going by the field comments, delFlag holds the version number
 * and sort holds the skip rule. Ints read 0 when unset, and Strings come back as "" rather than
 * null.
 */
package com.school.finlabedu.entity;

import android.text.TextUtils;

// 版本更新信息
public class UpdateInfoEntity {

    // 版本号
    private int delFlag;
    // 0.可以取消，其他为强制更新
    private int sort;
    // 版本名称
    private String text;
    // 更新说明，以；分隔
    private String remarks;

    public int getDelFlag() {
        return delFlag;
    }

    public void setDelFlag(int delFlag) {
        this.delFlag = delFlag;
    }

    /**
     * Only 0 means the update can be skipped; any other value, for example 1 or -1, means it is
     * forced.
     */
    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public String getText() {
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    /**
     * Returns "" when unset; splitting that on ； with String.split yields one empty item, not zero
     * items.
     */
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
