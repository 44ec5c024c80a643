/*
 * Models a response that carries a list of coupon items, each with codes and IDs, amount fields,
 * selling and validity windows, status strings, two flags and a discount rate. The outer class
 * keeps the list in a field named data but exposes it through accessors named
 * getFindCouponItemCanUse and setFindCouponItemCanUse, so a mapper that binds by field name reads
 * the key data. Only getDiscountRate computes anything; every other member stores or returns its
 * field unchanged.
 */
package com.welreria.pickupcar.bean.bo;

import java.util.List;
import java.util.Locale;

public class PickupCarCouponResponseBean {

    private List<FindCouponItemCanUseBean> data;

    /**
     * Returns the stored list itself, not a copy, so changes made by the caller show up here; it
     * is null if nothing was ever set.
     */
    public List<FindCouponItemCanUseBean> getFindCouponItemCanUse() {
        return data;
    }

    public void setFindCouponItemCanUse(List<FindCouponItemCanUseBean> data) {
        this.data = data;
    }

    /**
     * One coupon entry. couponPhoto, mobileNo, userId, forItem, clickedFlag and discountRate are
     * fields that do not appear in the sample below; every other sample key has a field of the
     * same name.
     */
    public static class FindCouponItemCanUseBean {
        /**
         * businessType : UA
         * companyAllowance : 0
         * couponBalance : 1
         * couponCode : FkVmJ
         * couponId : 8747
         * couponInfoCode : zJtEuP
         * couponInfoStatus : Used
         * couponItemId : 100685
         * couponName : 面值10元的优惠
         * couponTotal : 10
         * couponType : Credits
         * createDate : 1620097890000
         * description : 面值10元的优惠
         * faceValue : 10
         * isRefund : false
         * maxUseQuantity : 0
         * minUseAmount : 1
         * sellingFrom : 1620097890000
         * sellingPrice : 0
         * sellingPriceUnit : Cent
         * sellingStartCountDown : 0
         * sellingTo : 2051193600000
         * status : New
         * thirdPartyAllowance : 10
         * validDays : 0
         * validFrom : 1620140400000
         * validTo : 1620268800000
         * canUseFlag : true
         */

        private String businessType;
        /**
         * companyAllowance, couponBalance, couponTotal, faceValue and thirdPartyAllowance are
         * stored as separate ints. Nothing in this class sums them or compares one with another.
         */
        private int companyAllowance;
        private int couponBalance;
        private String couponCode;
        private int couponId;
        private String couponInfoCode;
        private String couponInfoStatus;
        /**
         * couponId and couponItemId are distinct ints and are never derived from each other here;
         * couponCode and couponInfoCode are likewise separate strings.
         */
        private int couponItemId;
        private String couponName;
        private String couponPhoto;
        private int couponTotal;
        private String couponType;
        /**
         * createDate, sellingFrom, sellingTo, validFrom, validTo and sellingStartCountDown are
         * longs, which are wide enough for the 13-digit values in the sample. This class never
         * turns them into dates or compares them with the current time.
         */
        private long createDate;
        private String description;
        private int faceValue;
        /**
         * Because the field itself is named isRefund, its accessor becomes isIsRefund, while a
         * field-bound mapper still uses the key isRefund.
         */
        private boolean isRefund;
        private int maxUseQuantity;
        private int minUseAmount;
        private String mobileNo;
        private long sellingFrom;
        /**
         * sellingPrice has no unit of its own; sellingPriceUnit is a separate string, so the two
         * values must be read together.
         */
        private int sellingPrice;
        private String sellingPriceUnit;
        private long sellingStartCountDown;
        private long sellingTo;
        /**
         * status and couponInfoStatus are independent strings, and no allowed set of values is
         * enforced here.
         */
        private String status;
        private int thirdPartyAllowance;
        private String userId;
        private int validDays;
        private long validFrom;
        private long validTo;
        private String forItem;
        /**
         * canUseFlag is public and has no accessor, so callers read and write it directly.
         */
        public boolean canUseFlag;
        private boolean clickedFlag;
        /**
         * This is a boxed Double so that it can be absent. getDiscountRate unboxes it, though, and
         * throws NullPointerException while it is null.
         */
        private Double discountRate;

        /**
         * Returns the rate divided by 10 as display text, with no decimals when the result is a
         * whole number.
         */
        public String getDiscountRate() {
            // Divides by 10 and rounds to two decimals by formatting with Locale.US, so the
            // separator is always a dot that parseDouble can read back. For example, 85 gives
            // "8.50", which parses to 8.5, and 87.456 gives 8.7456, which rounds to 8.75.
            Double discountRate = Double.parseDouble(String.format(Locale.US, "%.2f", this.discountRate / 10));
            // 整数折扣去掉小数部分
            if (discountRate.intValue() - discountRate == 0) {
                return String.valueOf(discountRate.intValue());
            }
            // Double.valueOf prints the parsed value without the formatted trailing zero, so
            // "8.50" comes out as "8.5".
            return String.valueOf(discountRate);
        }

