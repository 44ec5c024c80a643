/*
 * Topic path constants; TOPIC_WILL appends to the shared head, giving /peripheral/phone/will.
 */
package com.valberio.connectkit.utils;

public class ConstantUtil {

    public static final String TOPIC_HEAD = "/peripheral/phone";

    public static final String TOPIC_WILL = TOPIC_HEAD + "/will";
}
