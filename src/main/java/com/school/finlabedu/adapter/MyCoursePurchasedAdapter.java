/*
 * Binds each purchased-course row. It loads the course image, name and formatted end date, and
 * fills a progress bar from the lesson counts. It then switches the row between an active look and
 * an expired look by comparing the device clock with the course end time. Taps on the button go
 * through the adapter's child-click listener.
 */
package com.school.finlabedu.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.school.finlabedu.R;
import com.school.finlabedu.entity.CoursePurchasedEntity;
import com.school.finlabedu.request.HttpUtils;
import com.school.finlabedu.utils.DateUtils;

import java.util.List;

/**
 * @Description: 已购课程
 */
public class MyCoursePurchasedAdapter extends BaseQuickAdapter<CoursePurchasedEntity.RowsBean, BaseViewHolder> {
    /**
     * Kept from the constructor only to pass to the image loader in convert.
     */
    private Context context;

    public MyCoursePurchasedAdapter(Context context, int layoutResId, @Nullable List<CoursePurchasedEntity.RowsBean> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, CoursePurchasedEntity.RowsBean item) {
        ImageView imageView = helper.getView(R.id.ivImage);
        HttpUtils.displayImage(context, item.getClassEntity().getImgUrl(), imageView);
        helper.setText(R.id.tvName, item.getClassEntity().getName());
        helper.setText(R.id.tvTime, "结课日期：" + DateUtils.transformLongTime(item.getClassEntity().getEndtime(), "yyyy-MM-dd"));
        helper.addOnClickListener(R.id.tvBtn);
        ProgressBar progressBar = helper.getView(R.id.progressBar);
        // Max is set before progress so progress is measured against this row's own total. For
        // example, 3 of 10 lessons fills 30 percent of the bar.
        progressBar.setMax(item.getAllNumber());
        progressBar.setProgress(item.getAlreadyNumber());
        // A course still counts as active up to and including its end millisecond, and an end time
        // of zero makes the row expired. Both branches set all three views, so a recycled row
        // never keeps an earlier row's state.
        if (System.currentTimeMillis() <= item.getClassEntity().getEndtime()) {
            helper.setGone(R.id.tvBtn, true);
            helper.setText(R.id.tvStatus, "已学");
            helper.setGone(R.id.progressBar, true);
        } else {
            helper.setGone(R.id.tvBtn, false);
            helper.setText(R.id.tvStatus, "已过期");
            helper.setGone(R.id.progressBar, false);
        }
    }
}
