/*
 * Shows a flat list of lessons as a grouped directory. The parent header and the chapter header
 * appear on a row only where they differ from the row before it, so the data must keep equal
 * parents and chapters next to each other. The caller sets isLive and isPublic before binding.
 * isLive chooses between live labels with a start time and free, login or buy labels. Taps on
 * tvPlay and tvExercise go to the adapter's child-click listener, which can tell the two apart by
 * view id.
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

public class CourseContentDirectoryNewAdapter extends BaseQuickAdapter<CourseContentEntity.CurriculumEntitiesBean.CurriculumEntityBean.RecordcoursewareEntitiesBean, BaseViewHolder> {

    /**
     * Read at bind time, so changing it only affects rows after they are bound again.
     */
    private boolean isLive;
    private boolean isPublic;

    public void setLive(boolean live) {
        isLive = live;
    }

    public void setPublic(boolean aPublic) {
        isPublic = aPublic;
    }

    public CourseContentDirectoryNewAdapter(int layoutResId, @Nullable List<CourseContentEntity.CurriculumEntitiesBean.CurriculumEntityBean.RecordcoursewareEntitiesBean> data) {
        super(layoutResId, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, CourseContentEntity.CurriculumEntitiesBean.CurriculumEntityBean.RecordcoursewareEntitiesBean item) {
        // The adapter position is used to find the previous entry in getData, which decides which
        // headers this row shows.
        int position = helper.getAdapterPosition();
        // The first row has nothing before it, so it always shows the parent header. It also shows
        // the chapter header when the chapter is not empty.
        if(position == 0){
            helper.setGone(R.id.tvParentTopTitle,true);
            helper.setText(R.id.tvParentTopTitle,item.getParentName());
            if(TextUtils.isEmpty(item.getChapter())){
                helper.setGone(R.id.tvParentTitle,false);
            }else {
                helper.setGone(R.id.tvParentTitle,true);
                helper.setText(R.id.tvParentTitle,item.getChapter());
            }
        }else {
            // When the parent changes, both headers are set as for the first row. For rows
            // (A,ch1), (A,ch1), (B,ch2), the parent header appears on rows 0 and 2 only.
            if(!getData().get(position-1).getParentName().equals(item.getParentName())){
                //显示父布局
                helper.setGone(R.id.tvParentTopTitle,true);
                helper.setText(R.id.tvParentTopTitle,item.getParentName());
                if(TextUtils.isEmpty(item.getChapter())){
                    helper.setGone(R.id.tvParentTitle,false);
                }else {
                    helper.setGone(R.id.tvParentTitle,true);
                    helper.setText(R.id.tvParentTitle,item.getChapter());
                }

            }else {
                // Same parent and same chapter: both headers are hidden, so the row reads as a
                // continuation of the group above.
                if(getData().get(position-1).getChapter().equals(item.getChapter())){
                    helper.setGone(R.id.tvParentTopTitle,false);
                    helper.setGone(R.id.tvParentTitle,false);
                }else {
                    //显示父布局
                    helper.setGone(R.id.tvParentTopTitle,false);
                    if(TextUtils.isEmpty(item.getChapter())){
                        helper.setGone(R.id.tvParentTitle,false);
                    }else {
                        helper.setGone(R.id.tvParentTitle,true);
                        helper.setText(R.id.tvParentTitle,item.getChapter());
                    }

                }
            }
        }

        String name = item.getSection() + " " + item.getName();
        helper.setText(R.id.tvChildTitle,name);
        // Live state 0 shows "reserve", 1 shows "watch" and 2 shows "replay". Any other state sets
        // no text on tvPlay.
        if(isLive){
            if(item.getState() == 0){
                helper.setText(R.id.tvPlay,"预约");
            }else if(item.getState() == 1){
                helper.setText(R.id.tvPlay,"收看");
            }else if(item.getState() == 2){
                helper.setText(R.id.tvPlay,"回放");
            }
            // Only live rows show a time, the start time to the minute. The else branch hides it
            // again, because the holder may be reused.
            helper.setGone(R.id.tvTime,true);
            helper.setText(R.id.tvTime,DateUtils.transformLongTime(item.getBegintime(),"yyyy-MM-dd HH:mm"));
        }else {
            String playText ;
            // Free value 0 means free listening and 1 means log in to listen. Any other value
            // means buy to listen.
            if(item.getFree() == 0){
                playText = "免费听";
            }else if(item.getFree() == 1){
                playText = "登录听";
            }else {
                playText = "购买听";
            }
            helper.setText(R.id.tvPlay,playText);
            helper.setGone(R.id.tvTime,false);

        }
        // Both ids are registered on every row. The child-click listener receives the tapped view
        // and uses its id to tell play from exercise.
        helper.addOnClickListener(R.id.tvPlay);
        helper.addOnClickListener(R.id.tvExercise);
    }
}
