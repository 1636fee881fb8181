/*
 * Binds industry tiles: the name is shown as text, a fixed icon is chosen by exact match on that
 * name, and the icon width is set to a quarter of the screen width after a 30 dp margin.
 */
package com.school.finlabedu.adapter;

import android.content.Context;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.school.finlabedu.R;
import com.school.finlabedu.entity.IndustryEntity;
import com.school.finlabedu.utils.ScreenUtils;
import com.school.finlabedu.utils.UnitTransformUtils;

import java.util.List;

public class HomeIndustry1Adapter extends BaseQuickAdapter<IndustryEntity, BaseViewHolder> {
    private Context context;

    public HomeIndustry1Adapter(Context context, int id, @Nullable List<IndustryEntity> data) {
        super(id, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, IndustryEntity item) {
        // The name must be non-null, because the switch below throws NullPointerException on a
        // null String.
        holder.setText(R.id.tvName, item.getName());
        // A name matching no case shows no image.
        switch (item.getName()) {
            case "中级会计职称":
                holder.setImageResource(R.id.ivImage, R.drawable.icon_home_zhong);
                break;
            case "初级会计职称":
                holder.setImageResource(R.id.ivImage, R.drawable.icon_home_chu);
                break;
            case "注册会计师":
                holder.setImageResource(R.id.ivImage, R.drawable.icon_home_zhu);
                break;
            case "税务师":
                holder.setImageResource(R.id.ivImage, R.drawable.icon_home_shui);
                break;
            default:
                holder.setImageResource(R.id.ivImage, 0);
                break;
        }
        // For example, on a 1080 px screen where 30 dp is 90 px, the width is 990 / 4 = 247 px,
        // with integer division dropping the remainder.
        int width = (ScreenUtils.getScreenWidth(context) - UnitTransformUtils.dp2px(context, 30)) / 4;
        holder.getView(R.id.ivImage).getLayoutParams().width = width;
    }
}
