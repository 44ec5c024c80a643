/*
 * Stores the reply to a points sign-in as four int fields with no logic; a key missing from the
 * payload leaves its field at zero.
 */
package com.alnetor.module.mine.biz.vip.model.data.bo;

public class PointsSignResponseBean {

    /**
     * dayChecked : 2
     * point : 20
     * luckyDrawNum : 1
     */

    private int dayChecked;
    private int point;
    private int luckyDrawNum;
    /**
     * Not listed in the sample payload above, so it reads as zero whenever the server omits it.
     */
    private int periodCheckInDays;

    public int getDayChecked() {
        return dayChecked;
    }

    public void setDayChecked(int dayChecked) {
        this.dayChecked = dayChecked;
    }

    public int getPoint() {
        return point;
    }

    public void setPoint(int point) {
        this.point = point;
    }

    public int getLuckyDrawNum() {
        return luckyDrawNum;
    }

    public void setLuckyDrawNum(int luckyDrawNum) {
        this.luckyDrawNum = luckyDrawNum;
    }

    public int getPeriodCheckInDays() {
        return periodCheckInDays;
    }

    public void setPeriodCheckInDays(int periodCheckInDays) {
        this.periodCheckInDays = periodCheckInDays;
    }
}
