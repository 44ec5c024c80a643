/*
 * Holds a list of coupon items, each a flat record of codes, names, statuses, counts, amounts and
 * long time values, plus two flags. Apart from getDiscountRate, each accessor just reads or writes
 * its own field. getDiscountRate turns the stored Double rate into display text by dividing by
 * ten, rounding to two places and dropping a zero fraction. canUseFlag has no accessors and is
 * used directly as a public field, while clickedFlag is reached only through getClickedFlag and
 * setClickedFlag.
 */
package com.welreria.appointmaintain.bean.bo;

import java.util.List;
import java.util.Locale;

/**
 * The list is null until set; nothing here creates an empty list, so callers must check before
 * iterating.
 */
public class MaintainCouponListResponseBean {
    private List<FindCouponItemCanUseBean> findCouponItemCanUse;
    /**
     * Returns the held list itself, so adding or removing items through it changes this object.
     */
    public List<FindCouponItemCanUseBean> getFindCouponItemCanUse() {
        return findCouponItemCanUse;
    }

    public void setFindCouponItemCanUse(List<FindCouponItemCanUseBean> findCouponItemCanUse) {
        this.findCouponItemCanUse = findCouponItemCanUse;
    }

    /**
     * Amounts and counts are int, so they hold whole numbers only and default to 0 when never set,
     * which cannot be told apart from a real 0. The rate is the only boxed Double and can be null.
     */
    public static class FindCouponItemCanUseBean {
        private String businessType;
        private int companyAllowance;
        private int couponBalance;
        private String couponCode;
        private int couponId;
        private String couponInfoCode;
        private String couponInfoStatus;
        private int couponItemId;
        private String couponName;
        private String couponPhoto;
        private int couponTotal;
        private String couponType;
        /**
         * createDate and the selling and valid times are long values; this class does no date
         * handling or range check, so validFrom after validTo is stored as is.
         */
        private long createDate;
        private String description;
        private int faceValue;
        /**
         * The getter for this field is named isIsRefund, so bean tools that derive property names
         * from accessors see a property called isRefund.
         */
        private boolean isRefund;
        private int maxUseQuantity;
        private int minUseAmount;
        private String mobileNo;
        private long sellingFrom;
        private int sellingPrice;
        private String sellingPriceUnit;
        private long sellingStartCountDown;
        private long sellingTo;
        private String status;
        private int thirdPartyAllowance;
        private String userId;
        private int validDays;
        private long validFrom;
        private long validTo;
        private String forItem;
        /**
         * Public with no getter or setter, so it is read and written directly; it starts false.
         */
        public boolean canUseFlag;
        /**
         * Private and starts false; only getClickedFlag and setClickedFlag reach it.
         */
        private boolean clickedFlag;

        // Rate divided by ten, rounded to two decimals; whole numbers are shown without a fraction
        public String getDiscountRate() {
            // Unboxes discountRate, so the rate must be set first; a null rate throws
            // NullPointerException here. Locale.US forces a dot as the decimal separator, which
            // Double.parseDouble needs, whereas a comma locale would make the parse fail. Example:
            // 85.0 gives 8.5, formatted as "8.50" and parsed back to 8.5; 86.66 gives 8.666,
            // formatted as "8.67".
            Double newNum = Double.parseDouble(String.format(Locale.US, "%.2f", discountRate / 10));
            // Subtracting the double from its truncated int is zero only for whole numbers: 80.0
            // becomes 8.0, and 8 minus 8.0 is 0, so the next line returns "8".
            if(newNum.intValue() - newNum.doubleValue() == 0){
                return String.valueOf(newNum.intValue());
            }
            // Non-whole values keep Double's own text, so 8.5 gives "8.5" and 8.67 gives "8.67";
            // the trailing zero of "8.50" is already gone after parsing.
            return String.valueOf(newNum);
        }

        /**
         * Accepts null, which getDiscountRate cannot handle.
         */
        public void setDiscountRate(Double discountRate) {
            this.discountRate = discountRate;
        }

        /**
         * Declared after its accessors; Java allows this, and field order has no effect on the
         * methods.
         */
        private Double discountRate;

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
         * Returns false when never set, since the primitive defaults to false.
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
         * Uses a get prefix instead of is for a boolean, so callers must use this exact name.
         */
        public boolean getClickedFlag() {
            return clickedFlag;
        }

        public void setClickedFlag(boolean clickedFlag) {
            this.clickedFlag = clickedFlag;
        }
    }
}
