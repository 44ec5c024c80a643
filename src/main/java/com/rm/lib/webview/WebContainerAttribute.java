/*
 * Groups the status bar background colors, including transparent, and the status bar text colors
 * that a web container can request.
 */
package com.rm.lib.webview;

public interface WebContainerAttribute {

    /**
     * 颜色枚举
     */
    enum StatusBarColor {
        black,
        white,
        transparent,
    }

    /**
     * 字体颜色枚举
     *
     */
    enum StatusBarFontColor {
        /**
         * 字体颜色为黑色
         */
        black,
        /**
         * 字体颜色为白色
         */
        white,
    }

}
