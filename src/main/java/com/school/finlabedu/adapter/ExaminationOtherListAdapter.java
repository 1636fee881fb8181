/*
 * Binds exam list rows that show the name as a title, with the enter button registered so its taps
 * reach the host as item-child clicks carrying the row position.
 */
package com.school.finlabedu.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.school.finlabedu.R;
import com.school.finlabedu.entity.ExaminationListEntity;

import java.util.List;

public class ExaminationOtherListAdapter extends BaseQuickAdapter<ExaminationListEntity.RowsBean, BaseViewHolder> {
    public ExaminationOtherListAdapter(int id, @Nullable List<ExaminationListEntity.RowsBean> data) {
        super(id, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, ExaminationListEntity.RowsBean item) {
        holder.setText(R.id.tvTitle, item.getName());
        holder.addOnClickListener(R.id.tvInto);
    }
}
