/*
 * Acts as a trampoline that picks where scan-to-bind starts and then closes itself. On a user's
 * first visit it opens the help page in guide mode and clears a per-user flag. Later visits go
 * straight to the new bind navigation page.
 */
package com.welreria.vehicle.bind.activity;

import android.os.Bundle;

import com.alibaba.android.arouter.launcher.ARouter;
import com.welreria.vehicle.R;
import com.welreria.vehicle.base.activity.VehicleBaseActivity;
import com.welreria.vehicle.core.component.VehicleComponentProvider;
import com.welreria.vehicle.core.component.datastore.VehicleBusinessCacheManager;

/** 扫码绑定车 入口页, 若是第一次进用户显示向导页 */
public class BindScanNavigationActivity extends VehicleBaseActivity {
    @Override
    protected int setLayoutResourceID() {
        return R.layout.vehicle_bind_activity_bind_scan_navigation;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String uid = VehicleBusinessCacheManager.getUserName();
        // The flag lives in the "VEHICLE_COMMON_PRE" store under the user name plus
        // "_BIND_CAR_GUIDE" and defaults to true, so each user sees the guide once. It is cleared
        // right after navigating so the next visit takes the other branch.
        boolean isFirstGuide = VehicleComponentProvider.getVehicleSafeDataStore()
                .getBoolean("VEHICLE_COMMON_PRE", uid.concat("_BIND_CAR_GUIDE"), true);
        if (isFirstGuide) {
            ARouter.getInstance().build("/vehicle_binds/help")
                    .withBoolean("key_is_bind_guide", true)
                    .navigation();
            VehicleComponentProvider.getVehicleSafeDataStore().putBoolean("VEHICLE_COMMON_PRE", uid.concat("_BIND_CAR_GUIDE"), false);
        } else {
            ARouter.getInstance().build("/vehicle_binds/new_navigation").navigation();
        }
        finish();
    }
}
