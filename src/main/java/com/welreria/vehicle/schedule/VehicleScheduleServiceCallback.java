/*
 * Callback that receives, as a boolean, whether the vehicle schedule feature is available.
 */
package com.welreria.vehicle.schedule;

public interface VehicleScheduleServiceCallback {

	/**
	 * 返回车辆日程功能是否可用的检查结果
	 */
	void onCheckVehicleScheduleAvailableResult(boolean resultData);

}
