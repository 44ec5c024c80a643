/*
 * Constant relative endpoint paths grouped by feature, each of the form service/version/operation,
 * for example user/1.0/checkPinCode. The class holds no state and only supplies strings to request
 * code.
 */
package com.welreria.vehicle.module.api;

/**
 * Paths of the vehicle endpoints the vehicle screens call, relative to the vehicle API base
 * (VehicleCoreConstant.getApiUrlBase()).
 */
public final class VehicleUrls {

    /**
     * Private, so the class serves only as a holder of constants.
     */
    private VehicleUrls() {
    }

    // ---- my cars ----
    public static final String FIND_BOUND_VIN_LIST = "user/4.2/findBoundVinList";
    /**
     * Versions differ per endpoint: the bound-VIN list above uses 4.2 while the rest use 1.0, so a
     * path must change with its server version.
     */
    public static final String GET_FUNC_BY_VIN = "vehicle/1.0/getFuncByVin";
    public static final String FIND_VEHICLE_INFO = "user/1.0/findVehicleInfo";
    public static final String SET_DEFAULT_VEHICLE = "user/1.0/setDefaultVehicle";
    public static final String UPDATE_VEHICLE_NO = "user/1.0/updateVehicleNo";
    public static final String ADD_OR_UPDATE_CONTACT = "user/1.0/addOrUpdateEmergencyContact";
    /**
     * Served by the grant service, the only path here outside user/ and vehicle/.
     */
    public static final String GET_AUTH_INFO = "grant/1.0/getAuthInfo";

    // ---- car state and remote control ----
    public static final String GET_LAST_STATUS = "vehicle/1.0/getLastStatus";
    /**
     * Lock and unlock are separate paths rather than one call with a flag.
     */
    public static final String LOCK = "vehicle/1.0/lock";
    public static final String UNLOCK = "vehicle/1.0/unlock";
    public static final String REGULATE = "vehicle/1.0/regulate";
    public static final String FIND_CAR = "vehicle/1.0/findCar";
    public static final String GET_CONTROL_STATUS = "vehicle/1.0/getControlStatus";
    public static final String QR_LOGIN = "vehicle/1.0/qrLogin";
    public static final String MQTT_IS_WHITE = "vehicle/1.0/mqttIsWhite";

    // ---- anti-theft ----
    public static final String GET_STOLEN_PHOTOS = "vehicle/1.0/getStolenPhotos";

    // ---- reservations ----
    public static final String LIST_RESERVATION = "vehicle/1.0/listReservation";
    public static final String ADD_RESERVATION = "vehicle/1.0/addReservation";
    public static final String MODIFY_RESERVATION = "vehicle/1.0/modifyReservation";
    public static final String SWITCH_RESERVATION = "vehicle/1.0/switchReservation";
    public static final String RESERVATION_CONFIRM = "vehicle/1.0/reservationConfirm";

    // ---- bluetooth keys ----
    public static final String LIST_USER_BLUETOOTH_KEY = "user/1.0/listUserBluetoothKey";
    /**
     * The Bluetooth key operations all sit under user/ rather than vehicle/.
     */
    public static final String ADD_BLUETOOTH_KEY = "user/1.0/addBluetoothKey";
    public static final String UPDATE_BLUETOOTH_KEY = "user/1.0/updateBluetoothKey";
    public static final String DELETE_BLUETOOTH_KEY = "user/1.0/deleteBluetoothKey";
    public static final String ENABLE_BLUETOOTH_KEY = "user/1.0/enableBluetoothKey";
    public static final String DISABLE_BLUETOOTH_KEY = "user/1.0/disableBluetoothKey";
    public static final String SEND_AUTH_CODE = "user/1.0/sendBluetoothKeyAuthCode";
    /**
     * RequestFactory.createPinRequest posts the VIN and PIN to this path under the action
     * pinVerify.
     */
    public static final String CHECK_KEY_PIN = "user/1.0/checkPinCode";
}
