package com.welreria.vehicle.charge.bluetooth;

/**
 * Frames of the home charging pile's Bluetooth protocol:
 * {@code AA | command | payload length | payload | XOR of all bytes before it}.
 * The app sends commands; the pile answers every command, and reports changes on its own, with a
 * {@link #STATUS} frame carrying its 67-byte information record.
 */
public final class PileCommand {

    public static final byte HEAD = (byte) 0xAA;

    public static final byte CHARGE = 0x01;
    public static final byte LIGHT = 0x02;
    public static final byte APPOINTMENT = 0x03;
    public static final byte VOLUME = 0x04;
    public static final byte QUERY_STATUS = 0x05;
    public static final byte STATUS = (byte) 0x80;

    private PileCommand() {
    }

    /**
     * Starts (1) or stops (0) charging.
     */
    public static byte[] buildCharge(byte on) {
        return build(CHARGE, new byte[]{on});
    }

    /**
     * Turns the light on (1) or off (0); mode 1 is the steady light.
     */
    public static byte[] buildLight(byte on, byte mode) {
        return build(LIGHT, new byte[]{on, mode});
    }

    /**
     * Books charging in the window (enable 1), or cancels the booking (enable 0, times 0).
     */
    public static byte[] buildAppointment(byte enable, int startHour, int startMinute, int endHour, int endMinute) {
        return build(APPOINTMENT, new byte[]{enable, (byte) startHour, (byte) startMinute, (byte) endHour, (byte) endMinute});
    }

    /**
     * Sets the voice volume, 0..100.
     */
    public static byte[] buildVolume(int volume) {
        return build(VOLUME, new byte[]{(byte) Math.max(0, Math.min(100, volume))});
    }

    /**
     * Asks the pile for its information record.
     */
    public static byte[] buildQueryStatus() {
        return build(QUERY_STATUS, new byte[0]);
    }

    public static byte[] build(byte command, byte[] payload) {
        byte[] frame = new byte[payload.length + 4];
        frame[0] = HEAD;
        frame[1] = command;
        frame[2] = (byte) payload.length;
        System.arraycopy(payload, 0, frame, 3, payload.length);
        frame[frame.length - 1] = checksum(frame, frame.length - 1);
        return frame;
    }

    /**
     * Whether the bytes are one whole frame with a right checksum.
     */
    public static boolean isValid(byte[] frame) {
        return frame != null && frame.length >= 4 && frame[0] == HEAD
                && (frame[2] & 0xFF) == frame.length - 4
                && frame[frame.length - 1] == checksum(frame, frame.length - 1);
    }

    public static byte commandOf(byte[] frame) {
        return frame[1];
    }

    public static byte[] payloadOf(byte[] frame) {
        byte[] payload = new byte[frame[2] & 0xFF];
        System.arraycopy(frame, 3, payload, 0, payload.length);
        return payload;
    }

    private static byte checksum(byte[] bytes, int length) {
        byte sum = 0;
        for (int i = 0; i < length; i++) {
            sum ^= bytes[i];
        }
        return sum;
    }
}
