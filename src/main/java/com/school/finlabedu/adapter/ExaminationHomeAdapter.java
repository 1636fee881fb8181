/*
 * Binds exam home entries with a name, hint text and icon; getIcon() must return a drawable
 * resource id.
 */
package com.school.finlabedu.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.school.finlabedu.R;
import com.school.finlabedu.entity.ExaminationHomeEntity;

import java.util.List;

public class ExaminationHomeAdapter extends BaseQuickAdapter<ExaminationHomeEntity, BaseViewHolder> {
    public ExaminationHomeAdapter(int id, @Nullable List<ExaminationHomeEntity> data) {
        super(id, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, ExaminationHomeEntity item) {
        holder.setText(R.id.tvName, item.getName());
        holder.setText(R.id.tvHint, item.getHint());
        holder.setImageResource(R.id.ivIcon, item.getIcon());
        // Registers the enter button as a child view, so its taps reach the adapter's item-child
        // click listener rather than the row's item click.
        holder.addOnClickListener(R.id.tvInto);
    }
}
