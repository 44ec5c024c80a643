/*
 * Describes one coupon offered for selection: its two ids, code, name, type, the item it is for,
 * and a validity window held as two longs. couponId, couponItemId and couponType have setters
 * only, so this class never hands them back.
 */
package com.welreria.appointmaintain.bean.vo;

/**
 * One coupon of the confirm page. canUseFlag: it fits a selected service; blS: the user picked it.
 */
public class MaintainCouponItemViewData {

    private int couponId;
    private int couponItemId;
    /**
     * forItem is a free string; this class does not check it against any list of services.
     */
    private String forItem;
    private String couponCode;
    private String couponName;
    private String couponType;
    /**
     * validFrom and validTo are stored as given, with no check here on their order or unit.
     */
    private long validFrom;
    private long validTo;
    /**
     * canUseFlag and blS are separate fields, so setting one never changes the other. Both are
     * false until set.
     */
    private boolean canUseFlag;
    private boolean blS;

    public void setCouponId(int couponId) {
        this.couponId = couponId;
    }

    public void setCouponItemId(int couponItemId) {
        this.couponItemId = couponItemId;
    }

    public String getForItem() {
        return forItem;
    }

    public void setForItem(String forItem) {
        this.forItem = forItem;
    }

    public String getCouponCode() {
        return couponCode;
    }

    public void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }

    public String getCouponName() {
        return couponName;
    }

    public void setCouponName(String couponName) {
        this.couponName = couponName;
    }

    public void setCouponType(String couponType) {
        this.couponType = couponType;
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

    public boolean isCanUseFlag() {
        return canUseFlag;
    }

    public void setCanUseFlag(boolean canUseFlag) {
        this.canUseFlag = canUseFlag;
    }

    public boolean isBlS() {
        return blS;
    }

    public void setBlS(boolean blS) {
        this.blS = blS;
    }
}
