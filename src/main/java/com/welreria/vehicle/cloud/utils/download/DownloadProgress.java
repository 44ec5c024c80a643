package com.welreria.vehicle.cloud.utils.download;

/**
 * Progress of a transfer: bytes done of the total and the speed (bytes per second).
 */
public class DownloadProgress {

    private final long currentSize;

    private final long totalSize;

    private final float progress;

    private final long recordId;

    public DownloadProgress(long currentSize, long totalSize, float progress, long recordId) {
        this.currentSize = currentSize;
        this.totalSize = totalSize;
        this.progress = progress;
        this.recordId = recordId;
    }

    public long getCurrentSize() {
        return currentSize;
    }

    public long getTotalSize() {
        return totalSize;
    }

    /**
     * The speed, bytes per second.
     */
    public float getProgress() {
        return progress;
    }

    public long getRecordId() {
        return recordId;
    }
}
