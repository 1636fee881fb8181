/*
 * Shows each industry as a name above an underline view. The item's select flag chooses both the
 * text color and whether the underline is visible, so changing the selection means updating the
 * flags and refreshing the affected rows.
 */
package com.school.finlabedu.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.school.finlabedu.R;
import com.school.finlabedu.entity.IndustryEntity;

import java.util.List;

/**
 * @Description: 考试行业
 */
public class MyExaminationIndustryAdapter extends BaseQuickAdapter<IndustryEntity, BaseViewHolder> {
    public MyExaminationIndustryAdapter(int layoutResId, @Nullable List<IndustryEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, IndustryEntity item) {
        helper.setText(R.id.tvName, item.getName());
        boolean isSelect = item.isSelect();
        // Each branch sets both the color and the underline, because a recycled view would
        // otherwise keep the previous row's state.
        if (isSelect) {
            helper.setTextColor(R.id.tvName, Color.parseColor("#F8C700"));
            helper.setGone(R.id.vLine, true);
        } else {
            helper.setTextColor(R.id.tvName, Color.parseColor("#888888"));
            helper.setGone(R.id.vLine, false);
        }
    }
}
