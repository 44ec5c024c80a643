package com.welreria.vehicle.ble;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;

/**
 * One GATT operation queued by CarBluetoothService. The queue runs one at a time; each GATT
 * callback starts the next. Only the fields of the request's type are set.
 */
final class CommandRequest {

    enum Type {
        CREATE_BOND,
        WRITE_CHARACTERISTIC,
        SEND_BOOKING_ID,
        READ_CHARACTERISTIC,
        WRITE_DESCRIPTOR,
        READ_DESCRIPTOR,
        ENABLE_NOTIFICATIONS,
        ENABLE_INDICATIONS,
        ENABLE_SERVICE_CHANGED_INDICATIONS,
        REQUEST_MTU,
        REQUEST_CONNECTION_PRIORITY
    }

    final Type type;
    final BluetoothGattCharacteristic characteristic;
    final BluetoothGattDescriptor descriptor;
    final byte[] data;
    final int writeType;
    /** The MTU or connection priority asked for. */
    final int value;

    private CommandRequest(Type type) {
        this(type, null, null, null, 0, 0);
    }

    private CommandRequest(Type type, int value) {
        this(type, null, null, null, 0, value);
    }

    private CommandRequest(Type type, BluetoothGattCharacteristic characteristic, BluetoothGattDescriptor descriptor,
                           byte[] data, int writeType, int value) {
        this.type = type;
        this.characteristic = characteristic;
        this.descriptor = descriptor;
        this.data = data;
        this.writeType = writeType;
        this.value = value;
    }

    static CommandRequest createBond() {
        return new CommandRequest(Type.CREATE_BOND);
    }

    static CommandRequest newReadRequest(BluetoothGattCharacteristic characteristic) {
        return new CommandRequest(Type.READ_CHARACTERISTIC, characteristic, null, null, 0, 0);
    }

    /**
     * Writes with the characteristic's own write type.
     */
    static CommandRequest newWriteRequest(BluetoothGattCharacteristic characteristic, byte[] value) {
        int writeType = characteristic == null ? BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT : characteristic.getWriteType();
        return newWriteRequest(characteristic, value, writeType);
    }

    static CommandRequest newWriteRequest(BluetoothGattCharacteristic characteristic, byte[] value, int writeType) {
        return new CommandRequest(Type.WRITE_CHARACTERISTIC, characteristic, null, copy(value), writeType, 0);
    }

    /**
     * A command given as text is sent as its bytes; a null text sends nothing (the request fails
     * and the queue moves on).
     */
    static CommandRequest newWriteRequest(BluetoothGattCharacteristic characteristic, String value, int writeType) {
        return newWriteRequest(characteristic, value == null ? null : value.getBytes(), writeType);
    }

    static CommandRequest newSendBookingIdRequest(BluetoothGattCharacteristic characteristic, byte[] value, int writeType) {
        return new CommandRequest(Type.SEND_BOOKING_ID, characteristic, null, copy(value), writeType, 0);
    }

    static CommandRequest newReadRequest(BluetoothGattDescriptor descriptor) {
        return new CommandRequest(Type.READ_DESCRIPTOR, null, descriptor, null, 0, 0);
    }

    static CommandRequest newWriteRequest(BluetoothGattDescriptor descriptor, byte[] value) {
        return new CommandRequest(Type.WRITE_DESCRIPTOR, null, descriptor, copy(value), 0, 0);
    }

    static CommandRequest newEnableNotificationsRequest(BluetoothGattCharacteristic characteristic) {
        return new CommandRequest(Type.ENABLE_NOTIFICATIONS, characteristic, null, null, 0, 0);
    }

    static CommandRequest newEnableIndicationsRequest(BluetoothGattCharacteristic characteristic) {
        return new CommandRequest(Type.ENABLE_INDICATIONS, characteristic, null, null, 0, 0);
    }

    /**
     * The MTU is kept between 23 (the BLE minimum) and 517 (the maximum Android asks for).
     */
    static CommandRequest newMtuRequest(int mtu) {
        return new CommandRequest(Type.REQUEST_MTU, Math.max(23, Math.min(517, mtu)));
    }

    static CommandRequest newConnectionPriorityRequest(int priority) {
        return new CommandRequest(Type.REQUEST_CONNECTION_PRIORITY, priority);
    }

    private static byte[] copy(byte[] value) {
        return value == null ? null : value.clone();
    }
}
