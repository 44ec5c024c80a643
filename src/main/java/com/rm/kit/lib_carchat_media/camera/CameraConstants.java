/*
 * Shared constants for the camera screen: capture and record modes, result codes, photo and video
 * keys, and file-size and duration limits.
 */
package com.rm.kit.lib_carchat_media.camera;

public final class CameraConstants {
    public static final long CAMERA_ANIMATION_DURATION = 300;
    public static final int CAMERA_TYPE_CAPTURE = 100;
    public static final int CAMERA_TYPE_RECORD = 100 + 1;
    public static final String KEY_PHOTO = "photo";
    public static final String KEY_VIDEO = "video";

    public static final int RESULT_CAMERA_PHOTO = 100 + 10;
    public static final int RESULT_CAMERA_VIDEO = 100 + 11;
    /**
     * 30 * 1024 * 1024 = 31,457,280 bytes; the int product fits without overflow.
     */
    public static final long MAX_VIDEO_FILE_SIZE = 30 * 1024 * 1024;
    public static final long MAX_PHOTO_FILE_SIZE = 10 * 1024 * 1024;
    /**
     * Evaluates to 600 (10 * 60).
     */
    public static final long MAX_VIDEO_DURATION = 10 * 60;
}
