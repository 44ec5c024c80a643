/*
 * Describes a download by its target path, file name and progress listener.
 */
package com.cyderen.sdk.core.net.request.updown;

/**
 * 下载的Request
 */

public interface DownloadRequest {

    String getPath();

    String getFileName();

    UpDownListener getListener();
}
