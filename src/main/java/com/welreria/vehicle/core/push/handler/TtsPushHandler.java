package com.welreria.vehicle.core.push.handler;

import com.welreria.vehicle.core.push.PushHandler;

/**
 * Voice-clone (TTS) campaign pushes always get a notification; tapping it opens the TTS page.
 */
public class TtsPushHandler implements PushHandler {

    static final String TYPE_TTS = "zebraTts";

    @Override
    public boolean canHandle(String msgType) {
        return TYPE_TTS.equals(msgType);
    }

    @Override
    public boolean handle(String msgType, String content) {
        return false;
    }
}
