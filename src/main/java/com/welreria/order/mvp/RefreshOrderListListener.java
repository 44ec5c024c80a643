/*
 * Callback for refreshing the order list, with or without an animation.
 */
package com.welreria.order.mvp;

public interface RefreshOrderListListener {

    /**
     * 刷新订单列表
     */
    void refreshOrderList();

    /**
     * 带动画刷新订单列表
     */
    void refreshOrderListHasAnimation();
}
