/*
 * Describes a list of study cards. Each row has its own id and wraps the card details: the name,
 * amount text, expiry time, picture and used state. Text and list getters return empty values for
 * null. getStudycardEntity is the only getter in the file that can return null, so callers check
 * it before reading card details.
 */
package com.school.finlabedu.entity;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

// 学习卡（优惠卡）列表
public class CardEntity {

    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        if (rows == null) {
            return new ArrayList<>();
        }
        return rows;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    public static class RowsBean {

        private String id;
        private StudycardEntityBean studycardEntity;

        public String getId() {
            if (TextUtils.isEmpty(id)) {
                return "";
            }
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public StudycardEntityBean getStudycardEntity() {
            // No default object is made here, so a row without details gives null.
            return studycardEntity;
        }

        public void setStudycardEntity(StudycardEntityBean studycardEntity) {
            this.studycardEntity = studycardEntity;
        }

        public static class StudycardEntityBean {

            private String name;
            // 金额，数字文本
            private String money;
            // 有效期至
            private long endData;
            private String picture;
            // 0.未使用，1.已使用
            private int type;

            public String getName() {
                if (TextUtils.isEmpty(name)) {
                    return "";
                }
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            /**
             * The amount stays text; an absent amount comes back as "", which a numeric parse must
             * allow for.
             */
            public String getMoney() {
                if (TextUtils.isEmpty(money)) {
                    return "";
                }
                return money;
            }

            public void setMoney(String money) {
                this.money = money;
            }

            public long getEndData() {
                // 0 when never set.
                return endData;
            }

            public void setEndData(long endData) {
                this.endData = endData;
            }

            public String getPicture() {
                if (TextUtils.isEmpty(picture)) {
                    return "";
                }
                return picture;
            }

            public void setPicture(String picture) {
                this.picture = picture;
            }

            public int getType() {
                // Returned as stored; values other than 0 and 1 are passed through unchanged.
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }
        }
    }
}
