/*
 * Callback for fetching the cart rows together with their course details. Success delivers both
 * lists; if only the course step fails, the cart rows are still delivered.
 */
package com.school.finlabedu.listener;

import com.school.finlabedu.entity.CourseContentEntity;
import com.school.finlabedu.entity.ShoppingCartEntity;

import java.util.List;

/**
 * 获取购物车列表及其课程列表结果回调
 */
public interface OnGetShoppingCartListAndCourseResultListener {

    void onGetSucceed(List<ShoppingCartEntity.RowsBean> cartEntities, List<CourseContentEntity> courseContentEntities);

    // 课程获取失败时只返回购物车列表
    void onGetFail(List<ShoppingCartEntity.RowsBean> cartEntities);
}
