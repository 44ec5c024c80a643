/*
 * Listener for native UI show, hide and ready states, with a release hook.
 */
package com.welreria.vehicle.library.widget.webview;

public interface INativeUIStatusChangeCall {
    void onNativeUIStatuChange(NativeUIStatus status);
    void release();
    public static enum NativeUIStatus {
        onShow,
        onHide,
        onReady
    }
}
