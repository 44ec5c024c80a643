/*
 * Carries two discount amounts, for coupons and points, as strings in the DataBean payload of
 * BaseResponseBean.
 */
package com.welreria.vehicle.chargemap.bean.response;

import com.welreria.vehicle.base.BaseResponseBean;
import com.welreria.vehicle.base.IKeepBean;

public class OrderDiscountRespBean extends BaseResponseBean<OrderDiscountRespBean.DataBean> {

    public static class DataBean implements IKeepBean {
        /**
         * Initialized so the getters return a non-null String unless a setter stores null; the
         * amounts are text and need parsing before any arithmetic.
         */
        String coupouAmount = "";
        String pointAmount = "";

        public String getCoupouAmount() {
            return coupouAmount;
        }

        public String getPointAmount() {
            return pointAmount;
        }

        public void setCoupouAmount(String coupouAmount) {
            this.coupouAmount = coupouAmount;
        }

        public void setPointAmount(String pointAmount) {
            this.pointAmount = pointAmount;
        }
    }

}
