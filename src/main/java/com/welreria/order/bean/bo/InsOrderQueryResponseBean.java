/*
 * Fixes the envelope's data to a DataBean that holds only the insurance order number, and
 * getData() is null when the reply has none.
 */
package com.welreria.order.bean.bo;

import com.welreria.order.bean.bo.base.OrderBaseResponseBean;

/**
 * 保险订单查询结果
 */
public class InsOrderQueryResponseBean extends OrderBaseResponseBean<InsOrderQueryResponseBean.DataBean> {

    public static class DataBean {

        private String orderNo;

        public String getOrderNo() {
            return orderNo;
        }
    }
}
