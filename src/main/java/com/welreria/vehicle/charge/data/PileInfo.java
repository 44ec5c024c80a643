package com.welreria.vehicle.charge.data;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * A home charging pile the user bound over Bluetooth, as the pile describes itself in its raw
 * information record. The record has {@value #RECORD_LENGTH} bytes:
 * <pre>
 *  0..15  pile number, ASCII, zero-padded (the code on the pile, "AY...")
 * 16..47  pile name, UTF-8, zero-padded
 * 48..51  appointment window: start hour, start minute, end hour, end minute
 * 52      appointment state: 0 none, 1 appointed, 9 unknown
 * 53      charge state: 0 idle, 2 gun plugged, 6 charging, 8 charge complete, 9 offline
 * 54      light: 1 on
 * 55      volume, 0..100
 * 56..66  reserved
 * </pre>
 */
public class PileInfo {

    public static final int RECORD_LENGTH = 67;

    static final int NUMBER_OFFSET = 0;
    static final int NUMBER_LENGTH = 16;
    static final int NAME_OFFSET = 16;
    static final int NAME_LENGTH = 32;
    static final int APPOINT_TIME_OFFSET = 48;
    static final int APPOINT_STATE_OFFSET = 52;
    static final int CHARGE_STATE_OFFSET = 53;
    static final int LIGHT_OFFSET = 54;
    static final int VOLUME_OFFSET = 55;

    private byte[] data;

    /**
     * The pile number this pile is bound to on the last pairing, or null.
     */
    private String bindInfo;

    public PileInfo(byte[] data) {
        this.data = Arrays.copyOf(data == null ? new byte[0] : data, RECORD_LENGTH);
    }

    public byte[] getData() {
        return data.clone();
    }

    /**
     * Writes the bytes over the start of the record: a pile code sets the number, a full record
     * from the pile replaces everything.
     */
    public void setBytes(byte[] bytes) {
        if (bytes == null) {
            return;
        }
        System.arraycopy(bytes, 0, data, 0, Math.min(bytes.length, RECORD_LENGTH));
    }

    public void setPileNumber(byte[] number) {
        writeField(NUMBER_OFFSET, NUMBER_LENGTH, number);
    }

    public String getPileNumber() {
        return readField(NUMBER_OFFSET, NUMBER_LENGTH);
    }

    /**
     * Same as {@link #getPileNumber()}.
     */
    public String getPileNum() {
        return getPileNumber();
    }

    public String getPileName() {
        return readField(NAME_OFFSET, NAME_LENGTH);
    }

    public void setPileName(String name) {
        writeField(NAME_OFFSET, NAME_LENGTH, name == null ? new byte[0] : name.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Start hour, start minute, end hour, end minute.
     */
    public byte[] getAppointTime() {
        return Arrays.copyOfRange(data, APPOINT_TIME_OFFSET, APPOINT_TIME_OFFSET + 4);
    }

    public int getAppointState() {
        return data[APPOINT_STATE_OFFSET];
    }

    public int getChargeState() {
        return data[CHARGE_STATE_OFFSET];
    }

    public boolean isLightOn() {
        return data[LIGHT_OFFSET] == 1;
    }

    public int getVolume() {
        return data[VOLUME_OFFSET];
    }

    public String getBindInfo() {
        return bindInfo;
    }

    public void setBindInfo(String bindInfo) {
        this.bindInfo = bindInfo;
    }

    private String readField(int offset, int length) {
        int end = offset;
        while (end < offset + length && data[end] != 0) {
            end++;
        }
        return new String(data, offset, end - offset, StandardCharsets.UTF_8).trim();
    }

    private void writeField(int offset, int length, byte[] value) {
        Arrays.fill(data, offset, offset + length, (byte) 0);
        if (value != null) {
            System.arraycopy(value, 0, data, offset, Math.min(value.length, length));
        }
    }
}
