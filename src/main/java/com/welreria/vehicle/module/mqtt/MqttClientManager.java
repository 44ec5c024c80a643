/*
 * Keeps one Paho MQTT async client per process for a broker on the vehicle API's host at port
 * 1883, and relays its events to registered listeners on the main thread. Calls must run in the
 * order init, connect, subscribe: connect does nothing without a client, and subscribe does
 * nothing until the connection is up. Paho's threads never call listeners directly; each event is
 * posted to a main-looper Handler and fanned out over a copy-on-write list. The client field is
 * shared state guarded by the instance lock, and disconnect clears it so a later init builds a
 * fresh client.
 */
package com.welreria.vehicle.module.mqtt;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.welreria.vehicle.core.component.datastore.VehicleBusinessCacheManager;
import com.welreria.vehicle.core.constant.VehicleCoreConstant;
import com.welreria.vehicle.utils.VehicleLogUtil;

import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttAsyncClient;
import org.eclipse.paho.client.mqttv3.MqttCallbackExtended;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The vehicle home's MQTT channel to the car cloud: one client per process on the vehicle API's
 * host (port 1883), whose car-status messages reach the registered listeners on the main thread.
 */
public final class MqttClientManager {

    private static final String TAG = "MQTT";

    static final int MQTT_PORT = 1883;

    /**
     * QoS 1 means the broker delivers each subscribed message at least once, so a listener may see
     * the same message twice.
     */
    private static final int QOS = 1;

    /**
     * Receives the channel's events; all calls come on the main thread.
     */
    public interface MqttCallbackListener extends MqttCallbackExtended {

        void onConnectSuccess(IMqttToken token);

        void onConnectFailure(IMqttToken token, Throwable throwable);

        void onSubscribeSuccess(IMqttToken token, String topic);

        void onSubscribeFailure(IMqttToken token, Throwable throwable);

        /**
         * A car-status message arrived on a control topic.
         */
        void onVehicleStatus(String status);
    }

    private static final MqttClientManager INSTANCE = new MqttClientManager();

    /**
     * Copy-on-write, so each dispatch loop iterates a snapshot: adding or removing a listener
     * during a dispatch doesn't break the loop, and a listener removed mid-dispatch may still
     * receive that event.
     */
    private final List<MqttCallbackListener> listeners = new CopyOnWriteArrayList<>();

    /**
     * Every listener call is posted through this handler, so listeners run on the main thread and
     * never on Paho's threads.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Null until init succeeds and again after disconnect; read and written only inside
     * synchronized methods.
     */
    private MqttAsyncClient client;

    private MqttClientManager() {
    }

    public static MqttClientManager getInstance() {
        return INSTANCE;
    }

    public void addCallback(MqttCallbackListener listener) {
        // Null and repeated listeners are dropped, so each registered listener receives each event
        // once.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeCallback(MqttCallbackListener listener) {
        listeners.remove(listener);
    }

    /**
     * Creates the client for the broker on the API host; does nothing once created.
     */
    public synchronized void init(Context context) {
        if (client != null) {
            return;
        }
        // The scheme, port and path of the API URL are dropped; only its host is kept, to be
        // combined with tcp and port 1883.
        String host = Uri.parse(VehicleCoreConstant.getApiHost()).getHost();
        // With no host, no client is made, and connect and subscribe stay no-ops until a later
        // init succeeds.
        if (TextUtils.isEmpty(host)) {
            return;
        }
        String serverUri = "tcp://" + host + ":" + MQTT_PORT;
        // The timestamp gives each init its own client id, even for the same user.
        String clientId = "rw_" + VehicleBusinessCacheManager.getUserId() + "_" + System.currentTimeMillis();
        try {
            // Memory persistence keeps in-flight QoS 1 state only for the life of this process.
            client = new MqttAsyncClient(serverUri, clientId, new MemoryPersistence());
            client.setCallback(new MqttCallbackExtended() {
                @Override
                public void connectComplete(boolean reconnect, String serverURI) {
                    mainHandler.post(() -> {
                        for (MqttCallbackListener listener : listeners) {
                            listener.connectComplete(reconnect, serverURI);
                        }
                    });
                }

                @Override
                public void connectionLost(Throwable cause) {
                    mainHandler.post(() -> {
                        for (MqttCallbackListener listener : listeners) {
                            listener.connectionLost(cause);
                        }
                    });
                }

                @Override
                public void messageArrived(String topic, MqttMessage message) {
                    // The payload is decoded as UTF-8 on Paho's thread before posting, and every
                    // listener gets the same string.
                    String payload = new String(message.getPayload(), StandardCharsets.UTF_8);
                    mainHandler.post(() -> {
                        for (MqttCallbackListener listener : listeners) {
                            try {
                                // Each listener gets both the raw message and its decoded text,
                                // whatever the topic; an exception from messageArrived is logged
                                // and swallowed, so onVehicleStatus and the remaining listeners
                                // still run.
                                listener.messageArrived(topic, message);
                            } catch (Exception e) {
                                VehicleLogUtil.e(TAG, "messageArrived failed: " + e.getMessage());
                            }
                            listener.onVehicleStatus(payload);
                        }
                    });
                }

                @Override
                public void deliveryComplete(IMqttDeliveryToken token) {
                    mainHandler.post(() -> {
                        for (MqttCallbackListener listener : listeners) {
                            listener.deliveryComplete(token);
                        }
                    });
                }
            });
        } catch (MqttException e) {
            VehicleLogUtil.e(TAG, "init failed: " + e.getMessage());
            // A failed constructor or setCallback leaves no client behind, so init can be called
            // again.
            client = null;
        }
    }

