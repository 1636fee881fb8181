/*
 * Stand-in for entity.MultiItemEntity of BaseRecyclerViewAdapterHelper 2.x (not served by any registry
 * here), written from the app's calls: a row that names its view type for BaseMultiItemQuickAdapter.
 */
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}
