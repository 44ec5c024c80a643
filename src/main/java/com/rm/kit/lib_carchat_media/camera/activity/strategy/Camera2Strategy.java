package com.rm.kit.lib_carchat_media.camera.activity.strategy;

public interface Camera2Strategy {
    /**
     * Longest recording in milliseconds.
     */
    int addTimeRestrict();
}
