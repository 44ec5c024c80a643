// Stand-in for haibin CalendarView (not served): one day cell of a month view.
package com.haibin.calendarview;

import java.io.Serializable;

public final class Calendar implements Serializable {
    int year;
    int month;
    int day;
    boolean currentMonth;
    boolean currentDay;
    String lunar = "";
    int schemeColor;

    public int getDay() {
        return day;
    }

    public boolean isCurrentMonth() {
        return currentMonth;
    }

    public boolean isCurrentDay() {
        return currentDay;
    }

    /** Chinese lunar day (初一 … 三十; the month's name on its first day). */
    public String getLunar() {
        return lunar;
    }

    public int getSchemeColor() {
        return schemeColor;
    }
}
