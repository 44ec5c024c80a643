// Stand-in for the car's BLE digital-key module (the T-Box radio and its key check; not rebuilt): the car side of
// the protocol com.welreria.vehicle.ble.CarBluetoothService speaks. It keeps the car's state and answers each
// write on a characteristic with the notifications the car sends. The radio itself is not modelled: a test links
// it to the app's GATT callback (e.g. through Robolectric's Bluetooth shadows) with a Link.
package standin.ble;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

/**
 * One car: its T-Box MAC (which names its GATT service), the key the owner's phone holds (secret key; the AES key
 * for the first connection) and its doors. Flow as the app drives it: the phone writes its booking id, the car
 * notifies a challenge, the phone writes the answer (libnxp-lib's function of key, challenge and action), the car
 * notifies the access-complete flag ("01" accepted, "00" refused); then door/boot/drive-cycle requests change the
 * state and the car notifies the lock status ("01" unlocked, "02" locked) or the boot status ("01" opened).
 * Values travel as ASCII text, as the app writes and reads them.
 */
public final class BleCarStandIn {

    public static final String SERVICE_UUID_HEAD = "A830005F-88C0-4369-844A-";

    public static final UUID BOOKING_ID = UUID.fromString("50B4A892-81D3-4285-8ADB-3ECDE57678D9");
    public static final UUID ACCESS_COMPLETE_FLAG = UUID.fromString("31457EDC-878A-4A15-8554-3568DE71A37B");
    public static final UUID AUTH_CHALLENGE = UUID.fromString("E6B0E704-BD48-4CA4-8EC4-7C6503C24AF4");
    public static final UUID AUTH_RESPONSE = UUID.fromString("830919A8-A465-466A-9FF1-33DA4DD7E39C");
    public static final UUID DRIVE_CYCLE_REQUEST = UUID.fromString("F74D6499-F946-461F-AA91-92471257BA20");
    public static final UUID VEHICLE_LOCK_REQUEST = UUID.fromString("AB896523-501D-4891-B378-410ADCE842E4");
    public static final UUID VEHICLE_UNLOCK_REQUEST = UUID.fromString("B7A07B87-72BA-47B0-A0DE-7ED8B31F174E");
    public static final UUID BOOT_UNLOCK_REQUEST = UUID.fromString("4B58A6BE-3C83-409E-997F-BA7187D6C1E6");
    public static final UUID DRIVE_CYCLE_TIMER = UUID.fromString("FAE41738-8C0C-4A74-8829-C33B001E1701");
    public static final UUID VEHICLE_LOCK_STATUS = UUID.fromString("6CB493E3-7D21-46FB-A7F6-003E2464267E");
    public static final UUID BOOT_LOCK_STATUS = UUID.fromString("82ECA1F1-4DEF-466B-8B49-F9A03C7D71ED");
    public static final UUID CONNECT_FAILURE_REASON = UUID.fromString("624C9C6E-29FC-46D7-8B47-D1B8AE54D341");

    /** Where the car's notifications go (the app's GATT callback, in a test). */
    public interface Link {
        void notify(UUID characteristic, byte[] value);
    }

    /** A notification the car sent. */
    public static final class Notification {
        public final UUID characteristic;
        public final String value;

        Notification(UUID characteristic, String value) {
            this.characteristic = characteristic;
            this.value = value;
        }

        @Override
        public String toString() {
            return characteristic + "=" + value;
        }
    }

    private final String tboxMac;
    private final String secretKey;
    private final String aesKey;
    private final SecureRandom random = new SecureRandom();
    private final List<Notification> sent = new ArrayList<>();
    private Link link;
    private String challenge;
    private boolean authenticated;
    private boolean locked = true;
    private boolean bootOpen;
    private String bookingId;
    private String refuseReason;

    public BleCarStandIn(String tboxMac, String secretKey, String aesKey) {
        this.tboxMac = tboxMac;
        this.secretKey = secretKey == null ? "" : secretKey;
        this.aesKey = aesKey == null ? "" : aesKey;
    }

    private String[] macBytes() {
        String m = tboxMac.replace(":", "").toUpperCase(Locale.ROOT);
        String[] b = new String[m.length() / 2];
        for (int i = 0; i < b.length; i++) {
            b[i] = m.substring(2 * i, 2 * i + 2);
        }
        return b;
    }

