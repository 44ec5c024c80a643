/*
 * Shared base for image compression strategies: it stores the lifecycle owner and the media list
 * passed to the setters, and subclasses read both later inside compress.
 */
package com.rm.kit.lib_carchat_media.picker.compress.bridge.strategy;

import androidx.lifecycle.LifecycleOwner;

import com.rm.kit.lib_carchat_media.picker.entity.Media;

import java.util.ArrayList;

public abstract class BaseImageCompressStrategy implements ImageCompressStrategy{

    protected LifecycleOwner lifecycleOwner;
    protected ArrayList<Media> data;

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        this.lifecycleOwner = lifecycleOwner;
    }

    @Override
    public void setData(ArrayList<Media> data) {
        this.data = data;
    }
}
