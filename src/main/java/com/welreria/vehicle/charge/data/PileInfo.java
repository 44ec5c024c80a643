package com.welreria.vehicle.charge.data;

/**
 * A home charging pile the user bound over Bluetooth, as the pile describes itself in its raw
 * information record.
 */
public class PileInfo {

    private final byte[] data;

    public PileInfo(byte[] data) {
        this.data = data == null ? new byte[0] : data.clone();
    }

    public byte[] getData() {
        return data.clone();
    }
}
