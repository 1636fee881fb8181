/*
 * Stand-in for entity.AbstractExpandableItem of BaseRecyclerViewAdapterHelper 2.x (not served by any
 * registry here), written from the app's calls: a row with sub items that BaseQuickAdapter.expand /
 * collapse / expandAll show or hide below it.
 */
package com.chad.library.adapter.base.entity;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractExpandableItem<T> {

    private boolean mExpandable = false;
    private List<T> mSubItems;

    public boolean isExpanded() {
        return mExpandable;
    }

    public void setExpanded(boolean expanded) {
        mExpandable = expanded;
    }

    public List<T> getSubItems() {
        return mSubItems;
    }

    public void setSubItems(List<T> list) {
        mSubItems = list;
    }

    public void addSubItem(T subItem) {
        if (mSubItems == null) {
            mSubItems = new ArrayList<>();
        }
        mSubItems.add(subItem);
    }

    /** Depth of the row in the expandable list. */
    public abstract int getLevel();
}
