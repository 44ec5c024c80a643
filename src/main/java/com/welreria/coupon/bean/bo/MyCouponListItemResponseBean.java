/*
 * Describes the response of the user's own coupon list in the shared coupon envelope.
 * DataBean.result holds one ResultBean per coupon. Only getters are declared, so unset fields read
 * as null, 0 or 0L.
 */
package com.welreria.coupon.bean.bo;

import com.welreria.coupon.bean.bo.base.CouponBaseResponseBean;

import java.util.List;

/**
 * 我的优惠券列表返回实体，data 为分页结果
 */
public class MyCouponListItemResponseBean extends CouponBaseResponseBean<MyCouponListItemResponseBean.DataBean> {

    public static class DataBean {

        private List<ResultBean> result;

        /**
         * Returns the stored list itself. It is null when the payload had no result.
         */
        public List<ResultBean> getResult() {
            return result;
        }

        public static class ResultBean {

            /**
             * An int, as in CouponCenterResponseBean, while MyCouponItemDetailRequestBean takes
             * couponId as a String.
             */
            private int couponId;
            private String couponCode;
            private String couponName;
            private String couponType;
            private String description;
            private String status;
            /**
             * faceValue, discountRate and minUseAmount are Strings here, whereas
             * CouponCenterResponseBean holds minUseAmount as an int. Any arithmetic on them needs
             * parsing first, and that parse fails on null or non-numeric text.
             */
            private String faceValue;
            private String discountRate;
            private String minUseAmount;
            /**
             * validFrom and validTo are plain longs that read as 0 when unset. Nothing in this
             * class checks that validFrom comes before validTo.
             */
            private long validFrom;
            private long validTo;
            private String businessType;
            private String businessSort;
            /**
             * The field is spelled platForm here, while the request beans use platform.
             */
            private String platForm;
            private String online;
            private String couponItemUrl;
            private String tutaiUrl;

            public int getCouponId() {
                return couponId;
            }

            public String getCouponCode() {
                return couponCode;
            }

            public String getCouponName() {
                return couponName;
            }

            public String getCouponType() {
                return couponType;
            }

            public String getDescription() {
                return description;
            }

            public String getStatus() {
                return status;
            }

            public String getFaceValue() {
                return faceValue;
            }

            public String getDiscountRate() {
                return discountRate;
            }

            public String getMinUseAmount() {
                return minUseAmount;
            }

            public long getValidFrom() {
                return validFrom;
            }

            public long getValidTo() {
                return validTo;
            }

            public String getBusinessType() {
                return businessType;
            }

            public String getBusinessSort() {
                return businessSort;
            }

            public String getPlatForm() {
                return platForm;
            }

            public String getOnline() {
                return online;
            }

            public String getCouponItemUrl() {
                return couponItemUrl;
            }

            public String getTutaiUrl() {
                return tutaiUrl;
            }
        }
    }
}
