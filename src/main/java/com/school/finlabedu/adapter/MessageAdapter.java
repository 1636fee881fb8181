/*
 * Binds notification rows by reading title and content from each row's nested news release object
 * and formatting its creation time with DateUtils.
 */
package com.school.finlabedu.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.school.finlabedu.R;
import com.school.finlabedu.entity.MessageEntity;
import com.school.finlabedu.utils.DateUtils;

import java.util.List;

public class MessageAdapter extends BaseQuickAdapter<MessageEntity.RowsBean, BaseViewHolder> {
    public MessageAdapter(int id, @Nullable List<MessageEntity.RowsBean> data) {
        super(id, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, MessageEntity.RowsBean item) {
        // getNewsreleaseEntity() must be non-null, or binding the row throws NullPointerException
        // here.
        holder.setText(R.id.tvName, item.getNewsreleaseEntity().getTitle());
        holder.setText(R.id.tvContent, item.getNewsreleaseEntity().getContent());
        holder.setText(R.id.tvTime, DateUtils.transformLongTime(item.getCreateDate()));
    }
}
