/*
 * Binds feedback options as a checkbox icon plus text, choosing the icon from the item's select
 * flag so the list shows the current selection whenever a row is bound again after a change.
 */
package com.school.finlabedu.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.school.finlabedu.R;
import com.school.finlabedu.entity.ExaminationFeedbackEntity;

import java.util.List;

public class ExaminationFeedbackAdapter extends BaseQuickAdapter<ExaminationFeedbackEntity, BaseViewHolder> {
    public ExaminationFeedbackAdapter(int id, @Nullable List<ExaminationFeedbackEntity> data) {
        super(id, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, ExaminationFeedbackEntity item) {
        holder.setImageResource(R.id.ivIcon, item.isSelect() ? R.drawable.icon_cb_3_selected : R.drawable.icon_cb_3_unselect);
        holder.setText(R.id.tvName, item.getContent());
    }
}
