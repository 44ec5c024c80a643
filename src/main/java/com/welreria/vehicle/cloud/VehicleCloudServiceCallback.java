/*
 * Callback interface that reports whether the vehicle cloud service is available.
 */
package com.welreria.vehicle.cloud;

public interface VehicleCloudServiceCallback {
    /**
     * 检查云服务功能是否可用的回调
     */
    public void onCheckVehicleCloudAvailableResult(boolean isAvailable);
}
