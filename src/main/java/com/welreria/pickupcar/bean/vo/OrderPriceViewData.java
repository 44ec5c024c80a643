/*
 * Holds an order's price breakdown for display: total and final money, total discount, points used
 * and total points, an int coupon field, and separate take and send parts. Each part is an
 * InfoBean that pairs a price id with its amount. The fields are read and written only through the
 * accessors, and every numeric field starts at zero until it is set.
 */
package com.welreria.pickupcar.bean.vo;

public class OrderPriceViewData {

    /**
     * Points are doubles, so fractional point values pass through unchanged.
     */
    private double usePoint;
    /**
     * Either part may be null until set, so readers of getTakeInfo or getSendInfo must check it
     * first.
     */
    private InfoBean takeInfo;
    private InfoBean sendInfo;
    private double totalDiscount;
    private int useCoupon;
    private double finalMoney;
    private double totalMoney;
    private double totalPoint;

    public int getUseCoupon() {
        return useCoupon;
    }

    public void setUseCoupon(int useCoupon) {
        this.useCoupon = useCoupon;
    }

    public double getTotalPoint() {
        return totalPoint;
    }

    public void setTotalPoint(double totalPoint) {
        this.totalPoint = totalPoint;
    }

    public double getUsePoint() {
        return usePoint;
    }

    public void setUsePoint(double usePoint) {
        this.usePoint = usePoint;
    }

    public double getTotalDiscount() {
        return totalDiscount;
    }

    public void setTotalDiscount(double totalDiscount) {
        this.totalDiscount = totalDiscount;
    }

    public InfoBean getSendInfo() {
        return sendInfo;
    }

    public void setSendInfo(InfoBean sendInfo) {
        this.sendInfo = sendInfo;
    }

    public InfoBean getTakeInfo() {
        return takeInfo;
    }

    public void setTakeInfo(InfoBean takeInfo) {
        this.takeInfo = takeInfo;
    }

    public double getTotalMoney() {
        return totalMoney;
    }

    public void setTotalMoney(double totalMoney) {
        this.totalMoney = totalMoney;
    }

    public double getFinalMoney() {
        return finalMoney;
    }

    /**
     * One priced part of the order: edPriceId identifies the price entry and money holds its
     * amount; both stay 0 until set.
     */
    public static class InfoBean {

        private int edPriceId;
        private double money;

        public int getEdPriceId() {
            return edPriceId;
        }

        public void setEdPriceId(int edPriceId) {
            this.edPriceId = edPriceId;
        }

        public double getMoney() {
            return money;
        }

        public void setMoney(double money) {
            this.money = money;
        }
    }
}
