package com.rm.lib.webview;

public interface OnWebViewContainerListener {

    /**
     * Whether the container view is visible; defaults to true.
     */
    default boolean isViewVisible() {
        return true;
    }
}
