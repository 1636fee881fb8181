/*
 * Binds a two-level wrong-question list: header rows show a title and an open or closed arrow, and
 * child rows show the question text with its HTML removed. Each row's view type picks both its
 * layout and the cast in convert, so an item's type number must match its class or the cast fails.
 */
package com.school.finlabedu.adapter;

import android.text.Html;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.school.finlabedu.R;
import com.school.finlabedu.entity.WrongQuestionEntity;
import com.school.finlabedu.entity.WrongQuestionParentEntity;

import java.util.List;

/**
 * Wrong questions grouped by knowledge point: type 1 rows are WrongQuestionParentEntity groups, type 2
 * rows are WrongQuestionEntity children. Expanding and collapsing is done by the activity's item click
 * listener.
 */
public class WrongQuestionClassificationAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    public WrongQuestionClassificationAdapter(List<MultiItemEntity> data) {
        super(data);
        addItemType(1, R.layout.item_wrong_question_classification_parent);
        addItemType(2, R.layout.item_wrong_question_classification_child);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        switch (helper.getItemViewType()) {
            case 1:
                WrongQuestionParentEntity parentEntity = (WrongQuestionParentEntity) item;
                helper.setText(R.id.tvTitle, parentEntity.getTitle());
                // The arrow follows isExpanded only when the row is bound again.
                helper.setImageResource(R.id.ivParentIcon, parentEntity.isExpanded() ? R.drawable.icon_course_content_list_open : R.drawable.icon_course_content_close);
                break;
            case 2:
                WrongQuestionEntity childEntity = (WrongQuestionEntity) item;
                // trim drops the whitespace left around block tags, and a row without a topic
                // shows an empty title.
                helper.setText(R.id.tvTitle, childEntity.getTopics() == null ? "" : Html.fromHtml(childEntity.getTopics().getTitle()).toString().trim());
                break;
        }
    }
}
