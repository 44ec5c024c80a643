package com.alnetor.module.mine.biz.tab.contract;

import com.alnetor.module.mine.biz.tab.model.data.vo.TabMineItemData;

/**
 * 点击回调
 */

public interface OnMineItemClickListener {

    /**
     * 点击 Item 响应
     * @param item item 数据
     */
    default void onItemChildClick(TabMineItemData item) {}

    /**
     * 点击 Item 扩展 响应
     * @param item item 数据
     */
    default void onItemChildExtClick(TabMineItemData item) {}
}
