/*
 * Receives native page status changes (shown, hidden, ready for JavaScript) and offers a release
 * hook.
 */
package com.rm.lib.webview;

public interface INativeUIStatusChangeCall {

    void onNativeUIStatuChange(NativeUIStatus nativeUIStatus);

    void release();

    enum NativeUIStatus {
        onShow,     // 页面显示
        onHide,     // 页面隐藏
        onReady     // 页面加载成功,准备接受js交互
    }
}
