/*
 * Extends the picker's Media with upload tracking: a local URI, a remote URL and an int state
 * meant to hold one of the CONTENT_STATE constants.
 */
package com.welreria.appointmaintain.bean.entity;

import com.rm.kit.lib_carchat_media.picker.entity.Media;

public class MediaItem extends Media {

    /**
     * 默认
     */
    public static final int CONTENT_STATE_SHOW = 4;
    /**
     * 已经取消
     */
    public static final int CONTENT_STATE_CANCEL = 1;
    /**
     * 正在上传中
     */
    public static final int CONTENT_STATE_UPLOADING = 2;
    /**
     * 发生错误
     */
    public static final int CONTENT_STATE_ERROR = 3;

    /**
     * 本地媒体资源
     */
    public String localUri;
    /**
     * 远程服务器媒体资源位置
     */
    public String remoteUrl;
    /**
     * 当前状态
     */
    public int state;

    /**
     * The state is not set here, so a new item starts at 0, which matches none of the
     * CONTENT_STATE values; the default state is 4.
     */
    public MediaItem() {
        super();
    }

    /**
     * Passes the Media fields through the parent constructor and takes the local URI from its
     * path; remoteUrl stays null and state stays 0 until they are set.
     */
    public MediaItem(Media media) {
        super(media.path, media.name, media.time, media.mediaType, media.size, media.id, media.duration);
        this.duration = media.duration;
        localUri = media.path;
    }

    public String getLocalUri() {
        return localUri;
    }

    public void setLocalUri(String localUri) {
        this.localUri = localUri;
    }

    public String getRemoteUrl() {
        return remoteUrl;
    }

    public void setRemoteUrl(String remoteUrl) {
        this.remoteUrl = remoteUrl;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
