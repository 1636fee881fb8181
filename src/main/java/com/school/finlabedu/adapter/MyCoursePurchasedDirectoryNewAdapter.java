/*
 * Renders a flat list of lessons as a grouped directory. Each row decides whether to show a parent
 * heading and a chapter heading by comparing its own parent name and chapter with the row just
 * above it in the adapter data. The list must therefore keep all rows of a parent, and of a
 * chapter within it, next to each other. A flag set through setLive switches the action label and
 * the start-time line between live and recorded lessons.
 */
package com.school.finlabedu.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.school.finlabedu.R;
import com.school.finlabedu.entity.CourseContentEntity;
import com.school.finlabedu.utils.DateUtils;

import java.util.List;

/**
 * @Description: 已购课程目录
 */
public class MyCoursePurchasedDirectoryNewAdapter extends BaseQuickAdapter<CourseContentEntity.CurriculumEntitiesBean.CurriculumEntityBean.RecordcoursewareEntitiesBean, BaseViewHolder> {
    /**
     * Read on every bind, so rows already on screen keep their old labels until they are bound
     * again.
     */
    private boolean isLive;

    public void setLive(boolean live) {
        isLive = live;
    }

    public MyCoursePurchasedDirectoryNewAdapter(int layoutResId, @Nullable List<CourseContentEntity.CurriculumEntitiesBean.CurriculumEntityBean.RecordcoursewareEntitiesBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseContentEntity.CurriculumEntitiesBean.CurriculumEntityBean.RecordcoursewareEntitiesBean item) {
        // The holder's position is used to read the previous row from getData(). The first row has
        // no previous row and always opens a new group.
        int adapterPosition = helper.getAdapterPosition();
        if (adapterPosition == 0) {
            helper.setGone(R.id.tvParentTopTitle, true);
            helper.setText(R.id.tvParentTopTitle, item.getParentName());
            // A null or empty chapter hides the chapter heading rather than showing a blank line.
            if (TextUtils.isEmpty(item.getChapter())) {
                helper.setGone(R.id.tvParentTitle, false);
            } else {
                helper.setGone(R.id.tvParentTitle, true);
                helper.setText(R.id.tvParentTitle, item.getChapter());
            }

        } else {
            // A parent name that differs from the row above starts a new group, shown in the same
            // way as the first row.
            if (!getData().get(adapterPosition - 1).getParentName().equals(item.getParentName())) {
                helper.setGone(R.id.tvParentTopTitle, true);
                helper.setText(R.id.tvParentTopTitle, item.getParentName());
                if (TextUtils.isEmpty(item.getChapter())) {
                    helper.setGone(R.id.tvParentTitle, false);
                } else {
                    helper.setGone(R.id.tvParentTitle, true);
                    helper.setText(R.id.tvParentTitle, item.getChapter());
                }
            } else {
                // When the row has the same parent and the same chapter as the row above, both
                // headings stay hidden. For example, rows with chapters "1", "1", "2" show the
                // chapter heading on the first and third rows only.
                if (getData().get(adapterPosition - 1).getChapter().equals(item.getChapter())) {
                    helper.setGone(R.id.tvParentTopTitle, false);
                    helper.setGone(R.id.tvParentTitle, false);
                } else {
                    helper.setGone(R.id.tvParentTopTitle, false);
                    if (TextUtils.isEmpty(item.getChapter())) {
                        helper.setGone(R.id.tvParentTitle, false);
                    } else {
                        helper.setGone(R.id.tvParentTitle, true);
                        helper.setText(R.id.tvParentTitle, item.getChapter());
                    }
                }
            }
        }
        // States 0, 1 and 2 pick the live action label. Any other state leaves whatever text the
        // layout or an earlier bind of this recycled view put there.
        if (isLive) { // 直播
            if (item.getState() == 0) {
                helper.setText(R.id.tvPlay, "预约");
            } else if (item.getState() == 1) {
                helper.setText(R.id.tvPlay, "收看");
            } else if (item.getState() == 2) {
                helper.setText(R.id.tvPlay, "回放");
            }
            helper.setGone(R.id.tvTime, true);
            helper.setText(R.id.tvTime, DateUtils.transformLongTime(item.getBegintime(), "yyyy-MM-dd HH:mm"));
        } else {
            // Recorded lessons hide the start-time line and always get the same action label.
            helper.setGone(R.id.tvTime, false);
            helper.setText(R.id.tvPlay, "听课");

        }
        helper.setText(R.id.tvChildTitle, item.getSection() + " " + item.getName());
        // Both buttons report through the adapter's child-click listener, and the host tells them
        // apart by view id.
        helper.addOnClickListener(R.id.tvPlay);
        helper.addOnClickListener(R.id.tvExercise);
    }

}
