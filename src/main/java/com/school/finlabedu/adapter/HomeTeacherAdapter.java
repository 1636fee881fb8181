/*
 * Binds teacher tiles with a name and a portrait. The portrait is loaded through HttpUtils from
 * the headport value and sized to a quarter of the screen width minus 30 dp.
 */
package com.school.finlabedu.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.school.finlabedu.R;
import com.school.finlabedu.entity.TeacherEntity;
import com.school.finlabedu.request.HttpUtils;
import com.school.finlabedu.utils.ScreenUtils;
import com.school.finlabedu.utils.UnitTransformUtils;

import java.util.List;

public class HomeTeacherAdapter extends BaseQuickAdapter<TeacherEntity, BaseViewHolder> {
    private Context context;

    public HomeTeacherAdapter(Context context, int id, @Nullable List<TeacherEntity> data) {
        super(id, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, TeacherEntity item) {
        holder.setText(R.id.tvName, item.getName());
        ImageView image = holder.getView(R.id.ivImage);
        HttpUtils.displayImage(context, item.getHeadport(), image);
        // This uses the same width rule as the industry tiles: on a 1080 px screen where 30 dp is
        // 90 px, each portrait is 990 / 4 = 247 px wide.
        int width = (ScreenUtils.getScreenWidth(context) - UnitTransformUtils.dp2px(context, 30)) / 4;
        holder.getView(R.id.ivImage).getLayoutParams().width = width;
    }
}
