/*
 * Carries one download change to EventBus subscribers: the event type, the downloader's task,
 * whose tag is the list row, and the percent done at that moment.
 */
package com.welreria.vehicle.manualkit.event;

import com.liulishuo.filedownloader.BaseDownloadTask;

/**
 * A change of a manual download, posted on EventBus. Types: 0 progress, 1 finished, 2 failed,
 * 3 paused, 4 started.
 */
public class DownloadEvent {

    /**
     * A pending task is posted as TYPE_STARTED. An error always carries progress 0, and a
     * completion always carries 100.
     */
    public static final int TYPE_PROGRESS = 0;
    public static final int TYPE_COMPLETED = 1;
    public static final int TYPE_ERROR = 2;
    public static final int TYPE_PAUSED = 3;
    public static final int TYPE_STARTED = 4;

    private final int type;

    private final BaseDownloadTask task;

    private final int progress;

    public DownloadEvent(int type, BaseDownloadTask task, int progress) {
        this.type = type;
        this.task = task;
        this.progress = progress;
    }

    public int getType() {
        return type;
    }

    public BaseDownloadTask getTask() {
        return task;
    }

    /**
     * Percent downloaded, 0 to 100.
     */
    public int getProgress() {
        return progress;
    }
}
