package com.welreria.vehicle.schedule.entry;

import android.app.Activity;
import android.content.Intent;

import com.blankj.utilcode.util.AppUtils;
import com.cyderen.sdk.lbs.BMLbsManager;

/**
 * Opens the user's trips. The page is opened by class name.
 */
public final class ScheduleLauncher {

    static final String SCHEDULE_ACTIVITY = "com.welreria.vehicle.schedule.activity.MyScheduleActivity";

    private ScheduleLauncher() {
    }

    public static void launch(Activity activity) {
        // The trips' screens call the journey helper directly; it answers only once the LBS SDK is set up.
        BMLbsManager.init(AppUtils.isAppDebug()); // logs in debug builds
        activity.startActivity(new Intent().setClassName(activity, SCHEDULE_ACTIVITY));
    }
}
