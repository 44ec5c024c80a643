/*
 * Holds one day entry made of the year-month-day string, its weekday text and whether it is
 * selected, all given to the only constructor and changeable through setters.
 */
package com.welreria.appointmaintain.bean.entity;

public class MaintainDateEntity {
    /**
     * 对应xxxx-xx-xx
     */
    private String ymdDate;
    /**
     * 对应周几
     */
    private String weekDate;

    /**
     * 是否被选中
     */
    private boolean blS;

    /**
     * Selection is a plain flag, so nothing here clears other entries when one is marked selected.
     */
    public boolean isBlS() {
        return blS;
    }

    public void setBlS(boolean blS) {
        this.blS = blS;
    }

    public String getYmdDate() {
        return ymdDate;
    }

    public void setYmdDate(String ymdDate) {
        this.ymdDate = ymdDate;
    }

    public String getWeekDate() {
        return weekDate;
    }

    public void setWeekDate(String weekDate) {
        this.weekDate = weekDate;
    }

    public MaintainDateEntity(String ymdDate, String weekDate, boolean blS) {
        this.ymdDate = ymdDate;
        this.weekDate = weekDate;
        this.blS = blS;
    }
}
