/*
 * Route paths, intent extra keys, request and result codes, and the 10 MiB video size limit shared
 * by the camera screen and its callers.
 */
package com.rm.kit.video;

public interface VideoRouterConstants {
    String VIDEO_ACTIVITY_CAMERA = "/RVideo/VideoCamera";
    String VIDEO_ACTIVITY_EDITOR = "/RVideo/VideoEditor";
    String VIDEO_PATH = "video_path";
    String VIDEO_FROM = "video_from";
    int REQUEST_CAMERA = 106;
    int RESULT_CAMERA_PHOTO = 110;
    int RESULT_CAMERA_VIDEO = 111;
    int VIDEO_MAX_SIZE = 1024 * 1024 * 10;

    String CAMERA = "camera";

}
