/*
 * Turns a map marker to follow the way the phone points, read from the orientation sensor.
 * registerSensorListener and unRegisterSensorListener start and stop the updates, and
 * setCurrentMarker picks the marker. onSensorChanged adds the screen rotation to the azimuth and
 * folds the result into -180..180. It applies the result only when at least 100 ms have passed
 * since the last applied turn and the angle has moved by 3 degrees or more.
 */
package com.welreria.serviceshop.util;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.view.Surface;
import android.view.WindowManager;

import com.amap.api.maps.model.Marker;

/**
 * Turns the "my location" marker on the store map to the way the phone points, from the
 * orientation sensor.
 */
public class SensorEventHelper implements SensorEventListener {

    /**
     * Sensor updates closer together than this are skipped.
     */
    private static final int TIME_SENSOR = 100;

    private final Context mContext;
    private final SensorManager mSensorManager;
    private final Sensor mSensor;
    /**
     * Time of the last applied turn. Skipped updates leave it unchanged.
     */
    private long lastTime = 0;
    private float mAngle;
    private Marker mMarker;

    public SensorEventHelper(Context context) {
        mContext = context;
        mSensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        // Null when the sensor service or the sensor is missing. Registering and unregistering
        // then do nothing.
        mSensor = mSensorManager == null ? null : mSensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
    }

    public void registerSensorListener() {
        if (mSensorManager != null && mSensor != null) {
            mSensorManager.registerListener(this, mSensor, SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    public void unRegisterSensorListener() {
        if (mSensorManager != null && mSensor != null) {
            mSensorManager.unregisterListener(this, mSensor);
        }
    }

    /**
     * The marker to turn; null stops turning any.
     */
    public void setCurrentMarker(Marker marker) {
        mMarker = marker;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (System.currentTimeMillis() - lastTime < TIME_SENSOR) {
            return;
        }
        if (event.sensor.getType() == Sensor.TYPE_ORIENTATION) {
            float x = event.values[0];
            x += getScreenRotationOnPhone(mContext);
            // Example: azimuth 300 on a screen turned 90 gives 390, and % 360 gives 30. Azimuth
            // 200 with no turn stays 200 here and becomes 200 - 360 = -160.
            x %= 360.0F;
            if (x > 180.0F) {
                x -= 360.0F;
            } else if (x < -180.0F) {
                x += 360.0F;
            }
            // A change under 3 degrees returns before lastTime is set, so the very next update is
            // checked again.
            if (Math.abs(mAngle - x) < 3.0f) {
                return;
            }
            mAngle = Float.isNaN(x) ? 0 : x;
            if (mMarker != null) {
                // The marker angle runs opposite to the heading, hence 360 minus it. A heading of
                // -160 gives the marker 520.
                mMarker.setRotateAngle(360 - mAngle);
            }
            lastTime = System.currentTimeMillis();
        }
    }

    /**
     * How far the screen is turned from its natural orientation, in degrees.
     */
    private static int getScreenRotationOnPhone(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (windowManager == null) {
            return 0;
        }
        switch (windowManager.getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_90:
                return 90;
            case Surface.ROTATION_180:
                return 180;
            case Surface.ROTATION_270:
                return -90;
            default:
                return 0;
        }
    }
}
