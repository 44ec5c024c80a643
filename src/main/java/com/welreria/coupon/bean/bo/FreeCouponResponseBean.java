/*
 * Holds one coupon's details as a flat mutable bean, covering pricing, validity and selling
 * windows, stock counts, owner fields and codes, and binds it as the generic payload of
 * CouponBaseResponseBean. Every accessor reads or overwrites a single field directly, with no
 * validation, derived values or cross-field checks. Several fields are typed Object, so they
 * accept any value and leave the casting to whoever reads them. Unlike the refund beans in the
 * same package, status is a String here, and the class is not Parcelable.
 */
package com.welreria.coupon.bean.bo;

import com.welreria.coupon.bean.bo.base.CouponBaseResponseBean;

/**
 * Adds nothing beyond naming DataBean as the payload type of the base response.
 */
public class FreeCouponResponseBean extends CouponBaseResponseBean<FreeCouponResponseBean.DataBean> {

    /**
     * A new instance starts with numbers at zero and references at null; since zero is also a
     * possible real value for fields such as couponBalance or faceValue, a reader cannot tell an
     * unset number from a zero.
     */
    public static class DataBean {

        /**
         * thirdPartyAllowance, companyAllowance, sellingPrice and faceValue are four independent
         * doubles; none is computed from another here, so changing one leaves the others as they
         * were.
         */
        private double thirdPartyAllowance;
        /**
         * Object-typed, like discountMax, forCommodityType, forItem, isRefund and discountRate;
         * any stored value comes back unchanged and must be type-checked before a cast.
         */
        private Object forStore;
        private String couponInfoCode;
        private int couponItemId;
        private String description;
        /**
         * validFrom, validTo, sellingFrom, sellingTo, createDate and sellingStartCountDown are
         * longs with no unit fixed by this class; nothing checks that a From value is not later
         * than its matching To value.
         */
        private long validFrom;
        private int couponId;
        /**
         * couponTotal and couponBalance are set separately; the setters do not keep the balance
         * within the total or at or above zero.
         */
        private int couponTotal;
        private int couponBalance;
        private double sellingPrice;
        private String couponType;
        private long sellingTo;
        private String couponPhoto;
        private String couponInfoStatus;
        private long sellingFrom;
        /**
         * minUseAmount is an int while the money fields are doubles, so it holds whole numbers
         * only; a value such as 9.5 cannot be stored.
         */
        private int minUseAmount;
        private long createDate;
        private long validTo;
        /**
         * Declared here, but its accessors are the last pair in the class.
         */
        private String status;
        private Object discountMax;
        private String sellingPriceUnit;
        private double companyAllowance;
        private int maxUseQuantity;
        private String mobileNo;
        private String userId;
        private String couponName;
        private long sellingStartCountDown;
        private Object forCommodityType;
        private Object forItem;
        private double faceValue;
        /**
         * isRefund is Object rather than boolean, so it can also be null; code that treats it as a
         * flag must handle null and whatever runtime type is stored.
         */
        private Object isRefund;
        private String businessType;
        private String couponCode;
        /**
         * validDays is stored on its own; it is not used to compute validTo and is not checked
         * against it.
         */
        private int validDays;
        private Object discountRate;

        public double getThirdPartyAllowance() {
            return thirdPartyAllowance;
        }

        public void setThirdPartyAllowance(double thirdPartyAllowance) {
            this.thirdPartyAllowance = thirdPartyAllowance;
        }

        public Object getForStore() {
            return forStore;
        }

        public void setForStore(Object forStore) {
            this.forStore = forStore;
        }

        public String getCouponInfoCode() {
            return couponInfoCode;
        }

        public void setCouponInfoCode(String couponInfoCode) {
            this.couponInfoCode = couponInfoCode;
        }

        public int getCouponItemId() {
            return couponItemId;
        }

