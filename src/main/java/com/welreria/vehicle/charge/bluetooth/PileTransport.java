package com.welreria.vehicle.charge.bluetooth;

import android.content.Context;

/**
 * The link to one pile over which frames travel. Callbacks arrive on the main thread.
 */
public interface PileTransport {

    /**
     * Connects to the pile with this number.
     */
    void open(String pileNumber, Callback callback);

    /**
     * Sends one frame; ignored while not connected.
     */
    void write(byte[] frame);

    void close();

    interface Callback {

        void onConnected();

        void onReceived(byte[] frame);

        /**
         * The link broke after it was up.
         */
        void onDisconnected();

        /**
         * The pile could not be reached.
         */
        void onConnectFailed();
    }

    /**
     * Makes links and looks for piles nearby.
     */
    interface Factory {

        PileTransport create(Context context);

        void findNearby(Context context, NearbyCallback callback);
    }

    interface NearbyCallback {

        void onFound(String pileNumber);

        void onNotFound();
    }
}
