/*
 * Keeps one process-wide instance that passes the telephony call state to a list of registered
 * callbacks. The system listener is registered with the TelephonyManager when the first callback
 * is added. It is unregistered when a removal leaves the list empty, so call-state events are
 * requested only while a callback is present. Each event goes to every callback in the order the
 * callbacks were added.
 */
package com.welreria.imsdk.utils;

import android.content.Context;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Tells the call screens about the phone's own calls (ringing, off hook, idle), so an IM call can
 * pause while a phone call runs.
 */
public class PhoneStateManager {

    public interface PhoneStateCallback {
        void onCallStateChanged(int state, String incomingNumber);
    }

    private static PhoneStateManager instance;

    private final TelephonyManager telephonyManager;
    private final List<PhoneStateCallback> callbacks = new ArrayList<>();
    private final PhoneStateListener listener = new PhoneStateListener() {
        @Override
        public void onCallStateChanged(int state, String phoneNumber) {
            // Iterates over a copy, so a callback can add or remove callbacks during dispatch
            // without a ConcurrentModificationException.
            for (PhoneStateCallback callback : new ArrayList<>(callbacks)) {
                callback.onCallStateChanged(state, phoneNumber);
            }
        }
    };

    private PhoneStateManager(Context context) {
        telephonyManager = (TelephonyManager) context.getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
    }

    /**
     * The first call's context decides the TelephonyManager, and later calls ignore their
     * argument. Only the service obtained from the application context is kept, so passing an
     * Activity does not hold it.
     */
    public static synchronized PhoneStateManager get(Context context) {
        if (instance == null) {
            instance = new PhoneStateManager(context);
        }
        return instance;
    }

    public void addStateCallback(PhoneStateCallback callback) {
        // Null and duplicate callbacks are ignored, so each callback is notified at most once per
        // event.
        if (callback == null || callbacks.contains(callback)) {
            return;
        }
        // Registering only on the step from empty to one keeps a single system registration
        // however many callbacks are added. If the service is unavailable, callbacks are stored
        // but never called.
        if (callbacks.isEmpty() && telephonyManager != null) {
            telephonyManager.listen(listener, PhoneStateListener.LISTEN_CALL_STATE);
        }
        callbacks.add(callback);
    }

    public void removeStateCallback(PhoneStateCallback callback) {
        // Removing a callback that is absent still runs the empty check below, which then only
        // sends LISTEN_NONE again.
        callbacks.remove(callback);
        if (callbacks.isEmpty() && telephonyManager != null) {
            telephonyManager.listen(listener, PhoneStateListener.LISTEN_NONE);
        }
    }
}
