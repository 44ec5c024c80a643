package com.welreria.vehicle.charge.bluetooth;

import android.content.Context;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * The open pile connections, by pile number. Links are made by the transport factory, which is
 * the phone's Bluetooth unless another link (a pile stand-in) is installed.
 */
public final class BluetoothPileRegistry {

    private static final Map<String, PileConnection> connections = new HashMap<>();

    private static PileTransport.Factory factory;

    private BluetoothPileRegistry() {
    }

    public static synchronized void setTransportFactory(PileTransport.Factory transportFactory) {
        factory = transportFactory;
    }

    private static synchronized PileTransport.Factory factory() {
        if (factory == null) {
            factory = new GattPileTransport.Factory();
        }
        return factory;
    }

    public static synchronized boolean isConnected(String pileNumber) {
        PileConnection connection = TextUtils.isEmpty(pileNumber) ? null : connections.get(pileNumber);
        return connection != null && connection.isConnected();
    }

    /**
     * The connection to the pile, or null when none was opened.
     */
    public static synchronized PileConnection getConnection(String pileNumber) {
        return TextUtils.isEmpty(pileNumber) ? null : connections.get(pileNumber);
    }

    /**
     * Opens the connection to the pile, or joins the one already open; the listener hears of it.
     */
    public static PileConnection connect(Context context, String pileNumber, PileConnection.Listener listener) {
        PileConnection connection;
        boolean opened;
        synchronized (BluetoothPileRegistry.class) {
            connection = connections.get(pileNumber);
            opened = connection == null;
            if (opened) {
                connection = new PileConnection(pileNumber, factory().create(context.getApplicationContext()));
                connections.put(pileNumber, connection);
            }
            connection.addListener(listener);
        }
        if (opened) {
            connection.open();
        } else if (connection.isConnected()) {
            listener.onConnected(connection);
            connection.send(PileCommand.buildQueryStatus());
        }
        return connection;
    }

    public static void disconnect(String pileNumber) {
        PileConnection connection;
        synchronized (BluetoothPileRegistry.class) {
            connection = connections.remove(pileNumber);
        }
        if (connection != null) {
            connection.close();
        }
    }

    public static void disconnectAll() {
        Map<String, PileConnection> open;
        synchronized (BluetoothPileRegistry.class) {
            open = new HashMap<>(connections);
            connections.clear();
        }
        for (PileConnection connection : open.values()) {
            connection.close();
        }
    }

    /**
     * Looks for a pile in Bluetooth range.
     */
    public static void findNearbyPile(Context context, PileTransport.NearbyCallback callback) {
        factory().findNearby(context.getApplicationContext(), callback);
    }

    static synchronized void forget(PileConnection connection) {
        if (connections.get(connection.getPileNumber()) == connection) {
            connections.remove(connection.getPileNumber());
        }
    }
}
