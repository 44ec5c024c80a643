package com.rm.kit.video.videoeditor.model;

/**
 * One thumbnail of the trim strip: the cache key of its bitmap and its time in the video (ms).
 */
public class VideoEditInfo {
    public String path;
    public long time;

    public VideoEditInfo() {
    }

    public VideoEditInfo(String path, long time) {
        this.path = path;
        this.time = time;
    }
}
