/*
 * Wraps a single count of test papers; total reads 0 when it was never set.
 */
package com.school.finlabedu.entity;

// 试卷数量
public class TestpaperEntity {

    private int total;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
