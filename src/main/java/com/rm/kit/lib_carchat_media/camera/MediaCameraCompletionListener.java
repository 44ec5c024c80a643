package com.rm.kit.lib_carchat_media.camera;

/**
 * Implemented by the camera host: the completion pages call it to take again.
 */
public interface MediaCameraCompletionListener {
    void retryTake();
}
