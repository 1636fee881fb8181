/*
 * Data holder for a payment response: a code and a url plus a set of text fields for a pay
 * request, each read through a getter that turns null or empty into "". Every field, timestamp
 * included, is a String, so setters store values exactly as given with no parsing. Nothing here
 * checks that the fields belong to the same request.
 */
package com.school.finlabedu.entity;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

public class PayDataEntity {

    private String code;
    private String url;
    private String appid;
    private String noncestr;
    @SerializedName("package")
    private String packageX;
    private String partnerid;
    private String prepayid;
    private String sign;
    private String timestamp;

    public String getCode() {
        if(TextUtils.isEmpty(code)){
            return "";
        }
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getUrl() {
        if(TextUtils.isEmpty(url)){
            return "";
        }
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getPackageX() {
        if(TextUtils.isEmpty(packageX)){
            return "";
        }
        return packageX;
    }

    public void setPackageX(String packageX) {
        this.packageX = packageX;
    }

    public String getAppid() {
        if(TextUtils.isEmpty(appid)){
            return "";
        }
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public String getSign() {
        if(TextUtils.isEmpty(sign)){
            return "";
        }
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getPartnerid() {
        if(TextUtils.isEmpty(partnerid)){
            return "";
        }
        return partnerid;
    }

    public void setPartnerid(String partnerid) {
        this.partnerid = partnerid;
    }

    public String getPrepayid() {
        if(TextUtils.isEmpty(prepayid)){
            return "";
        }
        return prepayid;
    }

    public void setPrepayid(String prepayid) {
        this.prepayid = prepayid;
    }

    public String getNoncestr() {
        if(TextUtils.isEmpty(noncestr)){
            return "";
        }
        return noncestr;
    }

    public void setNoncestr(String noncestr) {
        this.noncestr = noncestr;
    }

    /**
     * timestamp stays text, so a caller that needs a number must parse it and handle the ""
     * returned when it is absent.
     */
    public String getTimestamp() {
        if(TextUtils.isEmpty(timestamp)){
            return "";
        }
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }
}
