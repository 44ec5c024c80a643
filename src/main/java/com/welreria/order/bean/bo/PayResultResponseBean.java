/*
 * Fixes the envelope's data to a DataBean with one field, named after the reply's snake_case key.
 * Check getErr_resp() and getData() before reading it.
 */
package com.welreria.order.bean.bo;

import com.welreria.order.bean.bo.base.OrderBaseResponseBean;

/**
 * 付款跳转结果：pay_redirect_url 为交给支付宝的订单信息
 */
public class PayResultResponseBean extends OrderBaseResponseBean<PayResultResponseBean.DataBean> {

    public static class DataBean {

        private String pay_redirect_url;

        public String getPay_redirect_url() {
            return pay_redirect_url;
        }
    }
}
