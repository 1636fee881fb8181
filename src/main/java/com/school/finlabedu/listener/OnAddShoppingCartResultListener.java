/*
 * Callback for an add-to-cart request, with separate outcomes for success, failure and a course
 * already in the cart.
 */
package com.school.finlabedu.listener;

/**
 * 添加购物车结果回调
 */
public interface OnAddShoppingCartResultListener {

    void onAddSucceed();

    void onAddFaild();

    // 课程已在购物车中
    void onAddRepeat();
}
