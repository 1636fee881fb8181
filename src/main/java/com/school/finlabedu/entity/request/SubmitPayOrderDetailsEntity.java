/*
 * Holds the data for submitting a payment order for either a course (type 0) or a test paper (type
 * 1). The two set methods switch between the kinds and clear the fields that belong to the other
 * kind. Getters turn null or empty strings into "", so callers never receive null.
 */
package com.school.finlabedu.entity.request;

import android.text.TextUtils;

import java.io.Serializable;

public class SubmitPayOrderDetailsEntity implements Serializable {
    //0.课程，1.试卷
    private int type;
    //课程ID
    //type为0时
    private String classId;
    //实际付款金额
    private String actualamount;
    //type为0时
    private String shoppingcartId;
    //type为1时，传试卷ID
    private String testpaperId;


    /**
     * Switches to a course order. Type becomes 0 and testpaperId is cleared, so only the course
     * fields carry values.
     */
    public void setCourseData(String classId, String shoppingcartId, String actualamount) {
        this.classId = classId;
        this.shoppingcartId = shoppingcartId;
        this.actualamount = actualamount;
        type = 0;
        testpaperId = null;
    }

    /**
     * Switches to a test paper order. Type becomes 1 and both course fields are cleared.
     */
    public void setTestPaperData(String testpaperId, String actualamount) {
        this.testpaperId = testpaperId;
        this.actualamount = actualamount;
        type = 1;
        classId = null;
        shoppingcartId = null;
    }

    public String getClassId() {
        // Null and "" both come back as "", so a cleared field reads as empty rather than null.
        if (TextUtils.isEmpty(classId)) {
            return "";
        }
        return classId;
    }

    /**
     * Unlike the two set methods above, these setters change one field only and leave type as it
     * is.
     */
    public void setClassId(String classId) {
        this.classId = classId;
    }

    public String getActualamount() {
        if (TextUtils.isEmpty(actualamount)) {
            return "";
        }
        return actualamount;
    }

    public void setActualamount(String actualamount) {
        this.actualamount = actualamount;
    }

    public String getShoppingcartId() {
        if (TextUtils.isEmpty(shoppingcartId)) {
            return "";
        }
        return shoppingcartId;
    }

    public void setShoppingcartId(String shoppingcartId) {
        this.shoppingcartId = shoppingcartId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTestpaperId() {
        if (TextUtils.isEmpty(testpaperId)) {
            return "";
        }
        return testpaperId;
    }

    public void setTestpaperId(String testpaperId) {
        this.testpaperId = testpaperId;
    }
}
