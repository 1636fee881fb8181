/*
 * Binds news advertisement entries as a rounded thumbnail plus a title; the image comes from the
 * item's img field and the title from its remarks field.
 */
package com.school.finlabedu.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.school.finlabedu.R;
import com.school.finlabedu.entity.NewsEntity;

import java.util.List;

public class IndustryHomeNewsAdapter extends BaseQuickAdapter<NewsEntity.RowsBean.AdvertisingcontentEntitiesBean, BaseViewHolder> {
    private Context context;

    public IndustryHomeNewsAdapter(Context context, int id, @Nullable List<NewsEntity.RowsBean.AdvertisingcontentEntitiesBean> data) {
        super(id, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, NewsEntity.RowsBean.AdvertisingcontentEntitiesBean item) {
        ImageView image = holder.getView(R.id.ivImage);
        // This is the same Glide request as on the course cards: corners rounded by 20 px and a
        // 300 by 300 px result, tied to the context's lifecycle.
        RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(20)).override(300, 300);
        Glide.with(context).load(item.getImg()).apply(options).into(image);
        holder.setText(R.id.tvTitle, item.getRemarks());
    }
}
