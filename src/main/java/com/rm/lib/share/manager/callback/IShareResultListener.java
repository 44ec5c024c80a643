package com.rm.lib.share.manager.callback;

import com.rm.lib.share.manager.build.ShareData;

import java.util.List;

/**
 * 更终分享结果
 */
public interface IShareResultListener {

    /**
     * 其余自定义的分享渠道
     *
     * @param list
     */
    default void customShare(List<ShareData> list) {

    }

    /**
     * 一般错误分享
     *
     * @param message
     */
    default void errorShare(String message) {

    }

    /**
     * 成功分享
     *
     * @param shareData
     */
    default void successShare(ShareData shareData) {
    }

}
