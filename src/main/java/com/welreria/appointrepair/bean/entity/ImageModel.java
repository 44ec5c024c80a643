/*
 * Wraps a picked Media item with upload tracking: one of the CONTENT_STATE values, the remote URL
 * after upload and the local path.
 */
package com.welreria.appointrepair.bean.entity;

import com.rm.kit.lib_carchat_media.picker.entity.Media;

public class ImageModel extends Media {

    public static final int CONTENT_STATE_CANBEDEL = 1;
    public static final int CONTENT_STATE_UPLOADING = 2;
    public static final int CONTENT_STATE_ERROR = 3;
    public static final int CONTENT_STATE_SHOW = 4;

    public int state;
    public String remoteUrl;
    public String localUri;

    /**
     * Copies every Media field through the super constructor and keeps path as localUri. state
     * stays 0, which matches none of the constants.
     */
    public ImageModel(Media media) {
        super(media.path, media.name, media.time, media.mediaType, media.size, media.id,media.duration);
        this.duration = media.duration;
        this.localUri = media.path;
    }

    public ImageModel() {
    }
}
