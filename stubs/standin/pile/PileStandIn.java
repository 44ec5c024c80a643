// Stand-in for the home charging pile (a Bluetooth LE device; not rebuilt): it answers the pile protocol of
// com.welreria.vehicle.charge.bluetooth over an in-process link instead of the radio. No business logic beyond
// keeping the pile's state.
package standin.pile;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.welreria.vehicle.charge.bluetooth.BluetoothPileRegistry;
import com.welreria.vehicle.charge.bluetooth.PileCommand;
import com.welreria.vehicle.charge.bluetooth.PileTransport;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Piles in range, by number. {@link #install()} makes the app's pile connections use them: each command frame
 * changes the pile's state and is answered with a status frame carrying its 67-byte record (layout as in
 * com.welreria.vehicle.charge.data.PileInfo). A pile that is not in range cannot be connected.
 */
public final class PileStandIn implements PileTransport.Factory {

    private static final Map<String, Pile> PILES = new LinkedHashMap<>();

    private PileStandIn() {
    }

    /**
     * Routes the app's pile links to the stand-in piles.
     */
    public static void install() {
        BluetoothPileRegistry.setTransportFactory(new PileStandIn());
    }

    /**
     * Puts a pile with this number in range (idle, gun unplugged, light off, volume 50) and returns it; a pile
     * already in range is returned as it is.
     */
    public static synchronized Pile addPile(String number) {
        return PILES.computeIfAbsent(number, Pile::new);
    }

    public static synchronized Pile pile(String number) {
        return PILES.get(number);
    }

    public static synchronized void clear() {
        PILES.clear();
    }

    @Override
    public PileTransport create(Context context) {
        return new Link();
    }

    @Override
    public void findNearby(Context context, PileTransport.NearbyCallback callback) {
        Handler main = new Handler(Looper.getMainLooper());
        String first;
        synchronized (PileStandIn.class) {
            first = PILES.isEmpty() ? null : PILES.keySet().iterator().next();
        }
        main.post(() -> {
            if (first == null) {
                callback.onNotFound();
            } else {
                callback.onFound(first);
            }
        });
    }

    /**
     * One pile's state.
     */
    public static final class Pile {

        final byte[] record = new byte[67];

        Pile(String number) {
            byte[] bytes = number.getBytes();
            System.arraycopy(bytes, 0, record, 0, Math.min(bytes.length, 16));
            record[55] = 50;
        }

        public synchronized Pile setName(String name) {
            Arrays.fill(record, 16, 48, (byte) 0);
            byte[] bytes = name.getBytes(java.nio.charset.StandardCharsets.UTF_8);
            System.arraycopy(bytes, 0, record, 16, Math.min(bytes.length, 32));
            return this;
        }

        /**
         * Charge state: 0 idle, 2 gun plugged, 6 charging, 8 charge complete.
         */
        public synchronized Pile setChargeState(int state) {
            record[53] = (byte) state;
            return this;
        }

        public synchronized int getChargeState() {
            return record[53];
        }

        public synchronized int getAppointState() {
            return record[52];
        }

        public synchronized byte[] getAppointTime() {
            return Arrays.copyOfRange(record, 48, 52);
        }

        public synchronized boolean isLightOn() {
            return record[54] == 1;
        }

        public synchronized int getVolume() {
            return record[55];
        }

        synchronized byte[] status() {
            return PileCommand.build(PileCommand.STATUS, record.clone());
        }

        synchronized void handle(byte command, byte[] payload) {
            switch (command) {
                case PileCommand.CHARGE:
                    if (payload[0] == 1) {
                        // Charging starts only with the gun in the car.
                        if (record[53] == 2 || record[53] == 8) {
                            record[53] = 6;
                        }
                    } else if (record[53] == 6) {
                        record[53] = 8;
                    }
                    break;
                case PileCommand.LIGHT:
                    record[54] = payload[0];
                    break;
                case PileCommand.APPOINTMENT:
                    record[52] = payload[0];
                    System.arraycopy(payload, 1, record, 48, 4);
                    break;
                case PileCommand.VOLUME:
                    record[55] = payload[0];
                    break;
                default:
                    break;
            }
        }
    }

    private static final class Link implements PileTransport {

        private final Handler main = new Handler(Looper.getMainLooper());
        private Pile pile;
        private Callback callback;

        @Override
        public void open(String pileNumber, Callback callback) {
            this.callback = callback;
            main.post(() -> {
                pile = pile(pileNumber);
                if (pile == null) {
                    callback.onConnectFailed();
                } else {
                    callback.onConnected();
                }
            });
        }

        @Override
        public void write(byte[] frame) {
            Pile target = pile;
            if (target == null || !PileCommand.isValid(frame)) {
                return;
            }
            target.handle(PileCommand.commandOf(frame), PileCommand.payloadOf(frame));
            byte[] status = target.status();
            main.post(() -> {
                if (pile != null) {
                    callback.onReceived(status);
                }
            });
        }

        @Override
        public void close() {
            pile = null;
        }
    }
}
