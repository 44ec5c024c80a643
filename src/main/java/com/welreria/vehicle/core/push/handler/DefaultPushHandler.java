package com.welreria.vehicle.core.push.handler;

import com.welreria.vehicle.core.push.PushHandler;

/**
 * Registered last: takes every other message type and leaves it to the notification.
 */
public class DefaultPushHandler implements PushHandler {

    @Override
    public boolean canHandle(String msgType) {
        return true;
    }

    @Override
    public boolean handle(String msgType, String content) {
        return false;
    }
}
