/*
 * Contract for image compression strategies: callers supply a lifecycle owner and the media list
 * first, then call compress, which reports its results through the given callback.
 */
package com.rm.kit.lib_carchat_media.picker.compress.bridge.strategy;

import android.app.Application;

import androidx.lifecycle.LifecycleOwner;

import com.rm.kit.lib_carchat_media.picker.compress.ImageCompressCallback;
import com.rm.kit.lib_carchat_media.picker.entity.Media;

import java.util.ArrayList;

public interface ImageCompressStrategy {

    void setLifecycleOwner(LifecycleOwner lifecycleOwner);

    void setData(ArrayList<Media> data);

    void compress(Application application,boolean isOrigin,ImageCompressCallback compressCallback);
}
