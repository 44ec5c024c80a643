package com.rm.lib.res.r.provider;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.template.IProvider;

import java.util.Map;

/**
 * Handles push messages: dispatches them to the home stage, builds the route extras of a message
 * and keeps the push device id.
 */
public interface PushEventHandlerService extends IProvider {

    void handleRwPushMessageToMainDispatch(String messageContent);

    void handleRwPushMessage(String messageContent, boolean isOnline);

    Bundle getPushBundle(String params, boolean isOnline);

    void postPushEvent(String pushType, String messageContent, Map<String, String> exMap);

    String getDeviceId();
}
