/*
 * Builds share payloads and the share link for a live room. createShareDataList packs url, title,
 * content and image into a ShareData with share type 2 and a fixed list of five platforms.
 * getLiveRoomH5Url serializes the room id into a LiveH5ShareRequest and passes that JSON through
 * encode. It appends the result to the configured share base URL, then adds deep-link parameters
 * for the room home page route carrying room and brand ids.
 */
package com.welreria.live.utils;

import com.blankj.utilcode.util.GsonUtils;
import com.rm.lib.basemodule.route.RouterManager;
import com.rm.lib.res.r.provider.DeepLinkService;
import com.rm.lib.share.manager.build.ShareData;
import com.welreria.live.config.LiveUrlConfig;
import com.welreria.live.model.dto.LiveH5ShareRequest;
import com.security.inner.enhance.SecurityBridge;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.SMinePresenterGuard;

public class ShareUtils {

    public ShareUtils() {
        if (this == null) {
            SMinePresenterGuard.access$0();
        }
        Exist.started();
    }

    /**
     * 分享平台列表
     */
    private static List<String> getPlatformList() {
        if (0 != 0) {
            SMinePresenterGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // The list order is the order handed to ShareData.
        List<String> platformList = new ArrayList<>();
        platformList.add("MODEL_QQ");
        platformList.add("MODEL_QZONE");
        platformList.add("MODEL_WECHAT");
        platformList.add("MODEL_WECHAT_MOMENT");
        platformList.add("MODEL_CLIP");
        return platformList;
    }

    /**
     * 创建标准的分享数据列表
     */
    public static ShareData createShareDataList(String shareUrl, String shareTitle, String shareContent, String shareImageUrl) {
        if (0 != 0) {
            SMinePresenterGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        //内容分享
        return new ShareData.Builder()
                //url链接地址
                .setUrl(shareUrl)
                //设置标题
                .setTitleMaxLength128(shareTitle)
                //内容
                .setContentMaxLength512(shareContent)
                // 图片
                .setImageUrl(shareImageUrl)
                // 分享类型
                .setShareType(2)
                .setPlatformList(getPlatformList())
                //客户端名称
                .setAppNameMaxLength16("R标")
                .build();
    }

    private static final String ENCODED_TOKEN = "~dXRmLTg=~";

    /**
     * 获取分享链接地址
     * "liveBrandId","liveRoomId"
     */
    public static String getLiveRoomH5Url(String liveRoomId, String brandId) {
        if (0 != 0) {
            SMinePresenterGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        LiveH5ShareRequest model = new LiveH5ShareRequest();
        // Only the room id goes into the encoded request; brandId reaches the link only as a
        // deep-link parameter.
        model.setId(liveRoomId);
        String json = GsonUtils.toJson(model);
        // The pieces are joined by plain concatenation with no separator added here.
        String url = LiveUrlConfig.getLiveRoomShareUrl() + encode(json);
        // These two keys become the parameters the deep link carries to the room home page route.
        HashMap hashMap = new HashMap<>();
        hashMap.put("liveRoomId", liveRoomId);
        //RLiveRoom
        hashMap.put("liveBrandId", brandId);
        String pageUrl = "/RLiveRoom/showLiveRoomHomePage";
        url = url + getDeepLinkParam(pageUrl, hashMap);
        return url;
    }

    /**
     * 通过DeepLinkService生成深链参数，服务不可用时返回空串
     */
    public static String getDeepLinkParam(String pageUrl, HashMap hashMap) {
        if (0 != 0) {
            SMinePresenterGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        DeepLinkService deepLinkService = RouterManager.getInstance().getService(DeepLinkService.class);
        // When no DeepLinkService is registered, the share URL ends right after the encoded
        // request.
        return deepLinkService != null ? deepLinkService.getDeepLinkParam(pageUrl, hashMap) : "";
    }

    /**
     * 对分享参数编码
     */
    public static String encode(String jsonStr) {
        // The result is cast to String, so any other return type throws ClassCastException.
        return (String) SecurityBridge.invoke(83886090, jsonStr);
    }
}
