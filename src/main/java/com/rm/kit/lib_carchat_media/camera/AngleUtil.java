/*
 * Turns accelerometer x and y readings into a rotation of 0, 90, 180 or 270 degrees, deciding by
 * whichever axis is larger and using a threshold of 4 for x and 7 for y.
 */
package com.rm.kit.lib_carchat_media.camera;

public class AngleUtil {

    public static int getSensorAngle(float x, float y) {
        if (Math.abs(x) > Math.abs(y)) {
            if (x > 4)
                return 270;
            else if (x < -4){
                return 90;
            }
        } else {
            if (y > 7){
                return 0;
            } else if (y < -7) {
                return 180;
            }
        }
        // Readings under both thresholds land here. For example, x=3 and y=1 yields 0, while x=-6
        // and y=2 yields 90.
        return 0;
    }
}
