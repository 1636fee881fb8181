/*
 * Holds the privacy agreement text, which getText returns as an empty string whenever the field is
 * null or empty.
 */
package com.school.finlabedu.entity;

import android.text.TextUtils;

// 隐私协议
public class PrivacyAgreementEntity {

    private String text;

    public String getText() {
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