        public void setCouponItemId(int couponItemId) {
            this.couponItemId = couponItemId;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public long getValidFrom() {
            return validFrom;
        }

        public void setValidFrom(long validFrom) {
            this.validFrom = validFrom;
        }

        public int getCouponId() {
            return couponId;
        }

        public void setCouponId(int couponId) {
            this.couponId = couponId;
        }

        public int getCouponTotal() {
            return couponTotal;
        }

        public void setCouponTotal(int couponTotal) {
            this.couponTotal = couponTotal;
        }

        public int getCouponBalance() {
            return couponBalance;
        }

        public void setCouponBalance(int couponBalance) {
            this.couponBalance = couponBalance;
        }

        public double getSellingPrice() {
            return sellingPrice;
        }

        public void setSellingPrice(double sellingPrice) {
            this.sellingPrice = sellingPrice;
        }

        public String getCouponType() {
            return couponType;
        }

        public void setCouponType(String couponType) {
            this.couponType = couponType;
        }

        public long getSellingTo() {
            return sellingTo;
        }

        public void setSellingTo(long sellingTo) {
            this.sellingTo = sellingTo;
        }

        public String getCouponPhoto() {
            return couponPhoto;
        }

        public void setCouponPhoto(String couponPhoto) {
            this.couponPhoto = couponPhoto;
        }

        public String getCouponInfoStatus() {
            return couponInfoStatus;
        }

        public void setCouponInfoStatus(String couponInfoStatus) {
            this.couponInfoStatus = couponInfoStatus;
        }

        public long getSellingFrom() {
            return sellingFrom;
        }

        public void setSellingFrom(long sellingFrom) {
            this.sellingFrom = sellingFrom;
        }

        public int getMinUseAmount() {
            return minUseAmount;
        }

        public void setMinUseAmount(int minUseAmount) {
            this.minUseAmount = minUseAmount;
        }

        public long getCreateDate() {
            return createDate;
        }

        public void setCreateDate(long createDate) {
            this.createDate = createDate;
        }

        public long getValidTo() {
            return validTo;
        }

        public void setValidTo(long validTo) {
            this.validTo = validTo;
        }

        public Object getDiscountMax() {
            return discountMax;
        }

        public void setDiscountMax(Object discountMax) {
            this.discountMax = discountMax;
        }

        public String getSellingPriceUnit() {
            return sellingPriceUnit;
        }

        public void setSellingPriceUnit(String sellingPriceUnit) {
            this.sellingPriceUnit = sellingPriceUnit;
        }

        public double getCompanyAllowance() {
            return companyAllowance;
        }

        public void setCompanyAllowance(double companyAllowance) {
            this.companyAllowance = companyAllowance;
        }

        public int getMaxUseQuantity() {
            return maxUseQuantity;
        }

        public void setMaxUseQuantity(int maxUseQuantity) {
            this.maxUseQuantity = maxUseQuantity;
        }

        public String getMobileNo() {
            return mobileNo;
        }

        public void setMobileNo(String mobileNo) {
            this.mobileNo = mobileNo;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public long getSellingStartCountDown() {
            return sellingStartCountDown;
        }

        public void setSellingStartCountDown(long sellingStartCountDown) {
            this.sellingStartCountDown = sellingStartCountDown;
        }

        public Object getForCommodityType() {
            return forCommodityType;
        }

        public void setForCommodityType(Object forCommodityType) {
            this.forCommodityType = forCommodityType;
        }

        public Object getForItem() {
            return forItem;
        }

        public void setForItem(Object forItem) {
            this.forItem = forItem;
        }

        public double getFaceValue() {
            return faceValue;
        }

        public void setFaceValue(double faceValue) {
            this.faceValue = faceValue;
        }

        public Object getIsRefund() {
            return isRefund;
        }

        public void setIsRefund(Object isRefund) {
            this.isRefund = isRefund;
        }

        public String getBusinessType() {
            return businessType;
        }

        public void setBusinessType(String businessType) {
            this.businessType = businessType;
        }

        public String getCouponCode() {
            return couponCode;
        }

        public void setCouponCode(String couponCode) {
            this.couponCode = couponCode;
        }

        public int getValidDays() {
            return validDays;
        }

        public void setValidDays(int validDays) {
            this.validDays = validDays;
        }

        public Object getDiscountRate() {
            return discountRate;
        }

        public void setDiscountRate(Object discountRate) {
            this.discountRate = discountRate;
        }

        /**
         * Returns the String as stored, possibly null; comparing it to a known value needs equals
         * rather than ==.
         */
        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
}
