/*
 * Feeds a wheel view from a string list, answering count, item and position lookups straight from
 * that list.
 */
package com.school.finlabedu.adapter;

import java.util.ArrayList;

/**
 * 滚轮选择的文字列表（地址、职业状态、婚姻状况、出生日期的滚轮共用）
 */
public class WheelAdapter implements com.contrarywind.adapter.WheelAdapter<String> {

    private ArrayList<String> items;

    public WheelAdapter(ArrayList<String> items) {
        this.items = items;
    }

    @Override
    public int getItemsCount() {
        return items.size();
    }

    @Override
    public String getItem(int index) {
        return items.get(index);
    }

    @Override
    public int indexOf(String o) {
        // Gives -1 for a string that is not in the list.
        return items.indexOf(o);
    }
}
