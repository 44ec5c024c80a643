package com.rm.kit.lib_carchat_media.picker.largeimg.glide;

import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;

import java.io.File;

/**
 * Wraps a target and adds download progress for the loaded model. When the download finishes
 * the whole length is reported before the resource is handed on.
 */
public abstract class ProgressTarget<T, Z> extends WrappingTarget<Z> {
    private final T model;

    public ProgressTarget(T model, Target<Z> target) {
        super(target);
        this.model = model;
    }

    public T getModel() {
        return model;
    }

    /**
     * @param bytesRead      bytes read so far
     * @param expectedLength total bytes, greater than 0
     */
    public abstract void onProgress(long bytesRead, long expectedLength);

    @Override
    public void onResourceReady(Z resource, Transition<? super Z> transition) {
        if (resource instanceof File) {
            long length = ((File) resource).length();
            if (length > 0) {
                onProgress(length, length);
            }
        }
        super.onResourceReady(resource, transition);
    }
}
