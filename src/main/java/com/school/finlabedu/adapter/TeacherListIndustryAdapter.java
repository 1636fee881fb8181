/*
 * Renders the industry tabs of the teacher list. Each tab's colour and underline depend only on
 * its select flag, so moving the highlight means updating the flags and refreshing the adapter.
 */
package com.school.finlabedu.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.school.finlabedu.R;
import com.school.finlabedu.entity.IndustryEntity;

import java.util.List;

/**
 * 名师列表的行业标签：选中项变色并显示下划线
 */
public class TeacherListIndustryAdapter extends BaseQuickAdapter<IndustryEntity, BaseViewHolder> {
    private Context context;

    public TeacherListIndustryAdapter(Context context, int id, @Nullable List<IndustryEntity> data) {
        super(id, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, IndustryEntity item) {
        holder.setText(R.id.tvName, item.getName());
        holder.setTextColor(R.id.tvName, Color.parseColor(item.isSelect() ? "#F8C700" : "#555555"));
        // setVisible hides with INVISIBLE, which keeps the underline's space so the tab does not
        // change height.
        holder.setVisible(R.id.vLine, item.isSelect());
    }
}
