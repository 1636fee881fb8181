/*
 * Draws one tab per dictionary entry with the entry's text, colored by its select flag. The host
 * moves the highlight by updating those flags and rebinding the rows.
 */
package com.school.finlabedu.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.school.finlabedu.R;
import com.school.finlabedu.entity.DictionaryEntity;

import java.util.List;

/**
 * @Description: 课程抬头
 */
public class MyCourseTypePurchasedAdapter extends BaseQuickAdapter<DictionaryEntity.RowsBean, BaseViewHolder> {
    public MyCourseTypePurchasedAdapter(int layoutResId, @Nullable List<DictionaryEntity.RowsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DictionaryEntity.RowsBean item) {
        helper.setText(R.id.tvName, item.getText());
        // The color is set on every bind in both cases, so a recycled view never keeps the
        // highlight of an earlier row.
        helper.setTextColor(R.id.tvName, Color.parseColor(item.isSelect() ? "#F8C700" : "#888888"));
    }
}
