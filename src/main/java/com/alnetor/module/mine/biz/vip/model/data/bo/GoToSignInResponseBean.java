/*
 * Holds the result of a sign-in request as plain int fields, read and written through getters and
 * setters. It has no logic of its own, so each value is exactly what was deserialized or set. Any
 * field missing from the payload stays at the int default of zero.
 */
package com.alnetor.module.mine.biz.vip.model.data.bo;

public class GoToSignInResponseBean {

    /**
     * points : 40
     * isFirstChecked : 1
     * checkPoint : 20
     * dayChecked : 2
     * periodCheckInDays : 7
     */
    private int points;
    /**
     * Kept as an int rather than a boolean, so callers compare it against a number themselves.
     */
    private int isFirstChecked;
    private int checkPoint;
    private int dayChecked;
    private int periodCheckInDays;

    public int getPoints() {
        return points;
    }

    public void setPoints(int points) {
        this.points = points;
    }

    public int getIsFirstChecked() {
        return isFirstChecked;
    }

    public void setIsFirstChecked(int isFirstChecked) {
        this.isFirstChecked = isFirstChecked;
    }

    public int getCheckPoint() {
        return checkPoint;
    }

    public void setCheckPoint(int checkPoint) {
        this.checkPoint = checkPoint;
    }

    public int getDayChecked() {
        return dayChecked;
    }

    public void setDayChecked(int dayChecked) {
        this.dayChecked = dayChecked;
    }

    public int getPeriodCheckInDays() {
        return periodCheckInDays;
    }

    public void setPeriodCheckInDays(int periodCheckInDays) {
        this.periodCheckInDays = periodCheckInDays;
    }
}
