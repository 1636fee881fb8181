/*
 * Shows each purchased industry as a name with an underline view, driven entirely by the item's
 * select flag. Selected rows get the highlight color and a visible underline. All other rows get
 * the plain color and lose the underline.
 */
package com.school.finlabedu.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.school.finlabedu.R;
import com.school.finlabedu.entity.IndustryPurchasedEntity;

import java.util.List;

/**
 * @Description: 行业
 */
public class MyIndustryPurchasedAdapter extends BaseQuickAdapter<IndustryPurchasedEntity, BaseViewHolder> {
    public MyIndustryPurchasedAdapter(int layoutResId, @Nullable List<IndustryPurchasedEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, IndustryPurchasedEntity item) {
        helper.setText(R.id.tvName, item.getName());
        boolean isSelect = item.isSelect();
        // Both branches write both properties, which keeps recycled rows from showing a stale
        // selection.
        if (isSelect) {
            helper.setTextColor(R.id.tvName, Color.parseColor("#F8C700"));
            helper.setGone(R.id.vLine, true);
        } else {
            helper.setTextColor(R.id.tvName, Color.parseColor("#888888"));
            helper.setGone(R.id.vLine, false);
        }
    }
}
