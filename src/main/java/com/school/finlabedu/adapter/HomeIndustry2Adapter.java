/*
 * Binds industry tab labels; the selected tab's text is enlarged and darkened, and an underline
 * view is shown only under that tab.
 */
package com.school.finlabedu.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.school.finlabedu.R;
import com.school.finlabedu.entity.IndustryEntity;

import java.util.List;

public class HomeIndustry2Adapter extends BaseQuickAdapter<IndustryEntity, BaseViewHolder> {
    private Context context;

    public HomeIndustry2Adapter(Context context, int id, @Nullable List<IndustryEntity> data) {
        super(id, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, IndustryEntity item) {
        TextView tvContent = holder.getView(R.id.tvContent);
        tvContent.setText(item.getName());
        // Both branches set size and colour, so a recycled holder never keeps a previous tab's
        // selected style; setTextSize takes sp, 18 when selected and 13 otherwise.
        boolean isShow = false;
        if (item.isSelect()) {
            tvContent.setTextSize(18);
            tvContent.setTextColor(Color.parseColor("#222222"));
            isShow = true;
        } else {
            tvContent.setTextSize(13);
            tvContent.setTextColor(Color.parseColor("#555555"));
        }
        // setVisible hides with INVISIBLE, so the line keeps its space and the tabs do not shift.
        holder.setVisible(R.id.vLine, isShow);
    }
}
