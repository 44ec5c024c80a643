package com.welreria.order.bean.dto;

import com.welreria.order.bean.dto.base.OrderBaseRequestBean;
import com.welreria.order.utils.PageInfo;

/**
 * @desc 售后订单列表（分页）
 */
public class RefundOrderRequestBean extends OrderBaseRequestBean {
    public int pageNum;
    public int pageSize;

    /**
     * The page is read from pageInfo when the bean is built.
     */
    public RefundOrderRequestBean(PageInfo pageInfo) {
        this.pageNum = pageInfo.getPageNum();
        this.pageSize = pageInfo.getPageSize();
    }
}
