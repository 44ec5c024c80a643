/*
 * Handles a tapped push by parsing its JSON body into a string map and, when "msg_type" is the
 * feedback code, opening one of two message-center pages chosen by "brandCode". The page paths
 * come from a MessageCenterRouteProvider looked up through RouterManager. The boolean result tells
 * the caller whether a jump was made.
 */
package com.rm.module.feedback.provider;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.rm.lib.basemodule.route.RouterManager;
import com.rm.lib.res.r.provider.PushBusinessHandlerService;
import com.rm.lib.res.r.provider.PushEventHandlerService;
import com.rm.lib.res.r.route.messagecenter.MessageCenterRouteProvider;

import java.util.Map;

public class FeedBackServiceImpl implements PushBusinessHandlerService {

    /**
     * Only a "msg_type" equal to this value leads to navigation; any other type makes
     * handlePushJump return false.
     */
    private static final String FEED_BACK_MSG_TYPE_CODE = "C-001";

    /**
     * Asks the registered PushEventHandlerService to build a bundle from the message, and returns
     * an empty Bundle when no such service is registered.
     */
    private Bundle getBundle(String message, boolean isForground) {
        PushEventHandlerService pushService = RouterManager.getInstance().getService(PushEventHandlerService.class);
        return pushService != null ? pushService.getPushBundle(message, isForground) : new Bundle();
    }

    @Override
    public void init(Context context) {

    }

    @Override
    public boolean isAppForgroundNotShowNotification(String message) {
        return false;
    }

    @Override
    public boolean handlePushJump(String message, boolean isForground) {
        if (!TextUtils.isEmpty(message)) {
            Map<String, String> map = GsonUtils.fromJson(message, new TypeToken<Map<String, String>>() {
            }.getType());
            // A null or empty map falls through to the final false.
            if (map != null && map.size() > 0) {
                String msgType = map.get("msg_type");
                String brandCode = map.get("brandCode");
                if (FEED_BACK_MSG_TYPE_CODE.equals(msgType)) {
                    MessageCenterRouteProvider messageCenterRouteProvider = RouterManager.getInstance().getService(MessageCenterRouteProvider.class);
                    // Without the route provider there is no page path, so the push is reported as
                    // not handled.
                    if (messageCenterRouteProvider == null) {
                        return false;
                    }
                    // Only a brandCode of exactly "4" picks the R path; any other value, including
                    // a missing key (null), picks the RW path.
                    if ("4".equals(brandCode)) {
                        RouterManager.getInstance().navigation(messageCenterRouteProvider.getRMessageCenterPagePath());
                        return true;
                    } else {
                        RouterManager.getInstance().navigation(messageCenterRouteProvider.getRWMessageCenterPagePath());
                        return true;
                    }
                }
            }
        }
        return false;
    }
}
