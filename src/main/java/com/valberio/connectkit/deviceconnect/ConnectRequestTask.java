package com.valberio.connectkit.deviceconnect;

import android.util.Log;

import com.valberio.connectkit.base.BaseConnectRequest;
import com.valberio.connectkit.utils.MessageEncoder;
import com.valberio.connectkit.utils.MulticastDiscovery;

import java.io.IOException;

/**
 * Sends the discovery request (the VIN) to the head units on the network once a second until the
 * discoverer has heard an answer or stopped, or the connect timeout has passed.
 */
class ConnectRequestTask implements Runnable {

    private static final String TAG = "BaseManager ：ConnectRequestTask";
    private static final int MAX_TRIES = 8;
    private static final long INTERVAL_MS = 1000;

    private final DeviceConnectManager manager;
    private final BaseConnectRequest request;

    ConnectRequestTask(DeviceConnectManager manager, BaseConnectRequest request) {
        this.manager = manager;
        this.request = request;
    }

    @Override
    public void run() {
        String message = MessageEncoder.encode(request);
        for (int i = 0; i < MAX_TRIES; i++) {
            MulticastDiscovery discoverer = manager.discoverer;
            if (discoverer == null || discoverer.stopped) {
                return;
            }
            try {
                MulticastDiscovery.send(message);
            } catch (IOException e) {
                Log.w(TAG, "send discovery request failed", e);
            }
            try {
                Thread.sleep(INTERVAL_MS);
            } catch (InterruptedException e) {
                return;
            }
        }
    }
}
