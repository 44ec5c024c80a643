/*
 * Builds ShareData for four platforms through ShareData.Builder, with the builder's max-length
 * setters for title, content and app name.
 */
package com.alnetor.module.mine.util;

import com.rm.lib.share.manager.build.ShareData;

import java.util.ArrayList;
import java.util.List;

public class ShareUtils {
    /**
     * 四个参数生成一个ShareData分享实体
     */
    public static ShareData createShareDataList(String shareUrl, String title, String content, String imagePath) {
        // This overload passes the image as a URL or path string; the other passes raw bytes
        // through setImageData, and everything else is the same.
        return new ShareData.Builder().setUrl(shareUrl).setTitleMaxLength128(title)
                .setContentMaxLength512(content).setImageUrl(imagePath)
                .setShareType(4).setPlatformList(getPlatformList()).setAppNameMaxLength16("R标").build();
    }

    /**
     * 四个参数生成一个ShareData分享实体
     */
    public static ShareData createShareDataList(String shareUrl, String title, String content, byte[] imagePath) {
        return new ShareData.Builder().setUrl(shareUrl).setTitleMaxLength128(title)
                .setContentMaxLength512(content).setImageData(imagePath)
                .setShareType(4).setPlatformList(getPlatformList()).setAppNameMaxLength16("R标").build();
    }

    private static List<String> getPlatformList() {
        // A fresh list on each call, so one built ShareData cannot change another's platform list.
        List<String> platformList = new ArrayList<>();
        platformList.add("MODEL_QQ");
        platformList.add("MODEL_QZONE");
        platformList.add("MODEL_WECHAT");
        platformList.add("MODEL_WECHAT_MOMENT");
        return platformList;
    }
}