        /**
         * Stores the raw rate; the division by 10 happens only when it is read, so the stored
         * value is never scaled.
         */
        public void setDiscountRate(Double discountRate) {
            this.discountRate = discountRate;
        }

        public String getBusinessType() {
            return businessType;
        }

        public void setBusinessType(String businessType) {
            this.businessType = businessType;
        }

        public int getCompanyAllowance() {
            return companyAllowance;
        }

        public void setCompanyAllowance(int companyAllowance) {
            this.companyAllowance = companyAllowance;
        }

        public int getCouponBalance() {
            return couponBalance;
        }

        public void setCouponBalance(int couponBalance) {
            this.couponBalance = couponBalance;
        }

        public String getCouponCode() {
            return couponCode;
        }

        public void setCouponCode(String couponCode) {
            this.couponCode = couponCode;
        }

        public int getCouponId() {
            return couponId;
        }

        public void setCouponId(int couponId) {
            this.couponId = couponId;
        }

        public String getCouponInfoCode() {
            return couponInfoCode;
        }

        public void setCouponInfoCode(String couponInfoCode) {
            this.couponInfoCode = couponInfoCode;
        }

        public String getCouponInfoStatus() {
            return couponInfoStatus;
        }

        public void setCouponInfoStatus(String couponInfoStatus) {
            this.couponInfoStatus = couponInfoStatus;
        }

        public int getCouponItemId() {
            return couponItemId;
        }

        public void setCouponItemId(int couponItemId) {
            this.couponItemId = couponItemId;
        }

        public String getCouponName() {
            return couponName;
        }

        public void setCouponName(String couponName) {
            this.couponName = couponName;
        }

        public String getCouponPhoto() {
            return couponPhoto;
        }

        public void setCouponPhoto(String couponPhoto) {
            this.couponPhoto = couponPhoto;
        }

        public int getCouponTotal() {
            return couponTotal;
        }

        public void setCouponTotal(int couponTotal) {
            this.couponTotal = couponTotal;
        }

        public String getCouponType() {
            return couponType;
        }

        public void setCouponType(String couponType) {
            this.couponType = couponType;
        }

        public long getCreateDate() {
            return createDate;
        }

        public void setCreateDate(long createDate) {
            this.createDate = createDate;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public int getFaceValue() {
            return faceValue;
        }

        public void setFaceValue(int faceValue) {
            this.faceValue = faceValue;
        }

        /**
         * Returns the isRefund field, which defaults to false when it is never set.
         */
        public boolean isIsRefund() {
            return isRefund;
        }

        public void setIsRefund(boolean isRefund) {
            this.isRefund = isRefund;
        }

        public int getMaxUseQuantity() {
            return maxUseQuantity;
        }

        public void setMaxUseQuantity(int maxUseQuantity) {
            this.maxUseQuantity = maxUseQuantity;
        }

        public int getMinUseAmount() {
            return minUseAmount;
        }

        public void setMinUseAmount(int minUseAmount) {
            this.minUseAmount = minUseAmount;
        }

        public String getMobileNo() {
            return mobileNo;
        }

        public void setMobileNo(String mobileNo) {
            this.mobileNo = mobileNo;
        }

        public long getSellingFrom() {
            return sellingFrom;
        }

        public void setSellingFrom(long sellingFrom) {
            this.sellingFrom = sellingFrom;
        }

        public int getSellingPrice() {
            return sellingPrice;
        }

        public void setSellingPrice(int sellingPrice) {
            this.sellingPrice = sellingPrice;
        }

        public String getSellingPriceUnit() {
            return sellingPriceUnit;
        }

        public void setSellingPriceUnit(String sellingPriceUnit) {
            this.sellingPriceUnit = sellingPriceUnit;
        }

        public long getSellingStartCountDown() {
            return sellingStartCountDown;
        }

        public void setSellingStartCountDown(long sellingStartCountDown) {
            this.sellingStartCountDown = sellingStartCountDown;
        }

        public long getSellingTo() {
            return sellingTo;
        }

        public void setSellingTo(long sellingTo) {
            this.sellingTo = sellingTo;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public int getThirdPartyAllowance() {
            return thirdPartyAllowance;
        }

        public void setThirdPartyAllowance(int thirdPartyAllowance) {
            this.thirdPartyAllowance = thirdPartyAllowance;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public int getValidDays() {
            return validDays;
        }

        public void setValidDays(int validDays) {
            this.validDays = validDays;
        }

        public long getValidFrom() {
            return validFrom;
        }

        public void setValidFrom(long validFrom) {
            this.validFrom = validFrom;
        }

        public long getValidTo() {
            return validTo;
        }

        public void setValidTo(long validTo) {
            this.validTo = validTo;
        }

        public String getForItem() {
            return forItem;
        }

        public void setForItem(String forItem) {
            this.forItem = forItem;
        }

        /**
         * The accessor is named getClickedFlag rather than isClickedFlag; the flag starts false.
         */
        public boolean getClickedFlag() {
            return clickedFlag;
        }

        public void setClickedFlag(boolean clickedFlag) {
            this.clickedFlag = clickedFlag;
        }
    }
}
