/*
 * Lists courses with a rounded Glide cover, the name, and the present price split into whole and
 * cent parts. The add-to-cart icon and the buy button on each row are reported as child clicks, so
 * the caller's child-click listener handles both by view id.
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
import com.school.finlabedu.entity.CourseEntity;

import java.util.List;
import java.util.Locale;

public class CourseCourseAdapter extends BaseQuickAdapter<CourseEntity, BaseViewHolder> {

    private Context context;

    public CourseCourseAdapter(Context context, int layoutResId, @Nullable List<CourseEntity> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseEntity item) {
        ImageView imageView = helper.getView(R.id.ivImage);
        RequestOptions requestOptions = RequestOptions.bitmapTransform(
                new RoundedCorners(20)).override(300,300);
        Glide.with(context)
                .load(item.getImgUrl())
                .apply(requestOptions)
                .into(imageView);
        helper.setText(R.id.tvName,item.getName());
        // Whole yuan and cents of the price, e.g. 99.5 shows "99" and ".50".
        String[] money = String.format(Locale.US, "%.2f", item.getPresentprice()).split("\\.");
        // Locale.US makes sure the separator is a dot, so split always yields two parts. The %.2f
        // format rounds half up, so 9.999 shows "10" and ".00".
        String money1 = money[0];
        String money2 = "." + money[1];
        helper.setText(R.id.tvMoney1,money1);
        helper.setText(R.id.tvMoney2,money2);
        // Registered on every bind so both buttons reach the adapter's child-click listener.
        helper.addOnClickListener(R.id.ivAddShopping);
        helper.addOnClickListener(R.id.tvBuy);
    }
}
