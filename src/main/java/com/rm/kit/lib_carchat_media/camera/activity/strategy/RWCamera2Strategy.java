/*
 * Capture strategy for the four FROM_KEY_RW keys; addTimeRestrict yields 30,000, thirty seconds
 * counted in milliseconds.
 */
package com.rm.kit.lib_carchat_media.camera.activity.strategy;

public class RWCamera2Strategy extends BaseCamera2Strategy {
    @Override
    public int addTimeRestrict() {
        return 30 * 1000;
    }
}
