// Stand-in for ImmersionBar 2 (com.gyf.barlibrary, not served): which system bars to hide.
package com.gyf.barlibrary;

public enum BarHide {
    /** hide the status bar */
    FLAG_HIDE_STATUS_BAR,
    /** hide the navigation bar */
    FLAG_HIDE_NAVIGATION_BAR,
    /** hide both */
    FLAG_HIDE_BAR,
    /** show both */
    FLAG_SHOW_BAR
}
