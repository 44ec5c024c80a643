package com.welreria.order.bean.dto;

import com.welreria.order.bean.dto.base.OrderBaseRequestBean;
import com.welreria.order.utils.PageInfo;

/**
 * @desc 订单列表（按订单类型分页）
 */
public class OrderRequestBean extends OrderBaseRequestBean {
    public String orderCatIds;
    public int pageNum;
    public int pageSize;

    /**
     * The page is read from pageInfo when the bean is built.
     */
    public OrderRequestBean(String orderCatIds, PageInfo pageInfo) {
        this.orderCatIds = orderCatIds;
        this.pageNum = pageInfo.getPageNum();
        this.pageSize = pageInfo.getPageSize();
    }
}
