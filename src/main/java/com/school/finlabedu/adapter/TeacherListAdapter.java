/*
 * Shows one teacher per row: the name as text, and the head portrait loaded into the row's image
 * view by HttpUtils.displayImage.
 */
package com.school.finlabedu.adapter;

import android.content.Context;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.school.finlabedu.R;
import com.school.finlabedu.entity.TeacherEntity;
import com.school.finlabedu.request.HttpUtils;

import java.util.List;

/**
 * 名师列表：头像与姓名
 */
public class TeacherListAdapter extends BaseQuickAdapter<TeacherEntity, BaseViewHolder> {
    private Context context;

    public TeacherListAdapter(Context context, int id, @Nullable List<TeacherEntity> data) {
        super(id, data);
        // Every row's portrait is requested with this stored context rather than the row view's
        // own context.
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, TeacherEntity item) {
        holder.setText(R.id.tvName, item.getName());
        HttpUtils.displayImage(context, item.getHeadport(), holder.getView(R.id.ivImage));
    }
}
