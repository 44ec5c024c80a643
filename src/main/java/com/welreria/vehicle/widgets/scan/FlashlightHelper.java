package com.welreria.vehicle.widgets.scan;

import android.hardware.Camera;

/**
 * The torch of the camera the scan page has open. Without an open camera the torch stays off.
 */
public final class FlashlightHelper {

    private static Camera sCamera;

    private static boolean sLightOn;

    private static Runnable sOnToggle;

    private FlashlightHelper() {
    }

    /**
     * @param onToggle run after each switch of the torch, so the page can scan again
     */
    static synchronized void attach(Camera camera, Runnable onToggle) {
        sCamera = camera;
        sLightOn = false;
        sOnToggle = onToggle;
    }

    static synchronized void detach(Camera camera) {
        if (sCamera == camera) {
            sCamera = null;
            sLightOn = false;
            sOnToggle = null;
        }
    }

    public static synchronized boolean isLightOn() {
        return sLightOn;
    }

    public static synchronized void setLightOn(boolean on) {
        if (sCamera == null) {
            sLightOn = false;
            return;
        }
        try {
            Camera.Parameters parameters = sCamera.getParameters();
            parameters.setFlashMode(on ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
            sCamera.setParameters(parameters);
            sLightOn = on;
            if (sOnToggle != null) {
                sOnToggle.run();
            }
        } catch (RuntimeException e) {
            sLightOn = false;
        }
    }

    public static boolean isFlashlightOn() {
        return isLightOn();
    }

    public static void setFlashlight(boolean on) {
        setLightOn(on);
    }

    public static boolean isEnabled() {
        return isLightOn();
    }

    public static void setEnabled(boolean on) {
        setLightOn(on);
    }
}
