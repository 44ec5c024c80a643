/*
 * Holds one price period of a charging fee policy: an electricity price, a service price and a
 * start time kept as a six-character string, with a helper that turns that time into a
 * colon-separated form for display.
 */
package com.cyderen.sdk.charge.bean;

import java.io.Serializable;

public class PolicyBean implements Serializable {
    private static final long serialVersionUID = 7527361940566208264L;
    /**
     * "elecPrice": 0.45,
     * "sevicePrice": 0.1,
     * "startTime": "090000"
     */
    public double elecPrice;
    public double sevicePrice;
    public String startTime;

    /**
     * 正常的时间格式，返回hh:mm:ss
     */
    public String getNormalStartTime() {
        StringBuilder sfRet = new StringBuilder();
        // A null startTime fails here with a NullPointerException before any format check; an
        // empty one fails with the explicit RuntimeException.
        if (startTime.isEmpty()) {
            throw new RuntimeException("time is empty");
        }
        String timeStr = startTime;
        // Only input of exactly six characters passes, and the characters are not checked to be
        // digits; for example "090000" is cut at positions 2 and 4 into "09", "00", "00" and
        // returned as "09:00:00".
        if (timeStr.length() != 6) {
            throw new RuntimeException("time is empty" + timeStr);
        }
        String hours = timeStr.substring(0, 2);
        String minutes = timeStr.substring(2, 4);
        String seconds = timeStr.substring(4, 6);
        // 输出结果
        sfRet.append(hours).append(":").append(minutes).append(":").append(seconds);
        return sfRet.toString();
    }
}
