/*
 * Navigation state codes, ordered 0 to 3 from no navigation through route planning and route
 * selection to following a route.
 */
package com.valberio.connectkit.navigation.enumerate;

public class NavigationStatus {

    /** 导航状态：没有导航*/
    public static final int NAVI_STATUS_NO_NAVI = 0;

    /** 导航状态：规划路径 */
    public static final int NAVI_STATUS_ROUTING = 1;

    /** 导航状态：选择路线*/
    public static final int NAVI_STATUS_SELECT_ROUTE = 2;

    /** 导航状态：正在走路线*/
    public static final int NAVI_STATUS_NAVING = 3;
}
