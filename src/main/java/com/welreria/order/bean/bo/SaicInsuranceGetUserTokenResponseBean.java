/*
 * Fixes the envelope's data to a DataBean holding one token string, and getData() is null when the
 * reply has no data.
 */
package com.welreria.order.bean.bo;

import com.welreria.order.bean.bo.base.OrderBaseResponseBean;

/**
 * 保险 code 换取的用户 token
 */
public class SaicInsuranceGetUserTokenResponseBean extends OrderBaseResponseBean<SaicInsuranceGetUserTokenResponseBean.DataBean> {

    public static class DataBean {

        private String token;

        public String getToken() {
            return token;
        }
    }
}
