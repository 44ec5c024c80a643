/*
 * Fixes the envelope's data to a DataBean with one url string, which has no setter and stays null
 * when the reply omits it.
 */
package com.welreria.order.bean.bo;

import com.welreria.order.bean.bo.base.OrderBaseResponseBean;

/**
 * 车辆商城订单详情跳转地址
 */
public class VehicleMallResponseBean extends OrderBaseResponseBean<VehicleMallResponseBean.DataBean> {

    public static class DataBean {

        private String url;

        public String getUrl() {
            return url;
        }
    }
}
