/*
 * Holds one feedback option's text, fixed when the object is built, and a selection flag that
 * starts false; getContent returns an empty string instead of null.
 */
package com.school.finlabedu.entity;

import android.text.TextUtils;

// 试题反馈类型
public class ExaminationFeedbackEntity {

    private String content;
    private boolean select;

    public ExaminationFeedbackEntity(String content) {
        this.content = content;
    }

    public String getContent() {
        if (TextUtils.isEmpty(content)) {
            return "";
        }
        return content;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
