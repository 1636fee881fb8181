/*
 * Acts as a group header in an expandable list: it extends the adapter library's expandable item
 * with exam paper rows as its children, reports item type 1 and level 0, and holds only a display
 * name.
 */
package com.school.finlabedu.entity;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

// 试卷列表分组（模拟试题/历年真题）
public class ExaminationListParentEntity extends AbstractExpandableItem<ExaminationListEntity.RowsBean> implements MultiItemEntity {

    private String name;

    public ExaminationListParentEntity(String name) {
        this.name = name;
    }

    public String getName() {
        if (TextUtils.isEmpty(name)) {
            return "";
        }
        return name;
    }

    @Override
    public int getItemType() {
        return 1;
    }

    @Override
    public int getLevel() {
        return 0;
    }
}
