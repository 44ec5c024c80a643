/*
 * Holds the selection limit that some subclasses show in button text and toasts.
 */
package com.rm.kit.lib_carchat_media.picker.preview.photo.strategy;

public abstract class BasePhotoPreviewStrategy implements PhotoPreviewStrategy {
    protected int max;

    public BasePhotoPreviewStrategy(int max) {
        this.max = max;
    }
}
