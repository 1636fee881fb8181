/*
 * Carries a lecturer's account profile: ids, contact details, name, nickname, a sex code, email
 * and avatar. String getters map null or empty to "". Sex is an int, so an unset value reads 0,
 * which is the same as the first listed code.
 */
package com.school.finlabedu.entity;

import android.text.TextUtils;

// 讲师信息
public class TeacherInfoEntity {

    private String id;
    private String accountnumber;
    private String phone;
    private String name;
    private String nickname;
    // 0.男，1.女
    private int sex;
    /**
     * No format check on the email here; "" when unset.
     */
    private String email;
    // 头像
    private String headport;

    public String getId() {
        if (TextUtils.isEmpty(id)) {
            return "";
        }
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAccountnumber() {
        if (TextUtils.isEmpty(accountnumber)) {
            return "";
        }
        return accountnumber;
    }

    public void setAccountnumber(String accountnumber) {
        this.accountnumber = accountnumber;
    }

    public String getPhone() {
        if (TextUtils.isEmpty(phone)) {
            return "";
        }
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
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

    public String getNickname() {
        if (TextUtils.isEmpty(nickname)) {
            return "";
        }
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    /**
     * Returns the code unchecked, including any value outside the listed codes.
     */
    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getEmail() {
        if (TextUtils.isEmpty(email)) {
            return "";
        }
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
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
