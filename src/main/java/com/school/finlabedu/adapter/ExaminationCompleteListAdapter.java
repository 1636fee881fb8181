/*
 * Shows exams as an expandable two-level list. Items of type 1 are groups with an open or closed
 * arrow, and items of type 2 are exam rows with an enter button. Each item's type must be 1 or 2
 * so that the right layout is used; type 1 items are cast to ExaminationListParentEntity and type
 * 2 items to ExaminationListEntity.RowsBean. Tapping a group calls the base adapter's expand or
 * collapse, which inserts or removes the group's sub-items after it. Taps on a child's tvInto go
 * to the child-click listener.
 */
package com.school.finlabedu.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.school.finlabedu.R;
import com.school.finlabedu.entity.ExaminationListEntity;
import com.school.finlabedu.entity.ExaminationListParentEntity;

import java.util.List;

public class ExaminationCompleteListAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    public ExaminationCompleteListAdapter(List<MultiItemEntity> data) {
        super(data);
        addItemType(1, R.layout.item_examination_complete_list_parent);
        addItemType(2, R.layout.item_examination_complete_list_child);
    }

    @Override
    public int expand(int position) {
        return super.expand(position);
    }

    @Override
    public int collapse(int position) {
        return super.collapse(position);
    }

    @Override
    protected void convert(final BaseViewHolder helper, MultiItemEntity item) {
        switch (helper.getItemViewType()) {
            case 1:
                final ExaminationListParentEntity parentEntity = (ExaminationListParentEntity) item;
                helper.setText(R.id.tvTitle, parentEntity.getName());
                helper.setImageResource(R.id.ivParentIcon, parentEntity.isExpanded() ? R.drawable.icon_course_content_list_open : R.drawable.icon_course_content_close);
                // A new listener is set on every bind. It reads the position when the tap happens,
                // because rows shift as groups above them expand or collapse.
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        int pos = helper.getAdapterPosition();
                        if (parentEntity.isExpanded()) {
                            collapse(pos);
                        } else {
                            expand(pos);
                        }
                        // Rebinds the group row so its arrow matches the new isExpanded state.
                        notifyItemChanged(pos);
                    }
                });
                break;
            case 2:
                ExaminationListEntity.RowsBean childEntity = (ExaminationListEntity.RowsBean) item;
                helper.setText(R.id.tvTitle, childEntity.getName());
                // The caller's child-click listener receives taps on tvInto to open the exam.
                helper.addOnClickListener(R.id.tvInto);
                break;
        }
    }
}
