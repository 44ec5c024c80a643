/*
 * Reads the car's calibration list and shows the skylight picture and its button row only when the
 * "SupportSkyLightSwitch" entry reads as true. Both callbacks write straight into the activity's
 * views, so each first checks that the activity is not destroyed.
 */
package com.welreria.vehicle.byod.carwindow;

import android.view.View;

import com.valberio.connectkit.base.BMResultCallback;
import com.valberio.connectkit.calibration.bean.CalibrationBean;

import java.util.List;

/**
 * Whether the car has a skylight ("SupportSkyLightSwitch"): the skylight and its buttons show only
 * on such cars.
 */
class SkylightCalibrationCallback implements BMResultCallback<List<CalibrationBean>> {

    private final CarWindowActivity activity;

    SkylightCalibrationCallback(CarWindowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(List<CalibrationBean> result) {
        if (activity.isDestroyed()) {
            return;
        }
        // A null list or a missing entry hides the skylight. If the name repeats, the last entry
        // wins.
        boolean supported = false;
        if (result != null) {
            for (CalibrationBean bean : result) {
                if ("SupportSkyLightSwitch".equals(bean.name)) {
                    supported = isTrue(bean.value);
                }
            }
        }
        // The picture goes INVISIBLE and keeps its space, while the buttons go GONE.
        activity.skylightImage.setVisibility(supported ? View.VISIBLE : View.INVISIBLE);
        activity.skylightBtnContainer.setVisibility(supported ? View.VISIBLE : View.GONE);
    }

    /**
     * Examples: Boolean true gives true; 2 gives true; 0 gives false; "TRUE" or "1" gives true;
     * "yes" gives false; null becomes "null", which gives false.
     */
    private static boolean isTrue(Object value) {
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        if (value instanceof Number) {
            return ((Number) value).intValue() != 0;
        }
        return "true".equalsIgnoreCase(String.valueOf(value)) || "1".equals(String.valueOf(value));
    }

    @Override
    public void onFail(String error) {
        // On failure only the buttons are hidden. The picture keeps its current visibility.
        if (!activity.isDestroyed()) {
            activity.skylightBtnContainer.setVisibility(View.GONE);
        }
    }
}
