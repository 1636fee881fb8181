/*
 * Binds course cards: the cover loads through Glide with rounded corners, the dash-separated
 * teaching form codes become labels, and the price is split into whole and fractional text. The
 * cart and buy buttons are exposed as child clicks for the host to handle.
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

/**
 * Course cards with rounded cover image, teaching form labels and a price split into integer and
 * cents text.
 */
public class HomeCourseAdapter extends BaseQuickAdapter<CourseEntity, BaseViewHolder> {
    private Context context;

    public HomeCourseAdapter(Context context, int id, @Nullable List<CourseEntity> data) {
        super(id, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, CourseEntity item) {
        ImageView ivImage = holder.getView(R.id.ivImage);
        // Rounds the corners by 20 pixels and asks Glide for a 300 by 300 pixel result.
        RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(20)).override(300, 300);
        Glide.with(context).load(item.getImgUrl()).apply(options).into(ivImage);
        holder.setText(R.id.tvName, item.getName());
        StringBuffer stringBuffer = new StringBuffer();
        // For teachingform "2-3" this yields the two labels joined by two spaces. An unknown code
        // adds an empty label, so a bad first code leaves the buffer empty and the next label gets
        // no leading spaces.
        for (String s : item.getTeachingform().split("-")) {
            stringBuffer.append(stringBuffer.length() > 0 ? "  " + getType(s) : getType(s));
        }
        holder.setText(R.id.tvLabel, stringBuffer.toString());
        // Whole yuan and cents of the price, e.g. 99.5 shows "99" and ".50".
        String[] money = String.format(Locale.US, "%.2f", item.getPresentprice()).split("\\.");
        // Locale.US fixes the decimal mark as a point, so the split always gives two parts; in a
        // comma-decimal locale there would be one part and money[1] would fail.
        holder.setText(R.id.tvMoney1, money[0]);
        holder.setText(R.id.tvMoney2, "." + money[1]);
        holder.addOnClickListener(R.id.ivAddShopping);
        holder.addOnClickListener(R.id.tvBuy);
    }

    /**
     * Maps one teaching form code to its label; any code other than "2", "3" or "4" gives an empty
     * string.
     */
    private String getType(String state) {
        String type = "";
        switch (state) {
            case "2":
                type = "录播课";
                break;
            case "3":
                type = "直播课";
                break;
            case "4":
                type = "面授课";
                break;
        }
        return type;
    }
}
