/*
 * Callback for deleting a cart item: one method for success and one for failure.
 */
package com.school.finlabedu.listener;

/**
 * 删除购物车结果回调
 */
public interface OnDeleteShoppingCartResultListener {

    void onDelectSucceed();

    void onDelectFail();
}
