package com.welreria.vehicle.schedule.entry;

import android.app.Activity;
import android.content.Intent;

import com.cyderen.sdk.lbs.BMLbsManager;
import com.welreria.vehicle.core.constant.VehicleCoreConstant;

/**
 * Opens the user's trips. The page is opened by class name.
 */
public final class ScheduleLauncher {

    static final String SCHEDULE_ACTIVITY = "com.welreria.vehicle.schedule.activity.MyScheduleActivity";

    private ScheduleLauncher() {
    }

    public static void launch(Activity activity) {
        // The trips' screens call the journey helper directly; it answers only once the LBS SDK is set up.
        BMLbsManager.init(VehicleCoreConstant.showLog());
        activity.startActivity(new Intent().setClassName(activity, SCHEDULE_ACTIVITY));
    }
}
