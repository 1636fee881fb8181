/*
 * Holds a single order number, which getOrderNumber reports as an empty string when it is null or
 * empty.
 */
package com.school.finlabedu.entity;

import android.text.TextUtils;

// 提交订单结果
public class PayOrderEntity {

    private String orderNumber;

    public String getOrderNumber() {
        if (TextUtils.isEmpty(orderNumber)) {
            return "";
        }
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }
}
