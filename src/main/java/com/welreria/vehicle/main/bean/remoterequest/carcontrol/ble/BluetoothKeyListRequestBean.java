package com.welreria.vehicle.main.bean.remoterequest.carcontrol.ble;

import com.welreria.vehicle.base.BaseRequestBean;

/**
 * Request of the user's Bluetooth keys (user/1.0/listUserBluetoothKey and
 * listUserGrantedBluetoothKey).
 */
public class BluetoothKeyListRequestBean extends BaseRequestBean {

    private String userId;

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
