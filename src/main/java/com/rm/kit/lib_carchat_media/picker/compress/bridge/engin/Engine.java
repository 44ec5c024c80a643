package com.rm.kit.lib_carchat_media.picker.compress.bridge.engin;

import android.app.Application;

/**
 * Compresses the image at path and returns the path of the result.
 */
public interface Engine {
    String compress(Application application, String path) throws Exception;
}
