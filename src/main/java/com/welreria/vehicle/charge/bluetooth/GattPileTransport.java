/*
 * Links the app to one charging pile over Bluetooth LE. open scans for a device whose advertised
 * name equals the pile number, connects GATT, finds the serial service, turns on notifications and
 * only then reports a connection. GATT callbacks arrive on a Binder thread, so every report to the
 * Callback is posted to the main looper. The connected flag gates writes and decides between a
 * disconnect and a failed connect, and close stops the scan, drops pending posts and tears down
 * GATT. The nested Factory builds links and runs its own scan for any nearby pile.
 */
package com.welreria.vehicle.charge.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

/**
 * The pile link over Bluetooth LE: the pile advertises its number as its name and offers a
 * serial service whose notify characteristic carries its frames and whose write characteristic
 * takes the app's.
 */
@SuppressWarnings("MissingPermission")
public class GattPileTransport implements PileTransport {

    /**
     * UUIDs built on the Bluetooth base UUID; CLIENT_CONFIG is the standard Client Characteristic
     * Configuration descriptor, which turns notifications on at the pile.
     */
    static final UUID SERVICE = UUID.fromString("0000fff0-0000-1000-8000-00805f9b34fb");
    static final UUID NOTIFY = UUID.fromString("0000fff1-0000-1000-8000-00805f9b34fb");
    static final UUID WRITE = UUID.fromString("0000fff2-0000-1000-8000-00805f9b34fb");
    static final UUID CLIENT_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    /**
     * Ten seconds, used both for the pile scan in open and for the search in findNearby.
     */
    static final long SCAN_TIMEOUT_MILLIS = 10_000;

