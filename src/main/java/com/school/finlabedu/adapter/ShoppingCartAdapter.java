/*
 * Binds each cart course to a row with a select icon, a rounded Glide cover, the name, and the
 * present price after a yuan sign. The isShowIcon flag decides, for every row at once, whether the
 * select icon and the delete text appear.
 */
package com.school.finlabedu.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.school.finlabedu.R;
import com.school.finlabedu.entity.CourseContentEntity;
import com.school.finlabedu.utils.StringUtils;

import java.util.List;

/**
 * 购物车课程列表：选择图标、封面、名称、现价、删除（提交订单页不显示选择图标和删除）
 */
public class ShoppingCartAdapter extends BaseQuickAdapter<CourseContentEntity, BaseViewHolder> {

    private boolean isShowIcon = true;

    public ShoppingCartAdapter(int layoutResId, @Nullable List<CourseContentEntity> data) {
        super(layoutResId, data);
    }

    /**
     * 是否显示选择图标（和删除）
     */
    public void setShowIcon(boolean isShowIcon) {
        this.isShowIcon = isShowIcon;
        // Redraws all rows, since the flag applies to each of them rather than to one item.
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseContentEntity item) {
        // setGone shows the view when passed true and removes it from the layout when passed
        // false.
        helper.setGone(R.id.ivSelect, isShowIcon);
        helper.setImageResource(R.id.ivSelect, item.isSelect() ? R.drawable.icon_cb_2_selected : R.drawable.icon_cb_2_unselect);
        ImageView ivImage = helper.getView(R.id.ivImage);
        // Corners are rounded by 20 px and the image is decoded at 300 × 300 px.
        RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(20)).override(300, 300);
        Glide.with(ivImage.getContext()).load(item.getImgUrl()).apply(options).into(ivImage);
        helper.setText(R.id.tvName, item.getName());
        helper.setText(R.id.tvPrice, "¥" + StringUtils.double2String(item.getPresentprice()));
        helper.setGone(R.id.tvDelect, isShowIcon);
        // Taps on the delete text reach the host's child click listener along with the row
        // position.
        helper.addOnClickListener(R.id.tvDelect);
    }
}