    /**
     * The car's GATT service, named after its T-Box MAC with each pair of bytes swapped, as the app looks it up
     * (T-Box "A1B2C3D4E5F6" gives ...-B2A1D4C3F6E5).
     */
    public UUID serviceUuid() {
        String[] b = macBytes();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i + 1 < b.length; i += 2) {
            sb.append(b[i + 1]).append(b[i]);
        }
        return UUID.fromString(SERVICE_UUID_HEAD + sb);
    }

    /** The car's BLE address: the swapped T-Box bytes in reverse order (T-Box "A1B2C3D4E5F6" gives E5:F6:C3:D4:A1:B2). */
    public String bleAddress() {
        String[] b = macBytes();
        String[] swapped = new String[b.length];
        for (int i = 0; i + 1 < b.length; i += 2) {
            swapped[i] = b[i + 1];
            swapped[i + 1] = b[i];
        }
        StringBuilder sb = new StringBuilder();
        for (int i = swapped.length - 1; i >= 0; i--) {
            sb.append(swapped[i]);
            if (i > 0) {
                sb.append(':');
            }
        }
        return sb.toString();
    }

    public void setLink(Link link) {
        this.link = link;
    }

    /** Makes the car refuse the next connections with this reason code (e.g. "01" key expired); null accepts. */
    public void refuseWith(String reason) {
        refuseReason = reason;
    }

    public boolean isLocked() {
        return locked;
    }

    public boolean isBootOpen() {
        return bootOpen;
    }

    public boolean isAuthenticated() {
        return authenticated;
    }

    public String bookingId() {
        return bookingId;
    }

    public List<Notification> sent() {
        return new ArrayList<>(sent);
    }

    /**
     * The answer to a challenge, as libnxp-lib's stand-in computes it (stubs/native/nxp-lib/nxp.c).
     */
    public static String answer(String key, String challenge, int action) {
        byte[] k = key == null ? new byte[0] : key.getBytes(StandardCharsets.UTF_8);
        byte[] c = challenge == null ? new byte[0] : challenge.getBytes(StandardCharsets.UTF_8);
        StringBuilder sb = new StringBuilder();
        int mask = (0x11 * action) & 0xFF;
        for (int i = 0; i < c.length; i++) {
            int b = (c[i] & 0xFF) ^ mask;
            if (k.length > 0) {
                b ^= k[i % k.length] & 0xFF;
            }
            sb.append(String.format(Locale.ROOT, "%02X", b));
        }
        return sb.toString();
    }

    /** The phone wrote value to a characteristic; the car reacts. */
    public synchronized void onWrite(UUID characteristic, byte[] value) {
        String text = value == null ? "" : new String(value, StandardCharsets.UTF_8);
        if (BOOKING_ID.equals(characteristic)) {
            bookingId = text;
            authenticated = false;
            if (refuseReason != null) {
                send(CONNECT_FAILURE_REASON, refuseReason);
                return;
            }
            challenge = newChallenge();
            send(AUTH_CHALLENGE, challenge);
        } else if (AUTH_RESPONSE.equals(characteristic)) {
            authenticated = challenge != null && accepts(text);
            send(ACCESS_COMPLETE_FLAG, authenticated ? "01" : "00");
        } else if (!authenticated) {
            // Commands before a passed check are ignored, as the car does.
        } else if (VEHICLE_UNLOCK_REQUEST.equals(characteristic)) {
            locked = false;
            send(VEHICLE_LOCK_STATUS, "01");
        } else if (VEHICLE_LOCK_REQUEST.equals(characteristic)) {
            locked = true;
            bootOpen = false;
            send(VEHICLE_LOCK_STATUS, "02");
        } else if (BOOT_UNLOCK_REQUEST.equals(characteristic)) {
            bootOpen = true;
            send(BOOT_LOCK_STATUS, "01");
        } else if (DRIVE_CYCLE_REQUEST.equals(characteristic)) {
            send(DRIVE_CYCLE_TIMER, "01");
        }
    }

    /** Any action the app uses, with the key it pairs with it (the AES key for action 4). */
    private boolean accepts(String response) {
        for (int action = 0; action <= 6; action++) {
            String key = action == 4 ? aesKey : secretKey;
            if (answer(key, challenge, action).equalsIgnoreCase(response)) {
                return true;
            }
        }
        return false;
    }

    private String newChallenge() {
        byte[] b = new byte[8];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format(Locale.ROOT, "%02X", x & 0xFF));
        }
        return sb.toString();
    }

    private void send(UUID characteristic, String value) {
        sent.add(new Notification(characteristic, value));
        if (link != null) {
            link.notify(characteristic, value.getBytes(StandardCharsets.UTF_8));
        }
    }
}
