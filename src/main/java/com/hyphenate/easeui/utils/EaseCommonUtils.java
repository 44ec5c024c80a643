package com.hyphenate.easeui.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.hyphenate.chat.EMConversation;
import com.hyphenate.easeui.EaseConstant;
import com.hyphenate.easeui.domain.EaseUser;

/**
 * Small helpers of the chat kit: network state, index letters, chat types, timestamps.
 */
public class EaseCommonUtils {

    public static boolean isNetWorkConnected(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** Sets the index letter (A–Z or "#") from the nickname, or from the user name without one. */
    public static void setUserInitialLetter(EaseUser user) {
        if (user == null) {
            return;
        }
        String name = !TextUtils.isEmpty(user.getNickname()) ? user.getNickname() : user.getUsername();
        user.setInitialLetter(StringUtils.getLetter(name));
    }

    /** The chat type constant (EaseConstant.CHATTYPE_*) of a conversation. */
    public static int getChatType(EMConversation conversation) {
        if (conversation.getType() == EMConversation.EMConversationType.GroupChat) {
            return EaseConstant.CHATTYPE_GROUP;
        }
        if (conversation.getType() == EMConversation.EMConversationType.ChatRoom) {
            return EaseConstant.CHATTYPE_CHATROOM;
        }
        return EaseConstant.CHATTYPE_SINGLE;
    }

    /** True when the text is a whole number of milliseconds (a timestamp). */
    public static boolean isTimestamp(String text) {
        if (TextUtils.isEmpty(text)) {
            return false;
        }
        try {
            return Long.parseLong(text) > 0;
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
