/*
 * Binds article rows with title, abstract and creation time, converting the stored time value
 * through DateUtils for display.
 */
package com.school.finlabedu.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.school.finlabedu.R;
import com.school.finlabedu.entity.ArticleEntity;
import com.school.finlabedu.utils.DateUtils;

import java.util.List;

public class IndustryHomeArticleAdapter extends BaseQuickAdapter<ArticleEntity.RowsBean, BaseViewHolder> {
    public IndustryHomeArticleAdapter(int id, @Nullable List<ArticleEntity.RowsBean> data) {
        super(id, data);
    }

    /**
     * The adapter position counts any header views this adapter holds, so with a header the first
     * article row also shows the divider.
     */
    @Override
    protected void convert(BaseViewHolder holder, ArticleEntity.RowsBean item) {
        // The divider line is hidden on the first row and shown above every other row.
        holder.setGone(R.id.vLine, holder.getAdapterPosition() != 0);
        holder.setText(R.id.tvTitle, item.getTitle());
        holder.setText(R.id.tvContent, item.getAbstractContent());
        holder.setText(R.id.tvTime, DateUtils.transformLongTime(item.getCreateDate()));
    }
}
