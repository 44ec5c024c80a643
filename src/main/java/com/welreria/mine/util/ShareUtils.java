/*
 * Builds ShareData for sharing a web page with either an image URL or raw image bytes, and
 * resolves deep link strings through the routed DeepLinkService. Both builders set share type 4,
 * the same fixed app name and a list of four platform identifiers. They differ only in how the
 * image is supplied.
 */
package com.welreria.mine.util;

import com.rm.lib.basemodule.route.RouterManager;
import com.rm.lib.res.r.provider.DeepLinkService;
import com.rm.lib.share.manager.build.ShareData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ShareUtils {

    /**
     * 创建所有的分享列表（）
     *
     * @param url             分享网页链接
     * @param title           分享标题
     * @param content         分享文案
     * @param imgUrl          链接地址图片url
     * @return
     */
    public static ShareData createShareDataList(String url, String title, String content, String imgUrl) {
        ShareData build = new ShareData.Builder()
                .setUrl(url)
                .setTitleMaxLength128(title)
                .setContentMaxLength512(content)
                .setImageUrl(imgUrl)
                .setShareType(4)
                .setPlatformList(getPlatformList())
                .setAppNameMaxLength16("R标")
                .build();
        return build;
    }

    /**
     * 创建所有的分享列表（）
     *
     * @param url             分享网页链接
     * @param title           分享标题
     * @param content         分享文案
     * @param imgData         bitmap转为二进制
     * @return
     */
    public static ShareData createShareDataList(String url, String title, String content, byte[] imgData) {
        // Same settings as the URL variant, except that setImageData replaces setImageUrl.
        ShareData build = new ShareData.Builder()
                .setUrl(url)
                .setTitleMaxLength128(title)
                .setContentMaxLength512(content)
                .setImageData(imgData)
                .setShareType(4)
                .setPlatformList(getPlatformList())
                .setAppNameMaxLength16("R标")
                .build();
        return build;
    }

    /**
     * 获取支持的分享平台列表
     *
     * @return
     */
    private static List<String> getPlatformList() {
        // A new list is built on each call, so each ShareData gets its own list instance.
        List<String> list = new ArrayList<>();
        list.add("MODEL_QQ");
        list.add("MODEL_QZONE");
        list.add("MODEL_WECHAT");
        list.add("MODEL_WECHAT_MOMENT");

        return list;
    }

    /**
     * 通过参数拼接生成DeepLink字符串
     *
     * @param deepLink
     * @param dataMap
     * @return
     */
    public static String getDeepLinkParam(String deepLink, HashMap dataMap) {
        // Falls back to an empty string, not null, when no DeepLinkService is registered.
        DeepLinkService deepLinkService = RouterManager.getInstance().getService(DeepLinkService.class);
        if (deepLinkService != null) {
            return deepLinkService.getDeepLinkParam(deepLink, dataMap);
        }
        return "";
    }
}
