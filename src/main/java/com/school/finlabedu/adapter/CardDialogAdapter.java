/*
 * Shows each study card only as its picture. Glide loads the picture into the row's ImageView with
 * rounded corners. The context passed to the constructor is the scope that Glide ties these loads
 * to.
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
import com.school.finlabedu.entity.CardEntity;

import java.util.List;

public class CardDialogAdapter extends BaseQuickAdapter<CardEntity.RowsBean, BaseViewHolder> {

    /**
     * Passed to Glide.with on every bind and held for as long as the adapter exists.
     */
    private Context context;

    public CardDialogAdapter(Context context, int layoutResId, @Nullable List<CardEntity.RowsBean> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, CardEntity.RowsBean item) {
        ImageView imageView = helper.getView(R.id.ivCard);
        // Corners are rounded with a radius of 20 pixels, and the image is decoded at 300 by 300
        // pixels. The options are rebuilt on every bind.
        RequestOptions requestOptions = RequestOptions.bitmapTransform(
                new RoundedCorners(20)).override(300,300);
        Glide.with(context)
                .load(item.getStudycardEntity().getPicture())
                .apply(requestOptions)
                .into(imageView);
    }
}
