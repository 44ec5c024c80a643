/*
 * Share-outcome callback; all three methods default to empty bodies, so an implementer overrides
 * only the outcomes it handles.
 */
package com.alnetor.platform.basic.share.callback;

import com.rm.lib.share.manager.build.ShareData;

import java.util.List;

public interface IShareResultListener {
    /**
     * 分享成功
     */
    default void successShare(ShareData shareData) {

    }

    /**
     * 分享失败
     */
    default void errorShare(String errorMsg) {}

    /**
     * 自定义方式分享
     * @param shareDataList 需要分享的列表
     */
    default void customShare(List<ShareData> shareDataList) {

    }
}
