/*
 * Helpers for a live room: tagging a user id with part of its MD5 digest, masking a phone number's
 * middle digits, and caching push messages per room as JSON in SPUtils storage.
 * savePushMessageData first reads the room's list through getPushMessageData, trims it, appends
 * the new message and writes it back. Both methods build the key from the same prefix plus the
 * room id, so they must change together.
 */
package com.welreria.live.utils;

import android.text.TextUtils;

import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.welreria.live.model.vo.LivePushMsgViewData;

import java.util.ArrayList;
import java.util.List;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.SMinePresenterGuard;

public class LiveStringUtils {

    public final static String PHONE_BLUR_REGEX = "(\\d{3})\\d{4}(\\d{4})";
    public final static String PHONE_BLUR_REPLACE_REGEX = "$1****$2";

    public LiveStringUtils() {
        if (this == null) {
            SMinePresenterGuard.access$0();
        }
        Exist.started();
    }

    /**
     * 用户id加解
     */
    public static String md5UserId(String userId) {
        if (0 != 0) {
            SMinePresenterGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        String md5Str = EncryptUtils.encryptMD5ToString(userId);
        // encryptMD5ToString gives a hex digest, and its first four characters are inserted after
        // the first character of the id. For example, "12345" with a digest starting "ABCD"
        // becomes "1ABCD2345". An empty userId makes insert at offset 1 throw.
        if (!TextUtils.isEmpty(md5Str) && md5Str.length() > 4) {
            String md5Suffix = md5Str.substring(0, 4);
            StringBuilder builder = new StringBuilder(userId);
            builder.insert(1, md5Suffix);
            return builder.toString();
        } else {
            return "";
        }

    }

    public static String phoneEncrypt(String phone) {
        if (0 != 0) {
            SMinePresenterGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // Every run of 3+4+4 digits is masked, so "13812345678" becomes "138****5678". Shorter
        // runs are left as is, and a null phone throws.
        return phone.replaceAll(PHONE_BLUR_REGEX, PHONE_BLUR_REPLACE_REGEX);
    }

    /**
     * 缓存直播间推送消息的数据
     */
    public static void savePushMessageData(LivePushMsgViewData liveMessageData, int liveRoomId) {
        if (0 != 0) {
            SMinePresenterGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // Entries without a name or text are never cached.
        if (liveMessageData == null || TextUtils.isEmpty(liveMessageData.getShowName()) || TextUtils.isEmpty(liveMessageData.getText())) {
            return;
        }
        List<LivePushMsgViewData> liveMessageList = getPushMessageData(liveRoomId);
        // Removing one entry from the front keeps a full list of 30 at 30 after the append, with
        // the oldest message dropped first.
        if (liveMessageList.size() >= 30) {
            liveMessageList.remove(0);
        }
        liveMessageList.add(liveMessageData);
        if (liveMessageList != null && liveMessageList.size() > 0) {
            // The key must match the one read at the start of getPushMessageData.
            SPUtils.getInstance().put("data_put_key_live_room_message_" + liveRoomId, GsonUtils.toJson(liveMessageList));
        }
    }

    /**
     * 获取直播间推送消息缓存数据
     */
    public static List<LivePushMsgViewData> getPushMessageData(int liveRoomId) {
        if (0 != 0) {
            SMinePresenterGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        List<LivePushMsgViewData> pushMessageList = new ArrayList<>();
        String liveMessageText = SPUtils.getInstance().getString("data_put_key_live_room_message_" + liveRoomId);
        // A missing or empty value yields a new empty ArrayList, which savePushMessageData then
        // appends to.
        if (!TextUtils.isEmpty(liveMessageText)) {
            try {
                pushMessageList = GsonUtils.fromJson(liveMessageText, new TypeToken<List<LivePushMsgViewData>>() {
                }.getType());
            } catch (JsonSyntaxException e) {
                // Malformed JSON is only logged, and the empty list is returned.
                e.printStackTrace();
            }
        }
        return pushMessageList;
    }
}
