package com.valberio.connectkit.utils;

import com.alibaba.fastjson.JSON;

/**
 * Turns a request object into the JSON text published over MQTT or multicast.
 */
public class MessageEncoder {

    private MessageEncoder() {
    }

    public static String encode(Object message) {
        return JSON.toJSONString(message);
    }
}
