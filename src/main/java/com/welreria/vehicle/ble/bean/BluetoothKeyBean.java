/*
 * Immutable holder of six values (aes_key, key_reference, secret_key, tbox_mac, vin and userId)
 * that Android can pass between components as a Parcelable. Values are set once, either by the
 * public constructor or by reading a Parcel, and are then read only through getters.
 */
package com.welreria.vehicle.ble.bean;

import android.os.Parcel;
import android.os.Parcelable;

public final class BluetoothKeyBean implements Parcelable {

    /**
     * The Parcelable framework uses this to rebuild instances, and createFromParcel hands the work
     * to the Parcel constructor.
     */
    public static final Creator<BluetoothKeyBean> CREATOR = new Creator<BluetoothKeyBean>() {
        @Override
        public BluetoothKeyBean createFromParcel(Parcel in) {
            return new BluetoothKeyBean(in);
        }

        @Override
        public BluetoothKeyBean[] newArray(int size) {
            return new BluetoothKeyBean[size];
        }
    };

    private final String aes_key;

    private final int key_reference;

    private final String secret_key;

    private final String tbox_mac;

    private final String vin;

    private final String userId;

    public BluetoothKeyBean(String aes_key, int key_reference, String secret_key, String tbox_mac,
        String vin, String userId) {
        this.aes_key = aes_key;
        this.key_reference = key_reference;
        this.secret_key = secret_key;
        this.tbox_mac = tbox_mac;
        this.vin = vin;
        this.userId = userId;
    }

    /**
     * Fields are read in the same order writeToParcel writes them: a string, the int, then four
     * strings. Changing one order without the other shifts every later field to the wrong value.
     */
    protected BluetoothKeyBean(Parcel in) {
        aes_key = in.readString();
        key_reference = in.readInt();
        secret_key = in.readString();
        tbox_mac = in.readString();
        vin = in.readString();
        userId = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(aes_key);
        dest.writeInt(key_reference);
        dest.writeString(secret_key);
        dest.writeString(tbox_mac);
        dest.writeString(vin);
        dest.writeString(userId);
    }

    @Override
    public int describeContents() {
        // 0 declares that the flattened contents hold no file descriptors.
        return 0;
    }

    public String getAes_key() {
        return aes_key;
    }

    public int getKey_reference() {
        return key_reference;
    }

    public String getSecret_key() {
        return secret_key;
    }

    public String getTbox_mac() {
        return tbox_mac;
    }

    public String getVin() {
        return vin;
    }

    public String getUserId() {
        return userId;
    }
}
