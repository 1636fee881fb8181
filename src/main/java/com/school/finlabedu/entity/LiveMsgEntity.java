/*
 * Holds one live chat message as an image string, a sender name and text content, each with a
 * setter; every getter returns an empty string in place of a null or empty value.
 */
package com.school.finlabedu.entity;

import android.text.TextUtils;

// 直播聊天消息
public class LiveMsgEntity {

    private String img;
    private String name;
    private String content;

    public String getImg() {
        if (TextUtils.isEmpty(img)) {
            return "";
        }
        return img;
    }

    public void setImg(String img) {
        this.img = img;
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

    public String getContent() {
        if (TextUtils.isEmpty(content)) {
            return "";
        }
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
