/*
 * Gates actions on login and opens the course player, passing the courseware list through
 * EventBus.
 */
package com.school.finlabedu.utils;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentManager;

import com.school.finlabedu.activity.CourseContentPlayActivity;
import com.school.finlabedu.entity.CourseContentEntity;
import com.school.finlabedu.utils.data.UserDataManager;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MyAppUtils {

    /**
     * 判断是否已经登录
     * @param context
     * @param fragmentManager
     * @return True表示已经登录了, false表示还没登录
     */
    public static boolean isLogined(Context context, FragmentManager fragmentManager) {
        // When not logged in, the login prompt is shown as a side effect before false is returned,
        // unless context is null.
        if (UserDataManager.getInstance().isLogined()) {
            return true;
        } else {
            if (context != null) {
                DialogUtils.showHintLoginDialog(context, fragmentManager);
            }
            return false;
        }
    }

    //video play
    public static void intoPlayActivity(Context context, String course_id, String industry_ID, String key, String name, String image, List<CourseContentEntity.CurriculumEntitiesBean.CurriculumEntityBean.RecordcoursewareEntitiesBean> recordcoursewareBean) {
        // Course id, industry id, key, name and image travel as string extras; only the courseware
        // list goes through EventBus.
        Intent intent = new Intent(context, CourseContentPlayActivity.class);
        intent.putExtra("Course_ID", course_id);
        intent.putExtra("industry_ID", industry_ID);
        intent.putExtra("key", key);
        intent.putExtra("name", name);
        intent.putExtra("image", image);
        // Posted sticky before startActivity so the player can pick up the list once it
        // subscribes; EventBus keeps it after delivery until removed.
        EventBus.getDefault().postSticky(recordcoursewareBean);//发送粘性事件
        context.startActivity(intent);
    }

}
