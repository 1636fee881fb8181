/*
 * Binds subject chips: the selected chip gets darker text on the selected background, and the rest
 * get lighter text on the unselected background.
 */
package com.school.finlabedu.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.school.finlabedu.R;
import com.school.finlabedu.entity.SubjectEntity;

import java.util.List;

public class ExaminationHomeSubjectAdapter extends BaseQuickAdapter<SubjectEntity.RowsBean, BaseViewHolder> {
    private Context context;

    public ExaminationHomeSubjectAdapter(Context context, int id, @Nullable List<SubjectEntity.RowsBean> data) {
        super(id, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, SubjectEntity.RowsBean item) {
        TextView tvName = holder.getView(R.id.tvName);
        tvName.setText(item.getName());
        // Both branches set text colour and background because holders are recycled; a chip that
        // loses selection would otherwise keep the selected look.
        if (item.isSelect()) {
            tvName.setTextColor(Color.parseColor("#333333"));
            tvName.setBackgroundResource(R.drawable.bg_btn_examination_home_industry_selected);
        } else {
            tvName.setTextColor(Color.parseColor("#999999"));
            tvName.setBackgroundResource(R.drawable.bg_btn_examination_home_industry_unselect);
        }
    }
}
