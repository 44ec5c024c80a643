/*
 * Choices for a web container's status bar background colour and for its font colour.
 */
package com.welreria.vehicle.library.widget.webview;

public interface WebContainerAttribute {
    enum StatusBarColor {
        //黑色
        black,
        //白色
        white,
        //透明
        transparent
    }
    enum StatusBarFontColor {
        //黑色
        black,
        //白色
        white
    }
}
