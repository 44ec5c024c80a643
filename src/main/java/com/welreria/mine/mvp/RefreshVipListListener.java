package com.welreria.mine.mvp;

/**
 * 刷新列表的监听
 */
public interface RefreshVipListListener {

    /**
     * 刷新订单列表
     */
   void refreshOrderList();

    /**
     * 带动画刷新列表
     */
   void refreshOrderListHasAnimation();

}
