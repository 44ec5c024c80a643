package com.rm.kit.lib_carchat_media.picker.compress.bridge.strategy;

import android.app.Application;

import com.rm.kit.lib_carchat_media.picker.compress.ImageCompressCallback;

/**
 * Passes the list from setData straight to the callback, even when it is null.
 */
public class RWImageCompressStrategy extends BaseImageCompressStrategy {
    public RWImageCompressStrategy() {
    }

    @Override
    public void compress(Application application, boolean isOrigin, ImageCompressCallback compressCallback) {
        if(compressCallback != null) compressCallback.complete(data);
    }
}
