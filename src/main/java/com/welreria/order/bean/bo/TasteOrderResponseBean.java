/*
 * Fixes the envelope's data to a DataBean holding one url string. Check getData() for null before
 * calling getUrl().
 */
package com.welreria.order.bean.bo;

import com.welreria.order.bean.bo.base.OrderBaseResponseBean;

/**
 * 订单（售后订单）详情跳转地址
 */
public class TasteOrderResponseBean extends OrderBaseResponseBean<TasteOrderResponseBean.DataBean> {

    public static class DataBean {

        private String url;

        public String getUrl() {
            return url;
        }
    }
}
