/*
 * Strategy that compresses nothing: compress synchronously hands the list last stored by setData
 * to the callback unchanged, and does nothing when the callback is null.
 */
package com.rm.kit.lib_carchat_media.picker.compress.bridge.strategy;

import android.app.Application;

import com.rm.kit.lib_carchat_media.picker.compress.ImageCompressCallback;

public class CarChatImageCompressStrategy extends BaseImageCompressStrategy {
    public CarChatImageCompressStrategy() {
    }

    @Override
    public void compress(Application application, boolean isOrigin, ImageCompressCallback compressCallback) {
        if(compressCallback != null){
            compressCallback.complete(data);
        }
    }
}