    /**
     * Only findNearby uses this prefix; open matches the full pile number instead.
     */
    private static final String PILE_PREFIX = "AY";

    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());

    private Callback callback;
    private BluetoothLeScanner scanner;
    private ScanCallback scanCallback;
    private BluetoothGatt gatt;
    private BluetoothGattCharacteristic writer;
    /**
     * True only between service discovery and a disconnect or close; write sends nothing while it
     * is false.
     */
    private boolean connected;

    GattPileTransport(Context context) {
        this.context = context;
    }

    @Override
    public void open(String pileNumber, Callback callback) {
        this.callback = callback;
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // No adapter, Bluetooth off, or no LE scanner: the failure is still posted, so it reaches
        // the callback later on the main thread like every other result.
        if (adapter == null || !adapter.isEnabled() || adapter.getBluetoothLeScanner() == null) {
            main.post(callback::onConnectFailed);
            return;
        }
        scanner = adapter.getBluetoothLeScanner();
        scanCallback = new ScanCallback() {
            @Override
            public void onScanResult(int callbackType, ScanResult result) {
                BluetoothDevice device = result.getDevice();
                // A device with no name gives null, which equalsIgnoreCase treats as no match.
                if (device != null && pileNumber.equalsIgnoreCase(device.getName())) {
                    // Stopping clears scanCallback, which disarms the timeout below before the
                    // GATT connect starts.
                    stopScan();
                    // autoConnect false asks for a direct connection now; the outcome comes to
                    // gattCallback.
                    gatt = device.connectGatt(context, false, gattCallback);
                }
            }

            @Override
            public void onScanFailed(int errorCode) {
                stopScan();
                main.post(callback::onConnectFailed);
            }
        };
        try {
            scanner.startScan(scanCallback);
        } catch (SecurityException e) {
            main.post(callback::onConnectFailed);
            return;
        }
        // Fires only while scanCallback is still set, meaning no matching pile was found and the
        // scan did not fail; it runs on the main looper, so the callback is called directly.
        main.postDelayed(() -> {
            if (scanCallback != null) {
                stopScan();
                callback.onConnectFailed();
            }
        }, SCAN_TIMEOUT_MILLIS);
    }

    private void stopScan() {
        if (scanner != null && scanCallback != null) {
            try {
                scanner.stopScan(scanCallback);
            } catch (SecurityException | IllegalStateException ignored) {
                // The adapter went off: nothing is scanning any more.
            }
        }
        // Cleared even when no scan was running, so a pending timeout becomes harmless.
        scanCallback = null;
    }

    private final BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            if (newState == BluetoothProfile.STATE_CONNECTED && status == BluetoothGatt.GATT_SUCCESS) {
                // The link is not usable until the pile's services are known; that step continues
                // in onServicesDiscovered.
                g.discoverServices();
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                // A disconnect after the services were ready is reported as onDisconnected, and
                // one before that, including a failed connect, as onConnectFailed.
                boolean wasConnected = connected;
                connected = false;
                g.close();
                main.post(wasConnected ? callback::onDisconnected : callback::onConnectFailed);
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            BluetoothGattService service = g.getService(SERVICE);
            BluetoothGattCharacteristic notify = service == null ? null : service.getCharacteristic(NOTIFY);
            writer = service == null ? null : service.getCharacteristic(WRITE);
            // A pile lacking either characteristic is dropped; the disconnect returns through
            // onConnectionStateChange with connected still false, so it ends as onConnectFailed.
            if (notify == null || writer == null) {
                g.disconnect();
                return;
            }
            // This only enables local delivery; the descriptor write below asks the pile itself to
            // send notifications.
            g.setCharacteristicNotification(notify, true);
            BluetoothGattDescriptor config = notify.getDescriptor(CLIENT_CONFIG);
            if (config != null) {
                config.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                g.writeDescriptor(config);
            }
            connected = true;
            main.post(callback::onConnected);
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic characteristic) {
            // Frames from any other characteristic are ignored.
            if (NOTIFY.equals(characteristic.getUuid())) {
                byte[] frame = characteristic.getValue();
                main.post(() -> callback.onReceived(frame));
            }
        }
    };

    @Override
    public void write(byte[] frame) {
        // Frames written before the connection is ready or after close are dropped without notice.
        if (!connected || gatt == null || writer == null) {
            return;
        }
        writer.setValue(frame);
        gatt.writeCharacteristic(writer);
    }

    @Override
    public void close() {
        stopScan();
        // Removes the pending scan timeout and any queued callback posts, so nothing queued
        // reaches the callback after close.
        main.removeCallbacksAndMessages(null);
        connected = false;
        if (gatt != null) {
            gatt.disconnect();
            gatt.close();
            gatt = null;
        }
    }

    /**
     * Makes Bluetooth LE links; a nearby pile is the first device advertising a pile number.
     */
    static class Factory implements PileTransport.Factory {

        @Override
        public PileTransport create(Context context) {
            return new GattPileTransport(context);
        }

        @Override
        public void findNearby(Context context, NearbyCallback callback) {
            // Each search has its own main handler and scan callback, independent of any open
            // link.
            Handler main = new Handler(Looper.getMainLooper());
            BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
            BluetoothLeScanner scanner = adapter == null || !adapter.isEnabled() ? null : adapter.getBluetoothLeScanner();
            if (scanner == null) {
                main.post(callback::onNotFound);
                return;
            }
            // A one-slot array lets both the scan callback and the timeout clear the same
            // reference; null means the search is over.
            ScanCallback[] holder = new ScanCallback[1];
            holder[0] = new ScanCallback() {
                @Override
                public void onScanResult(int callbackType, ScanResult result) {
                    String name = result.getDevice() == null ? null : result.getDevice().getName();
                    // The holder check keeps a late result from reporting a second pile after the
                    // search has ended.
                    if (name != null && name.startsWith(PILE_PREFIX) && holder[0] != null) {
                        scanner.stopScan(this);
                        holder[0] = null;
                        main.post(() -> callback.onFound(name));
                    }
                }
            };
            try {
                scanner.startScan(holder[0]);
            } catch (SecurityException e) {
                main.post(callback::onNotFound);
                return;
            }
            // After ten seconds with no pile found, the scan stops and onNotFound is reported on
            // the main thread.
            main.postDelayed(() -> {
                if (holder[0] != null) {
                    scanner.stopScan(holder[0]);
                    holder[0] = null;
                    callback.onNotFound();
                }
            }, SCAN_TIMEOUT_MILLIS);
        }
    }
}
