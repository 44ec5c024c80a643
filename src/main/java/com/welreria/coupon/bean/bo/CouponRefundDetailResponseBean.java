/*
 * Holds one refund record and its coupon line items as plain mutable objects, and plugs the outer
 * DataBean into CouponBaseResponseBean as that base type's generic argument, which fixes the
 * response type to this payload. Each getter returns its field as stored and each setter
 * overwrites it, with no checks, conversion or copying. Nested CouponOrderItemsBean objects are
 * reached only through the list held by DataBean, so a caller goes from the response payload to
 * the refund record and then to each item. Nothing here is Parcelable, so instances cannot be
 * placed in a Parcel without other code converting them.
 */
package com.welreria.coupon.bean.bo;

import com.welreria.coupon.bean.bo.base.CouponBaseResponseBean;

import java.util.List;

/**
 * The class body adds no members; everything it carries sits in the nested DataBean named as the
 * generic argument.
 */
public class CouponRefundDetailResponseBean extends CouponBaseResponseBean<CouponRefundDetailResponseBean.DataBean> {

    /**
     * Refund record payload; a new instance starts with numeric fields at zero, references at null
     * and the item list null rather than empty.
     */
    public static class DataBean {

        /**
         * Kept as a long, as is applyTime; the class fixes no unit or epoch, and zero is also what
         * an unset value reads as.
         */
        private long finishTime;
        private int orderId;
        private int orderItemId;
        private int couponId;
        private int refundQuantity;
        /**
         * Typed as Object, so the setter accepts any value and the getter hands back whatever was
         * stored; a caller must check the runtime type before casting.
         */
        private Object userId;
        private String refundNo;
        private String refundRemark;
        private String refundPriceUnit;
        private long applyTime;
        /**
         * Held as a double, with its unit text kept separately in refundPriceUnit; no code here
         * links the two, so setting one leaves the other unchanged.
         */
        private double refundPrice;
        /**
         * Another Object field with no fixed type, handled the same way as userId.
         */
        private Object unifyAsOrderId;
        private String asNo;
        private int refundId;
        /**
         * Plain int with no range check; an unset record reads 0, which cannot be told apart from
         * a real status of 0.
         */
        private int status;
        /**
         * Null until setCouponOrderItems runs, so code that iterates it must guard against null.
         */
        private List<CouponOrderItemsBean> couponOrderItems;

        public long getFinishTime() {
            return finishTime;
        }

        public void setFinishTime(long finishTime) {
            this.finishTime = finishTime;
        }

        public int getOrderId() {
            return orderId;
        }

        public void setOrderId(int orderId) {
            this.orderId = orderId;
        }

        public int getOrderItemId() {
            return orderItemId;
        }

        public void setOrderItemId(int orderItemId) {
            this.orderItemId = orderItemId;
        }

        public int getCouponId() {
            return couponId;
        }

        public void setCouponId(int couponId) {
            this.couponId = couponId;
        }

        public int getRefundQuantity() {
            return refundQuantity;
        }

        public void setRefundQuantity(int refundQuantity) {
            this.refundQuantity = refundQuantity;
        }

        public Object getUserId() {
            return userId;
        }

        public void setUserId(Object userId) {
            this.userId = userId;
        }

        public String getRefundNo() {
            return refundNo;
        }

        public void setRefundNo(String refundNo) {
            this.refundNo = refundNo;
        }

        public String getRefundRemark() {
            return refundRemark;
        }

        public void setRefundRemark(String refundRemark) {
            this.refundRemark = refundRemark;
        }

        public String getRefundPriceUnit() {
            return refundPriceUnit;
        }

        public void setRefundPriceUnit(String refundPriceUnit) {
            this.refundPriceUnit = refundPriceUnit;
        }

        public long getApplyTime() {
            return applyTime;
        }

        public void setApplyTime(long applyTime) {
            this.applyTime = applyTime;
        }

        public double getRefundPrice() {
            return refundPrice;
        }

        public void setRefundPrice(double refundPrice) {
            this.refundPrice = refundPrice;
        }

        public Object getUnifyAsOrderId() {
            return unifyAsOrderId;
        }

        public void setUnifyAsOrderId(Object unifyAsOrderId) {
            this.unifyAsOrderId = unifyAsOrderId;
        }

        public String getAsNo() {
            return asNo;
        }

