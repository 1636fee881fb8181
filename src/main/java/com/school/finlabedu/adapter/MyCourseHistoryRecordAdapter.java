/*
 * Binds play-history rows and loads the course cover with rounded corners from the course's
 * remarks field. When a courseware record exists, the row shows the full chapter path, the percent
 * watched, the last-update date and a continue button. Taps on that button reach the host as child
 * clicks.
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
import com.school.finlabedu.entity.PlayHistoryRecordEntity;
import com.school.finlabedu.utils.DateUtils;

import java.text.NumberFormat;
import java.util.List;

public class MyCourseHistoryRecordAdapter extends BaseQuickAdapter<PlayHistoryRecordEntity.RowsBean, BaseViewHolder> {
    private Context context;

    public MyCourseHistoryRecordAdapter(Context context, int id, @Nullable List<PlayHistoryRecordEntity.RowsBean> data) {
        super(id, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, PlayHistoryRecordEntity.RowsBean item) {
        ImageView image = holder.getView(R.id.ivImage);
        RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(20)).override(300, 300);
        Glide.with(context).load(item.getCurriculumEntity().getRemarks())
                .apply(options).into(image);
        // Rows without a courseware record show the chapter name and date only, with no progress
        // and no continue button.
        holder.setGone(R.id.tvContinue, item.getRecordcoursewareEntity() != null);
        if (item.getRecordcoursewareEntity() != null) {
            holder.setText(R.id.tvName, item.getCurriculumEntity().getName() + " "
                    + item.getRecordcoursewareEntity().getChapter() + " "
                    + item.getRecordcoursewareEntity().getSection() + " "
                    + item.getRecordcoursewareEntity().getName());
            // The watched time and the courseware duration must share one unit, since only their
            // ratio is used.
            int curPlayTime = Integer.valueOf(item.getTime());
            int allPlayTime = Integer.valueOf(item.getRecordcoursewareEntity().getDuration());
            // getInstance uses the device locale, so the decimal mark and grouping follow that
            // locale.
            NumberFormat instance = NumberFormat.getInstance();
            instance.setMaximumFractionDigits(2);
            // The cast makes this a float division: time 300 of duration 1200 gives 0.25, shown as
            // "25", and 1 of 3 gives 33.333, shown as "33.33". A duration of 0 gives Infinity, or
            // NaN if the time is also 0, rather than an exception.
            float percentage = (float) curPlayTime / allPlayTime;
            String format = instance.format(percentage * 100);
            holder.setText(R.id.tvProgress, "学习" + format + "%");
            holder.setText(R.id.tvTime, DateUtils.transformLongTime(item.getUpdateDate(), "yyyy-MM-dd"));
            holder.addOnClickListener(R.id.tvContinue);
        } else {
            holder.setText(R.id.tvName, item.getCurriculumEntity().getName());
            // The progress text is cleared so a recycled row does not keep another record's
            // percentage.
            holder.setText(R.id.tvProgress, "");
            holder.setText(R.id.tvTime, DateUtils.transformLongTime(item.getUpdateDate(), "yyyy-MM-dd"));
        }
    }
}
