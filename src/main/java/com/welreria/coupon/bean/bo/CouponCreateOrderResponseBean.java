/*
 * Holds the payload of an order-creation response inside the shared coupon envelope. No setters
 * are declared, so every field stays null or 0.0 until something outside this class fills it.
 */
package com.welreria.coupon.bean.bo;

import com.welreria.coupon.bean.bo.base.CouponBaseResponseBean;

/**
 * 优惠券下单返回实体：订单号、支付单号、订单金额与业务类型
 */
public class CouponCreateOrderResponseBean extends CouponBaseResponseBean<CouponCreateOrderResponseBean.DataBean> {

    public static class DataBean {

        private String orderNo;
        private String payNo;
        /**
         * The amount is a double, unlike the BigDecimal price sent in the order request.
         */
        private double orderPrice;
        private String businessTypeNo;

        public String getOrderNo() {
            return orderNo;
        }

        public String getPayNo() {
            return payNo;
        }

        public double getOrderPrice() {
            return orderPrice;
        }

        public String getBusinessTypeNo() {
            return businessTypeNo;
        }
    }
}
