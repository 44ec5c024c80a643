/*
 * Scans the car's calibration list for the air-cleaner flag and, when the flag is on, asks
 * AirConditionActivity to add its second tab. A failed query adds nothing.
 */
package com.welreria.vehicle.byod.ac.activity;

import com.valberio.connectkit.base.BMResultCallback;
import com.valberio.connectkit.calibration.bean.CalibrationBean;

import java.util.List;

/**
 * Whether the car has an air cleaner ("SupportAirCleanerSwitch"): if so, its tab is added.
 */
class AirCleanerCalibrationCallback implements BMResultCallback<List<CalibrationBean>> {

    private final AirConditionActivity activity;

    AirCleanerCalibrationCallback(AirConditionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(List<CalibrationBean> result) {
        // A null list or a destroyed activity is skipped, so no tab is added to a page that is
        // gone.
        if (result == null || activity.isDestroyed()) {
            return;
        }
        for (CalibrationBean bean : result) {
            if ("SupportAirCleanerSwitch".equals(bean.name) && isTrue(bean.value)) {
                AirConditionActivity.addSecondTab(activity);
                // The method returns at the first matching entry, so the tab is added at most once
                // per result.
                return;
            }
        }
    }

    /** A boolean true or a number other than 0. */
    static boolean isTrue(Object value) {
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        if (value instanceof Number) {
            return ((Number) value).intValue() != 0;
        }
        // Anything else is compared as text: "TRUE" in any case or "1" counts as true. Null
        // becomes "null" and counts as false.
        return "true".equalsIgnoreCase(String.valueOf(value)) || "1".equals(String.valueOf(value));
    }

    @Override
    public void onFail(String error) {
    }
}
