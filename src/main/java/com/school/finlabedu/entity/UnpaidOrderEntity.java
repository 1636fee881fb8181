/*
 * Models a list of orders as a three-level tree: UnpaidOrderEntity carries errorCode, total and
 * the rows; each RowsBean is one order, each OrderdetailsBean one line of that order, and
 * ClassEntityBean describes the class a line refers to. RowsBean and OrderdetailsBean report item
 * types 1 and 2, so a BaseQuickAdapter multi-type list can pick a layout for each level. RowsBean
 * extends AbstractExpandableItem so an order can expand to show its details. String getters return
 * "" for null or empty, and list getters return an empty list for null.
 */
package com.school.finlabedu.entity;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;

public class UnpaidOrderEntity {

    private String errorCode;
    /**
     * total is set independently of rows and is never checked against getRows().size().
     */
    private int total;
    private List<RowsBean> rows;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public String getErrorCode() {
        if(TextUtils.isEmpty(errorCode)){
            return "";
        }
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    /**
     * When rows is null, each call returns a fresh empty ArrayList that is not stored, so items
     * added to that list are lost; use setRows to attach a list that later calls will return.
     */
    public List<RowsBean> getRows() {
        if(rows==null){
            return new ArrayList<>();
        }
        return rows;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    /**
     * The orderdetails list is a separate field from the sub-item list that AbstractExpandableItem
     * keeps, so the details must also be set as sub-items before expanding will show them.
     */
    public static class RowsBean extends AbstractExpandableItem<RowsBean.OrderdetailsBean> implements MultiItemEntity {

        private String details;
        private String id;
        private String ordernumber;
        private long ordertime;
        private int paymentsituation;
        private long paymenttime;
        /**
         * price and actualamount are text, so parse them only after checking for the "" returned
         * when they are absent.
         */
        private String price;
        private String studentId;
        /**
         * select starts false and changes only through setSelect; no other member of this class
         * reads or writes it.
         */
        private boolean select;
        private List<OrderdetailsBean> orderdetails;

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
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

        public String getId() {
            if(TextUtils.isEmpty(id)){
                return "";
            }
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getOrdernumber() {
            if(TextUtils.isEmpty(ordernumber)){
                return "";
            }
            return ordernumber;
        }

        public void setOrdernumber(String ordernumber) {
            this.ordernumber = ordernumber;
        }

        public long getOrdertime() {
            return ordertime;
        }

        public void setOrdertime(long ordertime) {
            this.ordertime = ordertime;
        }

        public int getPaymentsituation() {
            return paymentsituation;
        }

        public void setPaymentsituation(int paymentsituation) {
            this.paymentsituation = paymentsituation;
        }

        public long getPaymenttime() {
            return paymenttime;
        }

        public void setPaymenttime(long paymenttime) {
            this.paymenttime = paymenttime;
        }

        public String getPrice() {
            if(TextUtils.isEmpty(price)){
                return "";
            }
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getStudentId() {
            if(TextUtils.isEmpty(studentId)){
                return "";
            }
            return studentId;
        }

        public void setStudentId(String studentId) {
            this.studentId = studentId;
        }

        /**
         * Follows the same null rule as getRows: a null orderdetails yields a new empty list that
         * is not kept.
         */
        public List<OrderdetailsBean> getOrderdetails() {
            if(orderdetails==null){
                return new ArrayList<>();
            }
            return orderdetails;
        }

        public void setOrderdetails(List<OrderdetailsBean> orderdetails) {
            this.orderdetails = orderdetails;
        }

        /**
         * Type 1 marks an order row and type 2, in OrderdetailsBean, marks a detail row; a
         * multi-type adapter from the same library picks its layout by this number, so the two
         * values must stay distinct.
         */
        @Override
        public int getItemType() {
            return 1;
        }

        /**
         * Level 1 tells the library's expandable adapter how deep this item sits; OrderdetailsBean
         * defines no level of its own.
         */
        @Override
        public int getLevel() {
            return 1;
        }

        public static class OrderdetailsBean implements MultiItemEntity{

            private String actualamount;
            /**
             * Unlike the String getters, getClassEntity has no null guard, so it can return null
             * and callers must check before calling getName.
             */
            private ClassEntityBean classEntity;
            private String classId;
            private String id;
            private String orderformId;
            private int type;

            public String getActualamount() {
                if(TextUtils.isEmpty(actualamount)){
                    return "";
                }
                return actualamount;
            }

            public void setActualamount(String actualamount) {
                this.actualamount = actualamount;
            }

            public ClassEntityBean getClassEntity() {
                return classEntity;
            }

            public void setClassEntity(ClassEntityBean classEntity) {
                this.classEntity = classEntity;
            }

            public String getClassId() {
                if(TextUtils.isEmpty(classId)){
                    return "";
                }
                return classId;
            }

            public void setClassId(String classId) {
                this.classId = classId;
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

            public String getOrderformId() {
                if(TextUtils.isEmpty(orderformId)){
                    return "";
                }
                return orderformId;
            }

            public void setOrderformId(String orderformId) {
                this.orderformId = orderformId;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            @Override
            public int getItemType() {
                return 2;
            }

            /**
             * Describes the class an order line refers to; its String getters follow the same
             * null-to-"" rule, and type is a bare int that defaults to 0.
             */
            public static class ClassEntityBean {

                private String name;
                private String teachingform;
                private int type;

                public String getName() {
                    if(TextUtils.isEmpty(name)){
                        return "";
                    }
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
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

                public int getType() {
                    return type;
                }

                public void setType(int type) {
                    this.type = type;
                }
            }
        }
    }
}
