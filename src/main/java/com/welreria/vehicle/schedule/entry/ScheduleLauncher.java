package com.welreria.vehicle.schedule.entry;

import android.app.Activity;
import android.content.Intent;

/**
 * Opens the user's trips. The page is opened by class name.
 */
public final class ScheduleLauncher {

    static final String SCHEDULE_ACTIVITY = "com.welreria.vehicle.schedule.activity.MyScheduleActivity";

    private ScheduleLauncher() {
    }

    public static void launch(Activity activity) {
        activity.startActivity(new Intent().setClassName(activity, SCHEDULE_ACTIVITY));
    }
}
