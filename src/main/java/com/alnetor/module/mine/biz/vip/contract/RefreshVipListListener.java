/*
 * Callbacks that ask the holder to reload its list, with or without animation.
 */
package com.alnetor.module.mine.biz.vip.contract;

public interface RefreshVipListListener {

    void refreshOrderList();

    void refreshOrderListHasAnimation();

}
