package com.rm.module.carchat.push.bean;

import com.alibaba.sdk.android.push.notification.CPushMessage;

import java.util.Map;

/**
 * A push callback relayed on the EventBus. type says where it came from (see MyMessageReceiver:
 * 1 notification received, 2 pass-through message, 3 notification opened, 4 clicked with no
 * action; PushServiceImpl posts 7 for an offline business message); content holds the extras as a
 * string, exMap as a map, cPushMessage the SDK's message.
 */
public class PushEvent {

    private final int type;
    private final String content;
    private final Map<String, String> exMap;
    private final CPushMessage cPushMessage;

    public PushEvent(int type, String content, Map<String, String> exMap, CPushMessage cPushMessage) {
        this.type = type;
        this.content = content;
        this.exMap = exMap;
        this.cPushMessage = cPushMessage;
    }

    public int getType() {
        return type;
    }

    public CPushMessage getcPushMessage() {
        return cPushMessage;
    }
}
