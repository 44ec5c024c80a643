/*
 * Looks up service objects through ARouter by route path and forwards picker actions to the
 * CarChatPickUtilsService found at one fixed route. Each helper fetches the service again on every
 * call. When the lookup yields null, the helper does nothing, or returns false.
 */
package com.rm.kit.lib_carchat_media.picker.utils;

import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.rm.kit.lib_carchat_media.provider.CarChatPickUtilsService;

/**
 *
 * 描述：arouter工具
 */

public class ArouterServiceUtil {

    /**
     * 获取需要的服务
     *
     * @param path path
     * @return 服务
     */
    public static <T> T getArouterService(String path) {
        // A null or empty path returns null without calling ARouter.
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        // Unchecked cast: T is inferred from the caller, so a wrong type fails with
        // ClassCastException where the result is used, not here.
        return (T) ARouter.getInstance()
                .build(path)
                .navigation();
    }

    /**
     * 是否有电话
     *
     * @return 是否正在通话
     */
    public static boolean isVoipCalling() {
        // The explicit cast throws if the route resolves to an object of another type.
        CarChatPickUtilsService carChatPickUtilsService = (CarChatPickUtilsService) getArouterService("/cx_chat/provider/pick_utils");
        if (carChatPickUtilsService != null) {
            return carChatPickUtilsService.isVoipCalling();
        }
        // With no service registered, this reports that no call is in progress.
        return false;
    }

    /**
     * 发送视频消息
     *
     * @param filePath 文件位置
     * @param coverUrl 封面
     * @param duration 时间
     */
    public static void sendMsgWithVideo(String filePath, String coverUrl, int duration) {
        CarChatPickUtilsService carChatPickUtilsService = (CarChatPickUtilsService) getArouterService("/cx_chat/provider/pick_utils");
        if (carChatPickUtilsService != null) {
            carChatPickUtilsService.sendMsgWithVideo(filePath, coverUrl, duration);
        }
    }

    /**
     * 发送图片消息
     *
     * @param filePath 文件位置
     * @param coverUrl 封面
     */
    public static void sendMsgWithPhoto(String filePath, String coverUrl) {
        CarChatPickUtilsService carChatPickUtilsService = (CarChatPickUtilsService) getArouterService("/cx_chat/provider/pick_utils");
        if (carChatPickUtilsService != null) {
            carChatPickUtilsService.sendMsgWithPhoto(filePath, coverUrl);
        }
    }

}
