package com.valberio.connectkit.utils;

import java.util.UUID;

/**
 * Makes the msg_id that pairs a request with its reply: unique per message.
 */
public class MsgIdGenerator {

    private MsgIdGenerator() {
    }

    public static String generate() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
