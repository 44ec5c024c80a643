/*
 * Receives push SDK callbacks and logs each one. Four of them are forwarded to the default
 * EventBus as PushEvent objects tagged with a numeric kind. Kind 1 is a received notification
 * carrying its extra map, and kind 2 is a pass-through message carrying the CPushMessage. Kind 3
 * is a notification opened from the tray and kind 4 is one clicked with no action; both carry the
 * extras string. Removed and in-app notifications are only logged.
 */
package com.rm.module.carchat.push;

import android.content.Context;
import android.util.Log;

import com.alibaba.sdk.android.push.MessageReceiver;
import com.alibaba.sdk.android.push.notification.CPushMessage;
import com.rm.module.carchat.push.bean.PushEvent;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class MyMessageReceiver extends MessageReceiver {


    // 消息接收部分的LOG_TAG
    public static final String REC_TAG = "receiver";
    /**
     * This constant is true, so setLog prints every callback.
     */
    public static final boolean isLog = true;

    /**
     * 推送通知的回调方法
     *
     * @param title
     * @param summary
     * @param extraMap
     */
    @Override
    public void onNotification(Context context, String title, String summary, Map<String, String> extraMap) {
        setLog("Receive notification, title: " + title + ", summary: " + summary + ", extraMap: " + extraMap);
        // Subscribers tell events apart by the first argument; each slot not used by a kind is
        // passed as an empty string or null.
        EventBus.getDefault().post(new PushEvent(1, "", extraMap, null));
    }

    // 推送消息的回调方法
    @Override
    public void onMessage(Context context, CPushMessage cPushMessage) {
        setLog("onMessage, messageId: " + cPushMessage.getMessageId() + ", title: " + cPushMessage.getTitle() + ", content:" + cPushMessage.getContent());
        EventBus.getDefault().post(new PushEvent(2, "", null, cPushMessage));
    }


    /**
     * 从通知栏打开通知的扩展处理
     *
     * @param title
     * @param summary
     * @param extraMap
     */
    @Override
    public void onNotificationOpened(Context context, String title, String summary, String extraMap) {
        setLog("onNotificationOpened, title: " + title + ", summary: " + summary + ", extraMap:" + extraMap);
        // Here the extras arrive as a string rather than a map, so they go into the string slot.
        EventBus.getDefault().post(new PushEvent(3, extraMap, null, null));
    }


    /**
     * 通知删除回调
     */
    @Override
    protected void onNotificationRemoved(Context context, String messageId) {
        setLog("onNotificationRemoved");
    }


    @Override
    protected void onNotificationClickedWithNoAction(Context context, String title, String summary, String extraMap) {
        setLog("onNotificationClickedWithNoAction, title: " + title + ", summary: " + summary + ", extraMap:" + extraMap);
        EventBus.getDefault().post(new PushEvent(4, extraMap, null, null));
    }


    @Override
    protected void onNotificationReceivedInApp(Context context, String title, String summary, Map<String, String> map, int openType, String openActivity, String openUrl) {
        setLog("onNotificationReceivedInApp, title: " + title + ", summary: " + summary + ", extraMap:" + map + ", openType:" + openType + ", openActivity:" + openActivity + ", openUrl:" + openUrl);
    }


    public void setLog(String msg) {
        if (isLog) {
            // Logs at error level under a fixed tag rather than REC_TAG.
            Log.e("MyMessageReceiver", msg);
        }
    }

}
