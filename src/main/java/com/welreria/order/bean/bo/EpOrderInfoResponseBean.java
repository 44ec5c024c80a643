/*
 * Fixes the envelope's data type to the nested DataBean, whose single url can be read and also
 * set. Check getData() for null before reading it.
 */
package com.welreria.order.bean.bo;

import com.welreria.order.bean.bo.base.OrderBaseResponseBean;

/**
 * ep 订单详情地址
 */
public class EpOrderInfoResponseBean extends OrderBaseResponseBean<EpOrderInfoResponseBean.DataBean> {

    public static class DataBean {

        private String url;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
