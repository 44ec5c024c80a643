package com.welreria.vehicle.module.auth.sdk;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.blankj.utilcode.util.ActivityUtils;
import com.pelmetec.vss.BYODAPI;
import com.welreria.vehicle.byod.auth.ui.ByodCarOwnerActivity;

import java.util.List;

/**
 * Housekeeping of the phone-as-remote (BYOD) pages: removes the certificate of a car the user may
 * no longer drive and closes the BYOD pages.
 */
public final class ByodPageController {

    private static final String TAG = "ByodPageController";
    private static final String BYOD_PACKAGE = "com.welreria.vehicle.byod.";

    /** The kind of app that asks for certificates (this phone app). */
    public static final int appType = 1;

    private ByodPageController() {
    }

    /**
     * Deletes the stored certificate of the user for the car.
     *
     * @param terminate whether to close the certificate SDK afterwards (no BYOD page is open)
     */
    public static void removeCert(Context context, String userId, String vin, boolean terminate) {
        try {
            BYODAPI.initApiSdk(context, new ByodCallback(), userId, vin);
            BYODAPI.deleteByodCert(userId, vin);
        } catch (Exception e) {
            Log.w(TAG, "remove certificate failed", e);
        }
        if (terminate) {
            BYODAPI.terminateApiSdk();
        }
    }

    /**
     * Closes the open BYOD pages.
     *
     * @param includeOwnerPage whether the car's BYOD home page closes too
     */
    public static void finishAll(boolean includeOwnerPage) {
        List<Activity> activities = ActivityUtils.getActivityList();
        for (Activity activity : activities) {
            if (!activity.getClass().getName().startsWith(BYOD_PACKAGE) || activity.isFinishing()) {
                continue;
            }
            if (!includeOwnerPage && activity instanceof ByodCarOwnerActivity) {
                continue;
            }
            activity.finish();
        }
    }
}
