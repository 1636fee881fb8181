/*
 * Binds live-session rows whose look depends on the numeric state: state 1 shows the live hints,
 * while 2 and any other value show the start time and date instead. The action button's
 * background, text and text colour change with the state. Its taps reach the host as child clicks,
 * so the host can choose the action from the item's state.
 */
package com.school.finlabedu.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.school.finlabedu.R;
import com.school.finlabedu.entity.RecentLiveEntity;
import com.school.finlabedu.utils.DateUtils;

import java.util.List;

public class IndustryHomeLiveAdapter extends BaseQuickAdapter<RecentLiveEntity, BaseViewHolder> {
    public IndustryHomeLiveAdapter(int id, @Nullable List<RecentLiveEntity> data) {
        super(id, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, RecentLiveEntity item) {
        holder.setText(R.id.tvTitle, item.getName());
        holder.setText(R.id.tvAuthor, item.getS_name());
        // Every branch overwrites this default before it is used.
        String btnColor = "#555555";
        if (item.getState() == 2) {//已结束
            holder.setImageResource(R.id.ivIcon, R.drawable.icon_industry_home_live_yellow);
            // Every branch sets all four hint views and the button, because recycled holders would
            // otherwise keep the last row's visibility and text.
            holder.setGone(R.id.ivLiveingHint, false);
            holder.setGone(R.id.tvLiveingHint, false);
            holder.setGone(R.id.tvDataHint1, true);
            holder.setGone(R.id.tvDataHint2, true);
            holder.setText(R.id.tvDataHint1, DateUtils.transformLongTime(item.getBeginTime(), "HH:mm"));
            holder.setText(R.id.tvDataHint2, DateUtils.transformLongTime(item.getBeginTime(), "MM月dd日"));
            holder.setBackgroundRes(R.id.tvBtn, R.drawable.bg_btn_industry_home_replay);
            holder.setText(R.id.tvBtn, "回放");
            btnColor = "#555555";
        } else if (item.getState() == 1) {//未结束
            holder.setImageResource(R.id.ivIcon, R.drawable.icon_industry_home_live_red);
            holder.setGone(R.id.ivLiveingHint, true);
            holder.setGone(R.id.tvLiveingHint, true);
            // In state 1 the date hints are hidden but their text is not set; the other branches
            // write the text before showing them.
            holder.setGone(R.id.tvDataHint1, false);
            holder.setGone(R.id.tvDataHint2, false);
            holder.setBackgroundRes(R.id.tvBtn, R.drawable.bg_btn_industry_home_into);
            holder.setText(R.id.tvBtn, "进入");
            btnColor = "#F0585E";
        } else {//未开始
            holder.setImageResource(R.id.ivIcon, R.drawable.icon_industry_home_live_yellow);
            holder.setGone(R.id.ivLiveingHint, false);
            holder.setGone(R.id.tvLiveingHint, false);
            holder.setGone(R.id.tvDataHint1, true);
            holder.setGone(R.id.tvDataHint2, true);
            holder.setText(R.id.tvDataHint1, DateUtils.transformLongTime(item.getBeginTime(), "HH:mm"));
            holder.setText(R.id.tvDataHint2, DateUtils.transformLongTime(item.getBeginTime(), "MM月dd日"));
            holder.setBackgroundRes(R.id.tvBtn, R.drawable.bg_btn_industry_home_reservation);
            holder.setText(R.id.tvBtn, "预约");
            btnColor = "#FBD12A";
        }
        holder.setTextColor(R.id.tvBtn, Color.parseColor(btnColor));
        holder.addOnClickListener(R.id.tvBtn);
    }
}
