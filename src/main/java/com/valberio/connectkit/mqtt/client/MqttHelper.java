package com.valberio.connectkit.mqtt.client;

import android.util.Log;

import org.eclipse.paho.client.mqttv3.IMqttAsyncClient;
import org.eclipse.paho.client.mqttv3.MqttException;

/**
 * Publishes and subscribes on the connection MqttClient opened to the head unit. Holds no
 * connection of its own: MqttClient attaches its client once connected and detaches it when the
 * connection goes away.
 */
public class MqttHelper {

    public static final MqttHelper INSTANCE = new MqttHelper();

    private static final String TAG = "BaseManager ：MqttHelper";

    private volatile IMqttAsyncClient client;

    private MqttHelper() {
    }

    public void attach(IMqttAsyncClient client) {
        this.client = client;
    }

    public void detach(IMqttAsyncClient client) {
        if (this.client == client) {
            this.client = null;
        }
    }

    public boolean isConnected() {
        IMqttAsyncClient c = client;
        return c != null && c.isConnected();
    }

    /**
     * QoS 0 and not retained, like the head unit's own messages. A failure is logged; the answer
     * callback of a request that never left simply never fires.
     */
    public void publish(String topic, byte[] payload) {
        IMqttAsyncClient c = client;
        if (c == null) {
            Log.e(TAG, "publish without connection : " + topic);
            return;
        }
        try {
            c.publish(topic, payload, 0, false);
        } catch (MqttException e) {
            Log.e(TAG, "publish failed : " + topic, e);
        }
    }

    public void subscribe(String[] topics, int[] qos) {
        IMqttAsyncClient c = client;
        if (c == null) {
            Log.e(TAG, "subscribe without connection");
            return;
        }
        try {
            c.subscribe(topics, qos);
        } catch (MqttException e) {
            Log.e(TAG, "subscribe failed", e);
        }
    }
}
