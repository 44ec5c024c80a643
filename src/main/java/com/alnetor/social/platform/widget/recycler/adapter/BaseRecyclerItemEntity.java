package com.alnetor.social.platform.widget.recycler.adapter;

/**
 * 列表条目实体接口扩展
 */
public interface BaseRecyclerItemEntity {

    /**
     * 获取条目实体对应的条目类型
     *
     * @return 条目实体对应的条目类型
     */
    int getRecyclerItemType();
}
