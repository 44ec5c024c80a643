/*
 * Immutable value carrying one connection event. The one-argument constructor is for state
 * changes, which have no topic or payload, and the three-argument one is for arrived messages.
 */
package com.valberio.connectkit.mqtt;

import java.util.Arrays;

/**
 * What the MQTT connection reports to SDKManager through EventBus: connected, connect failed,
 * a message arrived (with its topic and payload) or the connection was lost.
 */
public class MqttEvent {

    /**
     * Type codes are plain ints, so any int can be stored, but only these four are defined here.
     */
    public static final int TYPE_CONNECTED = 1;
    public static final int TYPE_CONNECT_FAILED = 2;
    public static final int TYPE_MESSAGE_ARRIVED = 7;
    public static final int TYPE_CONNECTION_LOST = 9;

    private final int type;
    private final String topic;
    private final byte[] payload;

    public MqttEvent(int type) {
        this(type, null, null);
    }

    public MqttEvent(int type, String topic, byte[] payload) {
        this.type = type;
        this.topic = topic;
        this.payload = payload;
    }

    public int getType() {
        return type;
    }

    public String getTopic() {
        return topic;
    }

    public byte[] getPayload() {
        return payload;
    }

    @Override
    public String toString() {
        // Only the payload's length is printed, so logging an event does not dump the message
        // contents; a null payload shows as "null".
        return "MqttEvent{type=" + type + ", topic='" + topic + '\''
                + ", payload=" + (payload == null ? "null" : payload.length + " bytes") + '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof MqttEvent)) {
            return false;
        }
        MqttEvent other = (MqttEvent) o;
        // Arrays.equals compares payloads by content and treats two null payloads as equal.
        return type == other.type && (topic == null ? other.topic == null : topic.equals(other.topic))
                && Arrays.equals(payload, other.payload);
    }

    @Override
    public int hashCode() {
        // The payload is left out of the hash, which still agrees with equals because equal events
        // have equal type and topic.
        return 31 * type + (topic == null ? 0 : topic.hashCode());
    }
}
