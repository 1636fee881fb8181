/*
 * Callback for fetching the cart list: the rows on success, no data on failure.
 */
package com.school.finlabedu.listener;

import com.school.finlabedu.entity.ShoppingCartEntity;

import java.util.List;

/**
 * 获取购物车列表结果回调
 */
public interface OnGetShoppingCartListResultListener {

    void onGetSucceed(List<ShoppingCartEntity.RowsBean> data);

    void onGetFail();
}
