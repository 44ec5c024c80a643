/*
 * Opens one MediaMetadataRetriever on a local file in the constructor. Each getter reads one
 * metadata key from it, and release frees it, so release comes after the last query.
 */
package com.rm.kit.video.videoeditor.utils;

import android.media.MediaMetadataRetriever;
import android.text.TextUtils;

import java.io.File;

/**
 * Reads length, size and rotation of a local video.
 */
public class ExtractVideoInfoUtil {
    private final MediaMetadataRetriever retriever;

    public ExtractVideoInfoUtil(String path) {
        // An empty path or a missing file fails here with IllegalArgumentException rather than
        // later inside the retriever.
        if (TextUtils.isEmpty(path) || !new File(path).exists()) {
            throw new IllegalArgumentException("video file does not exist: " + path);
        }
        retriever = new MediaMetadataRetriever();
        retriever.setDataSource(path);
    }

    /**
     * Length in ms as text, "0" when unknown.
     */
    public String getVideoLength() {
        String length = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
        // The length is returned as text for the caller to parse; a null or empty entry becomes
        // "0".
        return TextUtils.isEmpty(length) ? "0" : length;
    }

    public int getVideoWidth() {
        return parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
    }

    public int getVideoHeight() {
        return parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
    }

    /**
     * Rotation in degrees (0, 90, 180 or 270).
     */
    public int getVideoDegree() {
        return parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION));
    }

    public void release() {
        try {
            // Errors from release are only logged.
            retriever.release();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Missing or non-numeric metadata gives 0, so width, height and rotation read 0 when the
     * retriever has no value for them.
     */
    private static int parseInt(String value) {
        try {
            return TextUtils.isEmpty(value) ? 0 : Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
