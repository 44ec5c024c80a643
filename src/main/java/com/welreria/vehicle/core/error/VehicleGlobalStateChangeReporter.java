package com.welreria.vehicle.core.error;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Tells the registered listeners about global state changes of the vehicle module, such as an
 * expired token. Reports are expected on the main thread.
 */
public final class VehicleGlobalStateChangeReporter {

    public interface VehicleStateChangeListener {

        void onTokenExpired();

        void onUnbindAndNoVehicle();
    }

    private static final List<VehicleStateChangeListener> sListeners = new CopyOnWriteArrayList<>();

    private VehicleGlobalStateChangeReporter() {
    }

    /**
     * Called once at setup; the listener list is static, so there is nothing else to prepare.
     */
    public static void init() {
    }

    public static void registerVehicleStateChangeListener(VehicleStateChangeListener listener) {
        if (listener != null && !sListeners.contains(listener)) {
            sListeners.add(listener);
        }
    }

    public static void unregisterVehicleStateChangeListener(VehicleStateChangeListener listener) {
        sListeners.remove(listener);
    }

    public static void reportTokenExpired() {
        for (VehicleStateChangeListener listener : sListeners) {
            listener.onTokenExpired();
        }
    }
}
