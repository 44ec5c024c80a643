package com.welreria.vehicle.cloud.f;

/**
 * Progress of a running download: bytes done of the total, and the speed (bytes per second).
 */
public class DownloadProgressEvent {

    private final long recordId;

    private final long currentSize;

    private final long totalSize;

    private final float speed;

    public DownloadProgressEvent(long recordId, long currentSize, long totalSize, float speed) {
        this.recordId = recordId;
        this.currentSize = currentSize;
        this.totalSize = totalSize;
        this.speed = speed;
    }

    public long getRecordId() {
        return recordId;
    }

    public long getCurrentSize() {
        return currentSize;
    }

    public long getTotalSize() {
        return totalSize;
    }

    public float getSpeed() {
        return speed;
    }
}
