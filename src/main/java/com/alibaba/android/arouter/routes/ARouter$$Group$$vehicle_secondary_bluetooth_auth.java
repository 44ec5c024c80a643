/*
 * Registers the two activity routes of the vehicle_secondary_bluetooth_auth group, under the
 * /dialog and /main paths, each keyed by its full path string.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.welreria.vehicle.main.activity.bluetoothauth.VehicleInstructDialogActivity;
import com.welreria.vehicle.main.activity.bluetoothauth.VehicleManageBluetoothKeyActivity;

import java.util.Map;

public class ARouter$$Group$$vehicle_secondary_bluetooth_auth implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Map.put replaces any earlier entry with the same key, so each path must stay unique within
    // the group, or one activity quietly takes the other's place.
    atlas.put("/vehicle_secondary_bluetooth_auth/dialog", RouteMeta.build(RouteType.ACTIVITY, VehicleInstructDialogActivity.class, "/vehicle_secondary_bluetooth_auth/dialog", "vehicle_secondary_bluetooth_auth", null, -1, -2147483648));
    atlas.put("/vehicle_secondary_bluetooth_auth/main", RouteMeta.build(RouteType.ACTIVITY, VehicleManageBluetoothKeyActivity.class, "/vehicle_secondary_bluetooth_auth/main", "vehicle_secondary_bluetooth_auth", null, -1, -2147483648));
  }
}
