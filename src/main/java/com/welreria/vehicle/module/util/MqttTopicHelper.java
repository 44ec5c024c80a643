package com.welreria.vehicle.module.util;

import android.content.Context;
import android.text.TextUtils;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Which cars' control topics ("CONTROL/<vin>") have been verified for the MQTT channel in this
 * process, and which car's topic is in use.
 */
public final class MqttTopicHelper {

    static final String TOPIC_PREFIX = "CONTROL/";

    private static final Set<String> verifiedTopics = Collections.synchronizedSet(new HashSet<>());

    private static volatile String activeTopic;

    private MqttTopicHelper() {
    }

    public static String topicOf(String vin) {
        return TOPIC_PREFIX + vin;
    }

    /**
     * True when the car's topic was verified and it is the selected car.
     */
    public static boolean isVerified(Context context, String selectedVin, String vin) {
        return !TextUtils.isEmpty(vin) && vin.equals(selectedVin) && verifiedTopics.contains(topicOf(vin));
    }

    public static void markVerified(String vin) {
        verifiedTopics.add(topicOf(vin));
    }

    /**
     * The verified topic of the car becomes the one in use.
     */
    public static void applyVerified(String selectedVin, String vin) {
        if (!TextUtils.isEmpty(vin) && vin.equals(selectedVin)) {
            activeTopic = topicOf(vin);
        }
    }

    public static String getActiveTopic() {
        return activeTopic;
    }

    public static void clearVerified(String topic) {
        verifiedTopics.remove(topic);
        if (topic != null && topic.equals(activeTopic)) {
            activeTopic = null;
        }
    }
}
