/*
 * Reply of the payment-link request, holding the single URL the payment step starts from.
 */
package com.welreria.vehicle.dataflow.bean.response;

import com.welreria.vehicle.base.BaseResponseBean;
import com.welreria.vehicle.base.IKeepBean;

/**
 * Reply of pay/1.0/redirectPayUrl: the order information the payment app is started with.
 */
public class PayResultResponseBean extends BaseResponseBean<PayResultResponseBean.DataBean> {

    /**
     * The data part of the reply; its getter returns null when the reply carried no URL.
     */
    public static class DataBean implements IKeepBean {

        private String pay_redirect_url;

        public String getPay_redirect_url() {
            return pay_redirect_url;
        }

        public void setPay_redirect_url(String pay_redirect_url) {
            this.pay_redirect_url = pay_redirect_url;
        }
    }
}
