package com.rm.kit.lib_carchat_media.picker.largeimg;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.transition.Transition;

import java.io.File;

/**
 * Progress of a large image download: start, bytes so far, the downloaded file or the failure.
 */
public abstract class LoadImageListener {

    public void onLoadStarted(Drawable placeholder) {
    }

    public abstract void onProgress(long current, long total);

    public abstract void onResourceReady(File resource, Transition<? super File> transition);

    public void onLoadFailed(Drawable errorDrawable) {
    }
}
