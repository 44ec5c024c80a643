package com.valberio.connectkit.net.mqtt;

import android.content.Context;
import android.util.Log;

import com.valberio.connectkit.mqtt.MqttEvent;
import com.valberio.connectkit.mqtt.client.MqttHelper;
import com.valberio.connectkit.utils.ConstantUtil;

import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttAsyncClient;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;
import org.greenrobot.eventbus.EventBus;

/**
 * The MQTT connection to the head unit's broker, found by multicast discovery. Each change of
 * the connection and each arriving message is posted as an MqttEvent for SDKManager.
 */
public class MqttClient {

    private static final String TAG = "BaseManager ：MqttClient";

    /** The head unit's broker listens on the standard MQTT port of the gateway it announced. */
    public static final int BROKER_PORT = 1883;

    public static MqttClient instance = new MqttClient();

    private volatile MqttAsyncClient client;

    private MqttClient() {
    }

    /**
     * Starts a connection attempt afresh: any connection left from an earlier attempt is closed.
     */
    public static synchronized void init() {
        instance.disconnect();
    }

    public synchronized void connect(Context context, String gateway, String clientId) {
        disconnect();
        String uri = "tcp://" + gateway + ":" + BROKER_PORT;
        Log.v(TAG, "connect " + uri + " as " + clientId);
        try {
            final MqttAsyncClient c = new MqttAsyncClient(uri, clientId, new MemoryPersistence());
            c.setCallback(new MqttCallback() {
                @Override
                public void connectionLost(Throwable cause) {
                    Log.w(TAG, "connection lost", cause);
                    MqttHelper.INSTANCE.detach(c);
                    EventBus.getDefault().post(new MqttEvent(MqttEvent.TYPE_CONNECTION_LOST));
                }

                @Override
                public void messageArrived(String topic, MqttMessage message) {
                    EventBus.getDefault().post(new MqttEvent(MqttEvent.TYPE_MESSAGE_ARRIVED, topic, message.getPayload()));
                }

                @Override
                public void deliveryComplete(IMqttDeliveryToken token) {
                }
            });
            MqttConnectOptions options = new MqttConnectOptions();
            options.setCleanSession(true);
            options.setConnectionTimeout(8);
            options.setKeepAliveInterval(30);
            options.setAutomaticReconnect(false);
            // The head unit learns that this phone went away through its will.
            options.setWill(ConstantUtil.TOPIC_WILL, clientId.getBytes(), 0, false);
            client = c;
            c.connect(options, null, new IMqttActionListener() {
                @Override
                public void onSuccess(IMqttToken asyncActionToken) {
                    if (client != c) {
                        return; // left or replaced meanwhile: disconnect() ended it
                    }
                    MqttHelper.INSTANCE.attach(c);
                    EventBus.getDefault().post(new MqttEvent(MqttEvent.TYPE_CONNECTED));
                }

                @Override
                public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
                    Log.w(TAG, "connect failed", exception);
                    if (client != c) {
                        return;
                    }
                    EventBus.getDefault().post(new MqttEvent(MqttEvent.TYPE_CONNECT_FAILED));
                }
            });
        } catch (MqttException | IllegalArgumentException e) {
            Log.e(TAG, "connect failed", e);
            EventBus.getDefault().post(new MqttEvent(MqttEvent.TYPE_CONNECT_FAILED));
        }
    }

    /**
     * Closes the connection without a lost event: the caller chose to leave.
     */
    public synchronized void disconnect() {
        MqttAsyncClient c = client;
        client = null;
        if (c == null) {
            return;
        }
        MqttHelper.INSTANCE.detach(c);
        c.setCallback(null);
        try {
            if (c.isConnected()) {
                c.disconnect(0).waitForCompletion(1000);
            } else {
                // A connect still in progress can't be closed: end it, and its socket, first.
                c.disconnectForcibly(0, 0, false);
            }
        } catch (MqttException e) {
            Log.w(TAG, "disconnect", e);
        }
        try {
            c.close();
        } catch (MqttException e) {
            Log.w(TAG, "close", e);
        }
    }
}
