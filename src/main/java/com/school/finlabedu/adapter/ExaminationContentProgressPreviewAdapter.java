/*
 * Binds the cells of an exam answer-progress grid, numbering each cell by its position and
 * colouring it by answer state, with a mark shown for flagged items.
 */
package com.school.finlabedu.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.school.finlabedu.R;
import com.school.finlabedu.entity.ExaminationContentProgressPreviewEntity;

import java.util.List;

public class ExaminationContentProgressPreviewAdapter extends BaseQuickAdapter<ExaminationContentProgressPreviewEntity, BaseViewHolder> {
    public ExaminationContentProgressPreviewAdapter(int id, @Nullable List<ExaminationContentProgressPreviewEntity> data) {
        super(id, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, ExaminationContentProgressPreviewEntity item) {
        // Appending an empty string picks the text overload; an int alone would be taken as a
        // string resource id.
        holder.setText(R.id.tvContent, item.getPostionItem() + "");
        // The flags are checked in the order correct, error, complete, so the first true flag
        // wins; each branch resets both background and text colour because recycled holders keep
        // their old styling.
        if (item.isCorrect()) {
            holder.setBackgroundColor(R.id.tvContent, Color.parseColor("#0CBC52"));
            holder.setTextColor(R.id.tvContent, Color.WHITE);
        } else if (item.isError()) {
            holder.setBackgroundColor(R.id.tvContent, Color.parseColor("#F81801"));
            holder.setTextColor(R.id.tvContent, Color.WHITE);
        } else if (item.isComplete()) {
            holder.setBackgroundColor(R.id.tvContent, Color.parseColor("#F8C701"));
            holder.setTextColor(R.id.tvContent, Color.WHITE);
        } else {
            holder.setBackgroundRes(R.id.tvContent, R.drawable.bg_examination_content);
            holder.setTextColor(R.id.tvContent, Color.parseColor("#666666"));
        }
        holder.setVisible(R.id.tvSignHint, item.isSign());
    }
}
