/*
 * Binds live chat messages with the sender's portrait, name and message text.
 */
package com.school.finlabedu.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.school.finlabedu.R;
import com.school.finlabedu.entity.LiveMsgEntity;
import com.school.finlabedu.request.HttpUtils;

import java.util.List;

public class LiveMsgAdapter extends BaseQuickAdapter<LiveMsgEntity, BaseViewHolder> {
    private Context context;

    public LiveMsgAdapter(Context context, int id, @Nullable List<LiveMsgEntity> data) {
        super(id, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, LiveMsgEntity item) {
        // TextUtils.isEmpty is true for both null and an empty string, so either falls back to the
        // bundled logo; setting it explicitly also replaces a portrait left by a recycled holder.
        if (TextUtils.isEmpty(item.getImg())) {
            holder.setImageResource(R.id.ivPortrait, R.drawable.icon_logo);
        } else {
            ImageView ivPortrait = holder.getView(R.id.ivPortrait);
            // A non-empty image value is handed to HttpUtils.displayImage for loading.
            HttpUtils.displayImage(context, item.getImg(), ivPortrait);
        }
        holder.setText(R.id.tvName, item.getName());
        holder.setText(R.id.tvContent, item.getContent());
    }
}
