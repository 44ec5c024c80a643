/*
 * Mutable holder that pairs a vehicle info response with a Bluetooth key response so both travel
 * as one object. The constructor and setters store whatever they are given, null included, without
 * checks.
 */
package com.welreria.vehicle.main.model.vo;

import com.welreria.vehicle.base.IKeepBean;
import com.welreria.vehicle.main.bean.remoteresponse.carcontrol.ble.BluetoothKeyResponseBean;
import com.welreria.vehicle.main.bean.remoteresponse.lovecar.FindVehicleInfoResponseBean;

public class OwnerVehicleInfoBean implements IKeepBean {

    private FindVehicleInfoResponseBean vehicleInfoBean;
    private BluetoothKeyResponseBean keyBean;

    public OwnerVehicleInfoBean(FindVehicleInfoResponseBean vehicleInfoBean, BluetoothKeyResponseBean keyBean) {
        this.vehicleInfoBean = vehicleInfoBean;
        this.keyBean = keyBean;
    }

    /**
     * Returns the stored reference itself, so changes made through it are seen by every holder of
     * this bean.
     */
    public BluetoothKeyResponseBean getKeyBean() {
        return keyBean;
    }

    public FindVehicleInfoResponseBean getVehicleInfoBean() {
        return vehicleInfoBean;
    }

    public void setKeyBean(BluetoothKeyResponseBean keyBean) {
        this.keyBean = keyBean;
    }

    public void setVehicleInfoBean(FindVehicleInfoResponseBean vehicleInfoBean) {
        this.vehicleInfoBean = vehicleInfoBean;
    }
}
