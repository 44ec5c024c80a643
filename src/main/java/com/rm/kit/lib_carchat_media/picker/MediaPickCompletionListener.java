package com.rm.kit.lib_carchat_media.picker;

import com.rm.kit.lib_carchat_media.picker.entity.Media;

import java.util.List;

/**
 * Implemented by the picker host: the footer reports its buttons here and registers for selection
 * updates.
 */
public interface MediaPickCompletionListener {

    void pickPreview();

    void pickOriginal(boolean isOriginal);

    void pickCompletion();

    void setMediaPickUpdateButtonCallback(MediaPickUpdateButtonCallback callback);

    List<Media> getMedias();

    /**
     * Told by the host whenever the selection or the original flag changes.
     */
    interface MediaPickUpdateButtonCallback {
        void selectMediasCallback(List<Media> medias);

        void originalChangeCallback(boolean original);
    }
}
