/*
 * Serializable route preferences, each stored as an int chosen from the constants declared next to
 * its field; nothing here rejects other values.
 */
package com.valberio.connectkit.navigation.bean;

import java.io.Serializable;

public class NavigationSetting implements Serializable {
    public static final int NAVI_TRAFFICMODE_ESCAPECROWDING = 1;
    public static final int NAVI_TRAFFICMODE_NORMAL = 0;
    /**
     * Holds NAVI_TRAFFICMODE_NORMAL (0) or NAVI_TRAFFICMODE_ESCAPECROWDING (1); the int default of
     * 0 is the normal mode.
     */
    public int traffic;

    public static final int NAVI_CHARGEMODE_AVOIDTOLLS = 1;
    public static final int NAVI_CHARGEMODE_NORMAL = 0;
    public int charge;

    public static final int NAVI_EXPRESSWAYMODE_NOHIGHWAY = 1;
    public static final int NAVI_EXPRESSWAYMODE_NORMAL = 0;
    public static final int NAVI_EXPRESSWAYMODE_PREFERHIGHWAY = 2;
    /**
     * Unlike the other fields this one has three modes, with 2 preferring highways.
     */
    public int expressway;

    /**
     * No constants are declared for this field; it defaults to 0.
     */
    public int avoidlimit;

    @Override
    public String toString() {
        return "NavigationSetting{" +
                "traffic=" + traffic +
                ", charge=" + charge +
                ", expressway=" + expressway +
                ", avoidlimit=" + avoidlimit +
                '}';
    }
}
