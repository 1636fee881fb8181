/*
 * Carries a student's profile: identifiers, contact and personal details, coded int fields for
 * sex, marital status and work status, points, level, state, avatar and three linked-account
 * values. Every String getter returns "" when its field is null or empty. Every int getter returns
 * the raw value, which is 0 when the field was never set, so an unset sex, maritalstatus or
 * workingcondition reads the same as the first code listed for it.
 */
package com.school.finlabedu.entity;

import android.text.TextUtils;

// 学员信息
public class StudentInfoEntity {

    private String id;
    private String accountnumber;
    private String studentnumber;
    private String phone;
    private String name;
    private String nickname;
    // 0.男，1.女
    private int sex;
    /**
     * Kept as a String with no date parsing or format check here; "" when unset.
     */
    private String datebirth;
    private String address;
    // 0.已婚，1.未婚，2.离异
    private int maritalstatus;
    // 0.在职，1.离职，2.学生，3.自由工作者
    private int workingcondition;
    /**
     * integral, level and state are plain ints with no range checks here; each reads 0 when unset,
     * and this class lists no codes for state.
     */
    private int integral;
    private int level;
    private int state;
    // 头像
    private String img;
    /**
     * These three are returned as "" when unset, so a caller can test for a missing value with
     * isEmpty alone, without a null check.
     */
    private String qqKey;
    private String wechat;
    private String alipay;

    public String getId() {
        // TextUtils.isEmpty is true for both null and "", so both cases become "".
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

    public String getStudentnumber() {
        if (TextUtils.isEmpty(studentnumber)) {
            return "";
        }
        return studentnumber;
    }

    public void setStudentnumber(String studentnumber) {
        this.studentnumber = studentnumber;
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
     * Returns the code unchecked; a value outside the listed codes passes through as it is.
     */
    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getDatebirth() {
        if (TextUtils.isEmpty(datebirth)) {
            return "";
        }
        return datebirth;
    }

    public void setDatebirth(String datebirth) {
        this.datebirth = datebirth;
    }

    public String getAddress() {
        if (TextUtils.isEmpty(address)) {
            return "";
        }
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getMaritalstatus() {
        return maritalstatus;
    }

    public void setMaritalstatus(int maritalstatus) {
        this.maritalstatus = maritalstatus;
    }

    public int getWorkingcondition() {
        return workingcondition;
    }

    public void setWorkingcondition(int workingcondition) {
        this.workingcondition = workingcondition;
    }

    public int getIntegral() {
        return integral;
    }

    public void setIntegral(int integral) {
        this.integral = integral;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getImg() {
        if (TextUtils.isEmpty(img)) {
            return "";
        }
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getQqKey() {
        if (TextUtils.isEmpty(qqKey)) {
            return "";
        }
        return qqKey;
    }

    public void setQqKey(String qqKey) {
        this.qqKey = qqKey;
    }

    public String getWechat() {
        if (TextUtils.isEmpty(wechat)) {
            return "";
        }
        return wechat;
    }

    public void setWechat(String wechat) {
        this.wechat = wechat;
    }

    public String getAlipay() {
        if (TextUtils.isEmpty(alipay)) {
            return "";
        }
        return alipay;
    }

    public void setAlipay(String alipay) {
        this.alipay = alipay;
    }
}
