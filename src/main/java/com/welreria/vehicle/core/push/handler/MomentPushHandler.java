package com.welreria.vehicle.core.push.handler;

import com.welreria.vehicle.core.push.PushHandler;

/**
 * Event reminders ("flash assistant") always get a notification; tapping it opens the reminder
 * list.
 */
public class MomentPushHandler implements PushHandler {

    static final String TYPE_MOMENT = "SaicMoment";

    @Override
    public boolean canHandle(String msgType) {
        return TYPE_MOMENT.equals(msgType);
    }

    @Override
    public boolean handle(String msgType, String content) {
        return false;
    }
}
