/*
 * Wraps a picker Media item as an image entry that also keeps a local path, a server URL and an
 * integer state meant to take one of the CONTENT_STATE values.
 */
package com.welreria.pickupcar.bean.entity;

import com.rm.kit.lib_carchat_media.picker.entity.Media;

public class ImageModel  extends Media {

    public static final int CONTENT_STATE_CANBEDEL = 1;
    public static final int CONTENT_STATE_UPLOADING = 2;
    public static final int CONTENT_STATE_ERROR = 3;
    public static final int CONTENT_STATE_SHOW = 4;

    public String localUri; //本地url
    public String remoteUrl;    //服务器url
    /**
     * Defaults to 0, which matches none of the CONTENT_STATE constants, until a caller sets it.
     */
    public int state;

    /**
     * Passes path, name, time, type, size, id and duration to the parent, sets duration again and
     * takes path as localUri; remoteUrl stays null.
     */
    public ImageModel(Media media) {
        super(media.path, media.name, media.time, media.mediaType, media.size, media.id, media.duration);
        super.duration = media.duration;
        this.localUri = media.path;
    }

    public ImageModel() {
        super();
    }
}
