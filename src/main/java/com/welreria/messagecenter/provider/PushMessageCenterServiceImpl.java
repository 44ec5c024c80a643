/*
 * Turns a pushed message's JSON text into a string map, picks a message-list route from its
 * category and brand fields, and navigates there with extras from the push event service.
 * handlePushJump returns true only after it calls navigation. Empty text, unparsable JSON, an
 * empty map and an unknown category each return false without navigating. The class keeps no
 * state, and its other two callbacks do nothing and answer false.
 */
package com.welreria.messagecenter.provider;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.rm.lib.basemodule.route.RouterManager;
import com.rm.lib.res.r.provider.PushBusinessHandlerService;
import com.rm.lib.res.r.provider.PushEventHandlerService;
import com.welreria.messagecenter.constants.MessageConstants;
import com.welreria.messagecenter.constants.RouterConstants;

import java.util.Map;

/**
 * Opens the message list of a pushed message-centre message: msgCat "1" system, "2" order, "3"
 * activity; brandCode "4" picks the R page, any other the RW page. Other pushes are left to the
 * other handlers.
 */
public class PushMessageCenterServiceImpl implements PushBusinessHandlerService {

    @Override
    public void init(Context context) {
    }

    @Override
    public boolean isAppForgroundNotShowNotification(String message) {
        // Answers false for every message, whatever it holds.
        return false;
    }

    @Override
    public boolean handlePushJump(String message, boolean isForground) {
        if (TextUtils.isEmpty(message)) {
            return false;
        }
        Map<String, String> map;
        try {
            // Gson throws on malformed JSON or on a nested object or array value, and the catch
            // turns any such failure into false so it does not escape the push callback.
            map = GsonUtils.fromJson(message, new TypeToken<Map<String, String>>() {
            }.getType());
        } catch (Exception e) {
            return false;
        }
        // Gson gives null for the text "null" and an empty map for "{}".
        if (map == null || map.isEmpty()) {
            return false;
        }
        // Putting the literal first keeps a missing brandCode from throwing. {"brandCode":"4"}
        // goes to the R pages, while a missing brandCode or a "5" goes to the RW pages.
        String path = getPagePath(map.get("msgCat"), "4".equals(map.get("brandCode")));
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        RouterManager.getInstance().navigation(path, getBundle(message, isForground));
        return true;
    }

    private String getPagePath(String msgCat, boolean isRBrand) {
        // Each check calls equals on the constant, so a null msgCat passes all three checks and
        // falls through to null.
        if (MessageConstants.SYSTEM_MESSAGE.equals(msgCat)) {
            return isRBrand ? RouterConstants.MessageActivityRouter_R.ACTIVITY_SYSTEM_MESSAGE
                    : RouterConstants.MessageActivityRouter_RW.ACTIVITY_SYSTEM_MESSAGE;
        } else if (MessageConstants.ORDER_MESSAGE.equals(msgCat)) {
            return isRBrand ? RouterConstants.MessageActivityRouter_R.ACTIVITY_ORDER_MESSAGE
                    : RouterConstants.MessageActivityRouter_RW.ACTIVITY_ORDER_MESSAGE;
        } else if (MessageConstants.ACTIVITY_MESSAGE.equals(msgCat)) {
            return isRBrand ? RouterConstants.MessageActivityRouter_R.ACTIVITY_HOT_ACTIVITY_MESSAGE
                    : RouterConstants.MessageActivityRouter_RW.ACTIVITY_HOT_ACTIVITY_MESSAGE;
        }
        return null;
    }

    private Bundle getBundle(String message, boolean isForground) {
        PushEventHandlerService pushService = RouterManager.getInstance().getService(PushEventHandlerService.class);
        // With no PushEventHandlerService registered, an empty Bundle is passed, so navigation
        // still goes ahead without extras.
        return pushService != null ? pushService.getPushBundle(message, isForground) : new Bundle();
    }
}
