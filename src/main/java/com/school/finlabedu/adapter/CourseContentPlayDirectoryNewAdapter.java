/*
 * Shows the lesson directory next to the player, using the same header grouping as the course
 * content directory. The parent and chapter headers appear only where they differ from the
 * previous row, so the rows must be grouped by parent and then by chapter. The row whose isSelect
 * flag is set has a yellow title and a play icon, and every other row is grey. Taps on a title go
 * to the child-click listener, where the caller can move the selection.
 */
package com.school.finlabedu.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.school.finlabedu.R;
import com.school.finlabedu.entity.CourseContentEntity;

import java.util.List;

public class CourseContentPlayDirectoryNewAdapter extends BaseQuickAdapter<CourseContentEntity.CurriculumEntitiesBean.CurriculumEntityBean.RecordcoursewareEntitiesBean, BaseViewHolder> {
    public CourseContentPlayDirectoryNewAdapter(int layoutResId, @Nullable List<CourseContentEntity.CurriculumEntitiesBean.CurriculumEntityBean.RecordcoursewareEntitiesBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseContentEntity.CurriculumEntitiesBean.CurriculumEntityBean.RecordcoursewareEntitiesBean item) {
        int position = helper.getAdapterPosition();
        // The first row always shows the parent header, and also the chapter header when the
        // chapter is not empty.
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
            // A new parent shows the parent header, and the chapter header if there is a chapter.
            // For rows (A,ch1), (A,ch2), the second row shows only the chapter header.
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
                // The same chapter under the same parent hides both headers.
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
        helper.addOnClickListener(R.id.tvChildTitle);
        // The highlight comes only from the entity's flag. The caller must clear the old row's
        // flag and refresh that row, or it stays highlighted too.
        if(item.isSelect()){
            helper.setTextColor(R.id.tvChildTitle, Color.parseColor("#F8C701"));
            helper.setGone(R.id.tvPlayIcon,true);
        }else {
            helper.setTextColor(R.id.tvChildTitle, Color.parseColor("#666666"));
            helper.setGone(R.id.tvPlayIcon,false);
        }
    }
}
