package com.valberio.connectkit.utils;

import android.net.wifi.WifiManager;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.valberio.connectkit.deviceconnect.DeviceConnectManager;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.MulticastSocket;
import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;

/**
 * Finds the head unit on the car's Wi-Fi: listens on the discovery group for the head unit's
 * answer to this phone's discovery request (see send) and connects MQTT to the address the answer
 * came from. An answer for another car (a different VIN) is ignored. Runs until an answer arrives
 * or stop is called.
 */
public class MulticastDiscovery implements Runnable {

    private static final String TAG = "BaseManager ：MulticastDiscovery";

    /** The discovery group; a system property may move it (e.g. for a test network). */
    public static final String GROUP = System.getProperty("connectkit.discovery.group", "239.255.19.88");
    public static final int PORT = Integer.getInteger("connectkit.discovery.port", 19880);

    public volatile boolean stopped;

    private final WifiManager wifiManager;
    private volatile MulticastSocket socket;

    private MulticastDiscovery(WifiManager wifiManager) {
        this.wifiManager = wifiManager;
    }

    public static MulticastDiscovery create(WifiManager wifiManager) {
        return new MulticastDiscovery(wifiManager);
    }

    @Override
    public void run() {
        WifiManager.MulticastLock lock = null;
        if (wifiManager != null) {
            // Without the lock many phones drop multicast packets to save power.
            lock = wifiManager.createMulticastLock("connectkit-discovery");
            lock.setReferenceCounted(false);
            lock.acquire();
        }
        try {
            InetAddress group = InetAddress.getByName(GROUP);
            MulticastSocket s = new MulticastSocket(PORT);
            socket = s;
            s.joinGroup(group);
            s.setSoTimeout(500);
            byte[] buf = new byte[4096];
            while (!stopped) {
                DatagramPacket packet = new DatagramPacket(buf, buf.length);
                try {
                    s.receive(packet);
                } catch (SocketTimeoutException e) {
                    continue;
                }
                String text = new String(packet.getData(), packet.getOffset(), packet.getLength(), StandardCharsets.UTF_8);
                String vin = answeredVin(text);
                if (vin == null) {
                    continue;
                }
                String myVin = DeviceConnectManager.getInstance().getmVin();
                if (!TextUtils.isEmpty(myVin) && !TextUtils.isEmpty(vin) && !myVin.equals(vin)) {
                    Log.i(TAG, "answer from another car : " + vin);
                    continue;
                }
                stopped = true;
                String gateway = packet.getAddress().getHostAddress();
                Log.i(TAG, "head unit found at " + gateway);
                DeviceConnectManager.getInstance().connectAfterUdp(gateway);
            }
        } catch (IOException e) {
            if (!stopped) {
                Log.e(TAG, "discovery failed", e);
            }
        } finally {
            closeSocket();
            if (lock != null && lock.isHeld()) {
                lock.release();
            }
        }
    }

    public void stop() {
        stopped = true;
        closeSocket();
    }

    private void closeSocket() {
        MulticastSocket s = socket;
        socket = null;
        if (s != null) {
            s.close();
        }
    }

    /**
     * @return the VIN of a head unit's discovery answer ("" when it names none), or null when the
     * packet is no such answer (for example this phone's own request looping back)
     */
    static String answeredVin(String text) {
        try {
            JSONObject json = JSONObject.parseObject(text);
            if (json == null || json.getIntValue("msg_type") != MessageType.SEARCHRESULT.getValue()) {
                return null;
            }
            JSONObject data = json.getJSONObject("data");
            String vin = data == null ? null : data.getString("vin");
            return vin == null ? "" : vin;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Sends one message to the discovery group.
     */
    public static void send(String message) throws IOException {
        byte[] bytes = message.getBytes(StandardCharsets.UTF_8);
        try (DatagramSocket s = new DatagramSocket()) {
            s.send(new DatagramPacket(bytes, bytes.length, InetAddress.getByName(GROUP), PORT));
        }
    }
}
