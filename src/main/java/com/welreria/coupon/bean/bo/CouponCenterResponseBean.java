/*
 * Describes the response of the coupon-centre list. The inherited wrapper holds either an error or
 * a DataBean, and the DataBean's result list holds one ResultBean per coupon. Only getters are
 * declared, so this class never assigns its own fields. Any field left unset keeps its Java
 * default: null, 0, 0L or 0.0.
 */
package com.welreria.coupon.bean.bo;

import com.welreria.coupon.bean.bo.base.CouponBaseResponseBean;

import java.util.List;

/**
 * 领券中心列表返回实体，data 为分页结果
 */
public class CouponCenterResponseBean extends CouponBaseResponseBean<CouponCenterResponseBean.DataBean> {

    public static class DataBean {

        private List<ResultBean> result;

        /**
         * Returns the stored list itself, not a copy. It is null when the payload carried no
         * result.
         */
        public List<ResultBean> getResult() {
            return result;
        }

        public static class ResultBean {

            /**
             * couponId is an int here, but the request beans take couponId as a String, so callers
             * convert it before building a detail, order or free-coupon request.
             */
            private int couponId;
            private String couponName;
            private String couponPhoto;
            private int couponTotal;
            private int couponBalance;
            /**
             * sellingPrice is a double, while CouponCreateOrderRequestBean sends its price as a
             * BigDecimal, so the value is converted when an order is placed.
             */
            private double sellingPrice;
            private String sellingPriceUnit;
            private String sellingFrom;
            private long validTo;
            private int minUseAmount;

            public int getCouponId() {
                return couponId;
            }

            public String getCouponName() {
                return couponName;
            }

            public String getCouponPhoto() {
                return couponPhoto;
            }

            public int getCouponTotal() {
                return couponTotal;
            }

            public int getCouponBalance() {
                return couponBalance;
            }

            public double getSellingPrice() {
                return sellingPrice;
            }

            public String getSellingPriceUnit() {
                return sellingPriceUnit;
            }

            public String getSellingFrom() {
                return sellingFrom;
            }

            public long getValidTo() {
                return validTo;
            }

            public int getMinUseAmount() {
                return minUseAmount;
            }
        }
    }
}
