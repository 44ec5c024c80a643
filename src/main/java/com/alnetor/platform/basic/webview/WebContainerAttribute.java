/*
 * Groups the status bar background colour and font colour choices for web containers.
 */
package com.alnetor.platform.basic.webview;

public interface WebContainerAttribute {

    enum StatusBarColor{
        black, white, transparent
    }

    enum  StatusBarFontColor{
        black, white
    }
}
