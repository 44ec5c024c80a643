/*
 * Default capture strategy; addTimeRestrict yields 86,400,000, the number of milliseconds in 24
 * hours.
 */
package com.rm.kit.lib_carchat_media.camera.activity.strategy;

public class ChatCamera2Strategy extends BaseCamera2Strategy {
    @Override
    public int addTimeRestrict() {
        return 60 * 60 * 24 * 1000;
    }
}
