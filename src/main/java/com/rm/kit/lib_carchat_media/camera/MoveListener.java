package com.rm.kit.lib_carchat_media.camera;

/**
 * Horizontal swipes on the camera page.
 */
public interface MoveListener {
    void moveToLeft();

    void moveToRight();
}
