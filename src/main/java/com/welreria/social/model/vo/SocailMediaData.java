/*
 * Describes one media file picked for a post: path, name, extension, time, media type, size, id,
 * duration, upload URL and an upload flag. path, mediaType, duration and uploadState are also
 * public fields, so code can read or write them without the accessors.
 */
package com.welreria.social.model.vo;

/**
 * 发帖页选中的一张图片或一段视频（mediaType 3）。ossurl is set once the file is uploaded.
 */
public class SocailMediaData {
    public String path;
    private String name;
    private String extension;
    /**
     * time, size and duration are longs; this class fixes no unit for them.
     */
    private long time;
    public int mediaType;
    private long size;
    private int id;
    public long duration;
    private String ossurl;
    /**
     * uploadState defaults to false and is kept apart from ossurl; nothing here updates one when
     * the other changes, so callers keep them in step.
     */
    public boolean uploadState;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getExtension() {
        return extension;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public int getMediaType() {
        return mediaType;
    }

    public void setMediaType(int mediaType) {
        this.mediaType = mediaType;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public String getOssurl() {
        return ossurl;
    }

    public void setOssurl(String ossurl) {
        this.ossurl = ossurl;
    }

    public boolean isUploadState() {
        return uploadState;
    }

    public void setUploadState(boolean uploadState) {
        this.uploadState = uploadState;
    }

    public SocailMediaData() {
    }

    /**
     * Leaves every field but path at its default: null, 0 or false.
     */
    public SocailMediaData(String path) {
        this.path = path;
    }
}
