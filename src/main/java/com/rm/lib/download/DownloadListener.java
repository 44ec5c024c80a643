/*
 * Callbacks a caller passes to DownloadManager to hear about a download task's progress,
 * completion, pause and error.
 */
package com.rm.lib.download;

import com.liulishuo.filedownloader.BaseDownloadTask;

public interface DownloadListener {
    void onProgress(BaseDownloadTask task, int soFarBytes, int totalBytes);

    void onCompleted(BaseDownloadTask task);

    void onPaused(BaseDownloadTask task, int soFarBytes, int totalBytes);

    void onError(BaseDownloadTask task, Throwable e);
}
