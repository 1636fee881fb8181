/*
 * Plain data holder for a course record, with a getter and setter per field and no logic linking
 * fields. Each String getter turns a null or zero-length field into "", so callers reading text
 * never see null. The long, int and double fields fall back to Java's zero default when never set.
 * No setter validates or trims its input, and nothing ties begintime to endtime or the two price
 * fields to each other.
 */
package com.school.finlabedu.entity;

import android.text.TextUtils;

/**
 * The class keeps no derived state, so the order of setter calls never matters and a later call
 * simply overwrites an earlier one.
 */
public class CourseEntity {

    private String assistantId;
    /**
     * begintime and endtime are raw longs that both read 0 when never set, and nothing here checks
     * that begintime comes before endtime.
     */
    private long begintime;
    private String details;
    private long endtime;
    /**
     * free, preview, transaction, type and year are bare ints with no range check, so any value a
     * setter receives is stored unchanged.
     */
    private int free;
    private String headmasterId;
    private String id;
    private String imgUrl;
    private String introduce;
    private String keyword;
    private String name;
    private String number;
    /**
     * originalprice is kept as text while presentprice is a double, so the two cannot be compared
     * without parsing; an absent originalprice reads back as "" but an absent presentprice as 0.0.
     */
    private String originalprice;
    private double presentprice;
    private int preview;
    private int sort;
    private String teachingform;
    private String themeId;
    private int transaction;
    private int type;
    private int year;

    public String getAssistantId() {
        // TextUtils.isEmpty is true for both null and "", so a missing assistantId and an empty
        // one give the same result and callers cannot tell them apart.
        if(TextUtils.isEmpty(assistantId)){
            return "";
        }
        return assistantId;
    }

    public void setAssistantId(String assistantId) {
        this.assistantId = assistantId;
    }

    public long getBegintime() {
        return begintime;
    }

    public void setBegintime(long begintime) {
        this.begintime = begintime;
    }

    public String getDetails() {
        if(TextUtils.isEmpty(details)){
            return "";
        }
        return details;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public long getEndtime() {
        return endtime;
    }

    public void setEndtime(long endtime) {
        this.endtime = endtime;
    }

    public int getFree() {
        return free;
    }

    public void setFree(int free) {
        this.free = free;
    }

    public String getHeadmasterId() {
        if(TextUtils.isEmpty(headmasterId)){
            return "";
        }
        return headmasterId;
    }

    public void setHeadmasterId(String headmasterId) {
        this.headmasterId = headmasterId;
    }

    public String getId() {
        if(TextUtils.isEmpty(id)){
            return "";
        }
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImgUrl() {
        if(TextUtils.isEmpty(imgUrl)){
            return "";
        }
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getIntroduce() {
        if(TextUtils.isEmpty(introduce)){
            return "";
        }
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public String getKeyword() {
        if(TextUtils.isEmpty(keyword)){
            return "";
        }
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getName() {
        if(TextUtils.isEmpty(name)){
            return "";
        }
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNumber() {
        if(TextUtils.isEmpty(number)){
            return "";
        }
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    /**
     * After setOriginalprice(null) this returns "", and Double.parseDouble("") throws
     * NumberFormatException, so check for empty before parsing.
     */
    public String getOriginalprice() {
        if(TextUtils.isEmpty(originalprice)){
            return "";
        }
        return originalprice;
    }

    public void setOriginalprice(String originalprice) {
        this.originalprice = originalprice;
    }

    public double getPresentprice() {
        return presentprice;
    }

    public void setPresentprice(double presentprice) {
        this.presentprice = presentprice;
    }

    public int getPreview() {
        return preview;
    }

    public void setPreview(int preview) {
        this.preview = preview;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public String getTeachingform() {
        if(TextUtils.isEmpty(teachingform)){
            return "";
        }
        return teachingform;
    }

    public void setTeachingform(String teachingform) {
        this.teachingform = teachingform;
    }

    public String getThemeId() {
        if(TextUtils.isEmpty(themeId)){
            return "";
        }
        return themeId;
    }

    public void setThemeId(String themeId) {
        this.themeId = themeId;
    }

    public int getTransaction() {
        return transaction;
    }

    public void setTransaction(int transaction) {
        this.transaction = transaction;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }
}