    public synchronized boolean isConnected() {
        return client != null && client.isConnected();
    }

    public synchronized void connect() {
        // Nothing happens without a client, that is before init or after a failed init or a
        // disconnect, or when already connected.
        if (client == null || client.isConnected()) {
            return;
        }
        MqttConnectOptions options = new MqttConnectOptions();
        // Paho reconnects on its own after a lost connection; with a clean session the broker
        // keeps no subscriptions across it, and listeners see connectComplete with reconnect true
        // when it comes back.
        options.setAutomaticReconnect(true);
        options.setCleanSession(true);
        // Values in seconds: a connect attempt gives up after 10 and an idle link is pinged every
        // 60.
        options.setConnectionTimeout(10);
        options.setKeepAliveInterval(60);
        options.setUserName(VehicleBusinessCacheManager.getUserId());
        String token = VehicleBusinessCacheManager.getUserToken();
        // A missing token becomes an empty password rather than a null one.
        options.setPassword((token == null ? "" : token).toCharArray());
        try {
            client.connect(options, null, new IMqttActionListener() {
                @Override
                public void onSuccess(IMqttToken asyncActionToken) {
                    mainHandler.post(() -> {
                        for (MqttCallbackListener listener : listeners) {
                            listener.onConnectSuccess(asyncActionToken);
                        }
                    });
                }

                @Override
                public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
                    mainHandler.post(() -> {
                        for (MqttCallbackListener listener : listeners) {
                            listener.onConnectFailure(asyncActionToken, exception);
                        }
                    });
                }
            });
        } catch (MqttException e) {
            // A connect refused at once is reported the same way as an asynchronous failure, only
            // with a null token.
            Throwable failure = e;
            mainHandler.post(() -> {
                for (MqttCallbackListener listener : listeners) {
                    listener.onConnectFailure(null, failure);
                }
            });
        }
    }

    public synchronized void subscribe(String topic) {
        // Before the connection is up this returns with no callback at all, so neither
        // onSubscribeSuccess nor onSubscribeFailure is heard.
        if (!isConnected()) {
            return;
        }
        try {
            // The topic is captured so listeners learn which subscription succeeded; failure
            // callbacks carry no topic.
            client.subscribe(topic, QOS, null, new IMqttActionListener() {
                @Override
                public void onSuccess(IMqttToken asyncActionToken) {
                    mainHandler.post(() -> {
                        for (MqttCallbackListener listener : listeners) {
                            listener.onSubscribeSuccess(asyncActionToken, topic);
                        }
                    });
                }

                @Override
                public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
                    mainHandler.post(() -> {
                        for (MqttCallbackListener listener : listeners) {
                            listener.onSubscribeFailure(asyncActionToken, exception);
                        }
                    });
                }
            });
        } catch (MqttException e) {
            Throwable failure = e;
            mainHandler.post(() -> {
                for (MqttCallbackListener listener : listeners) {
                    listener.onSubscribeFailure(null, failure);
                }
            });
        }
    }

    /**
     * Closes the connection and drops the client; init makes a new one.
     */
    public synchronized void disconnect() {
        if (client == null) {
            return;
        }
        MqttAsyncClient closing = client;
        // The field is cleared before closing, so even when close throws, the next init builds a
        // new client instead of returning early.
        client = null;
        try {
            if (closing.isConnected()) {
                closing.disconnect();
            } else {
                // A connect or reconnect in flight is cut off, or close would refuse.
                closing.disconnectForcibly(0, 0, false);
            }
            closing.close();
        } catch (MqttException e) {
            VehicleLogUtil.e(TAG, "disconnect failed: " + e.getMessage());
        }
    }
}