        public void setAsNo(String asNo) {
            this.asNo = asNo;
        }

        public int getRefundId() {
            return refundId;
        }

        public void setRefundId(int refundId) {
            this.refundId = refundId;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        /**
         * Returns the stored reference itself, so adding or removing items through the result
         * changes this bean.
         */
        public List<CouponOrderItemsBean> getCouponOrderItems() {
            return couponOrderItems;
        }

        /**
         * Keeps the caller's list by reference; later changes to that list show up here.
         */
        public void setCouponOrderItems(List<CouponOrderItemsBean> couponOrderItems) {
            this.couponOrderItems = couponOrderItems;
        }

        /**
         * One coupon line item of a refund; it has its own orderId, orderItemId, couponId and
         * refundNo fields, which are never compared with the enclosing record's values.
         */
        public static class CouponOrderItemsBean {

            private String couponInfoCode;
            /**
             * Object-typed like discountMax below, so any value type can be stored and casting is
             * left to the reader.
             */
            private Object discountRate;
            private String couponName;
            private Object discountMax;
            private int orderId;
            private int orderItemId;
            private int couponQuantity;
            /**
             * maxUseQuantity and couponQuantity are stored independently; nothing checks one
             * against the other.
             */
            private int maxUseQuantity;
            private int couponId;
            private String couponPriceUnit;
            private String refundNo;
            private String couponType;
            /**
             * faceValue and couponPrice are separate doubles; neither is derived from the other or
             * from couponQuantity here.
             */
            private double faceValue;
            private double couponPrice;
            /**
             * minUseAmount is an int while the price fields are doubles, so it can only hold whole
             * numbers.
             */
            private int minUseAmount;
            private String couponPhoto;

            public String getCouponPhoto() {
                return couponPhoto;
            }

            public void setCouponPhoto(String couponPhoto) {
                this.couponPhoto = couponPhoto;
            }

            public String getCouponInfoCode() {
                return couponInfoCode;
            }

            public void setCouponInfoCode(String couponInfoCode) {
                this.couponInfoCode = couponInfoCode;
            }

            public Object getDiscountRate() {
                return discountRate;
            }

            public void setDiscountRate(Object discountRate) {
                this.discountRate = discountRate;
            }

            public String getCouponName() {
                return couponName;
            }

            public void setCouponName(String couponName) {
                this.couponName = couponName;
            }

            public Object getDiscountMax() {
                return discountMax;
            }

            public void setDiscountMax(Object discountMax) {
                this.discountMax = discountMax;
            }

            public int getOrderId() {
                return orderId;
            }

            public void setOrderId(int orderId) {
                this.orderId = orderId;
            }

            public int getOrderItemId() {
                return orderItemId;
            }

            public void setOrderItemId(int orderItemId) {
                this.orderItemId = orderItemId;
            }

            public int getCouponQuantity() {
                return couponQuantity;
            }

            public void setCouponQuantity(int couponQuantity) {
                this.couponQuantity = couponQuantity;
            }

            public int getMaxUseQuantity() {
                return maxUseQuantity;
            }

            public void setMaxUseQuantity(int maxUseQuantity) {
                this.maxUseQuantity = maxUseQuantity;
            }

            public int getCouponId() {
                return couponId;
            }

            public void setCouponId(int couponId) {
                this.couponId = couponId;
            }

            public String getCouponPriceUnit() {
                return couponPriceUnit;
            }

            public void setCouponPriceUnit(String couponPriceUnit) {
                this.couponPriceUnit = couponPriceUnit;
            }

            public String getRefundNo() {
                return refundNo;
            }

            public void setRefundNo(String refundNo) {
                this.refundNo = refundNo;
            }

            public String getCouponType() {
                return couponType;
            }

            public void setCouponType(String couponType) {
                this.couponType = couponType;
            }

            public double getFaceValue() {
                return faceValue;
            }

            public void setFaceValue(double faceValue) {
                this.faceValue = faceValue;
            }

            public double getCouponPrice() {
                return couponPrice;
            }

            public void setCouponPrice(double couponPrice) {
                this.couponPrice = couponPrice;
            }

            public int getMinUseAmount() {
                return minUseAmount;
            }

            public void setMinUseAmount(int minUseAmount) {
                this.minUseAmount = minUseAmount;
            }
        }
    }
}
