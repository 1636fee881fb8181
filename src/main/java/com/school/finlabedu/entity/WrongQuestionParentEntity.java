/*
 * A collapsible group header for the wrong-question list, titled by a knowledge point; the
 * expandable base class holds its WrongQuestionEntity children. The title is set only through the
 * constructor.
 */
package com.school.finlabedu.entity;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

// 错题分类（按知识点）
public class WrongQuestionParentEntity extends AbstractExpandableItem<WrongQuestionEntity> implements MultiItemEntity {

    private String title;

    public WrongQuestionParentEntity(String title) {
        this.title = title;
    }

    public String getTitle() {
        if (TextUtils.isEmpty(title)) {
            return "";
        }
        return title;
    }

    /**
     * Type 1 marks a header row, distinct from the 2 used by question rows.
     */
    @Override
    public int getItemType() {
        return 1;
    }

    /**
     * Level 0 places headers at the top of the expand tree.
     */
    @Override
    public int getLevel() {
        return 0;
    }
}
