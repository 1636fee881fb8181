/*
 * Lists recommended courses. Each row has a rounded cover loaded by Glide, the course name, and
 * the original price split into a whole part and a smaller fractional part. The fractional text
 * always starts with a dot and has at least two digits. It is padded or replaced with ".00" when
 * the price has one decimal digit or none.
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

public class CourseContentPlayRecommendAdapter extends BaseQuickAdapter<CourseEntity, BaseViewHolder> {

    private Context context;

    public CourseContentPlayRecommendAdapter(Context context, int layoutResId, @Nullable List<CourseEntity> data) {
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
        // The original price is a string and split is called on it, so it must not be null.
        String money = item.getOriginalprice();
        String money2;
        // split never returns an empty array for a non-empty string, so the first branch only runs
        // for edge input; for "12.5" tvMoney1 is "12" and tvMoney2 ".50".
        String[] split = money.split("\\.");
        if(split.length < 1){
            helper.setText(R.id.tvMoney1,item.getOriginalprice());
            helper.setGone(R.id.tvMoney2,false);
        }else {
            // Shows tvMoney2 again, because a reused holder may have been hidden by the branch
            // above.
            helper.setGone(R.id.tvMoney2,true);
        }
        // Without a dot, tvMoney2 shows ".00".
        if(split.length >= 1){
            helper.setText(R.id.tvMoney1,split[0]);
        }
        if(split.length >= 2){
            money2 = split[1];
            // A fraction with more than one digit is kept as it is, e.g. "12.345" gives ".345". A
            // single digit gets a trailing zero.
            if(money2.length() > 1){
                money2 = "."+money2;
            }else if(money2.length() == 0){
                money2 = ".00";
            }else {
                money2 = "."+money2+"0";
            }
            helper.setText(R.id.tvMoney2,money2);
        }else {
            helper.setText(R.id.tvMoney2,".00");
        }
    }
}
