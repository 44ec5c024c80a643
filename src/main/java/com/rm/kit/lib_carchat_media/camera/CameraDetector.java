/*
 * Forwards raw accelerometer readings to a single listener. Call register to attach the listener
 * and start sensor updates at normal delay, and unRegister to stop the updates and drop the
 * listener. The event values array is passed on unchanged.
 */
package com.rm.kit.lib_carchat_media.camera;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

public class CameraDetector {

    private SensorManager manager;
    SensorEventListener sensorEventListener = new SensorEventListener() {
        @Override
        public void onSensorChanged(SensorEvent event) {
            float[] values = event.values;
            // The listener is read on every event, so events that arrive after unRegister has
            // cleared it are dropped.
            if (listener != null) {
                listener.onCameraDetected(values);
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {

        }
    };

    public CameraDetector(Context context) {
        // Every later sensor call checks for a null manager, so an absent sensor service makes
        // register and unRegister do nothing.
        manager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
    }

    private CameraDetectorListener listener;


    /**
     * The listener is stored even when no sensor manager exists, and a second call replaces the
     * first listener.
     */
    public void register(CameraDetectorListener listener) {
        this.listener = listener;
        if (manager != null) {
            manager.registerListener(sensorEventListener, manager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
                    SensorManager.SENSOR_DELAY_NORMAL);
        }
    }


    public void unRegister() {
        if (manager != null) {
            manager.unregisterListener(sensorEventListener);
        }
        listener = null;
    }


    public interface CameraDetectorListener {
        void onCameraDetected(float[] values);
    }
}
