/*
 * Stand-in for com.contrarywind.adapter.WheelAdapter of Android-PickerView (not served by any registry
 * here), written from the app's calls: the items a WheelView shows (the app's adapter/WheelAdapter
 * implements it).
 */
package com.contrarywind.adapter;

public interface WheelAdapter<T> {

    int getItemsCount();

    T getItem(int index);

    int indexOf(T o);
}
