/*
 * ARouter provider contract through which callers force a vehicle main refresh, switch it to BYOD
 * for a VIN, query a VIN's owner or Bluetooth authorization, and cache a per-VIN BYOD flag.
 */
package com.welreria.vehicle.core.service;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface VehicleMainBusinessService extends IProvider {
    /**
     * 通知车消息刷新，强制刷新
     */
    void notifyVehicleMainRefresh();

    /**
     * 通知车消息刷新,并转到byod界面
     */
    void notifyVehicleMainSwitchToBYOD(String vin);

    /**
     * 判断该vin号的车是否有车主或蓝牙权限
     */
    boolean vehicleHasOwnerOrBleAuth(String vin);

    /**
     * 缓存是否进入byod的标识
     */
    void cacheEnabledBYOD(String vin, boolean isCacheEnabledBYOD);
}
