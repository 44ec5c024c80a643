/*
 * Starts and pauses manual downloads through one shared FileDownloader setup. Every callback of
 * its single listener becomes a DownloadEvent posted on the default EventBus. Each task carries
 * the caller's tag, so subscribers find the row from the event's task.
 */
package com.welreria.vehicle.manualkit.util;

import com.blankj.utilcode.util.Utils;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.welreria.vehicle.manualkit.event.DownloadEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Downloads the manuals; every change of a download is posted as a {@link DownloadEvent} with the
 * task, whose tag is the manual's list row.
 */
public final class DownloadManager2 {

    /**
     * volatile so the double-checked getInstance never hands out a partly built instance.
     */
    private static volatile DownloadManager2 instance;

    /**
     * The same listener is attached to every task, so all downloads report through the same
     * events.
     */
    private final FileDownloadListener listener = new FileDownloadListener() {
        @Override
        protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            post(DownloadEvent.TYPE_STARTED, task, percent(soFarBytes, totalBytes));
        }

        @Override
        protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            post(DownloadEvent.TYPE_PROGRESS, task, percent(soFarBytes, totalBytes));
        }

        @Override
        protected void completed(BaseDownloadTask task) {
            post(DownloadEvent.TYPE_COMPLETED, task, 100);
        }

        @Override
        protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            post(DownloadEvent.TYPE_PAUSED, task, percent(soFarBytes, totalBytes));
        }

        @Override
        protected void error(BaseDownloadTask task, Throwable e) {
            // Errors report 0% whatever bytes have arrived.
            post(DownloadEvent.TYPE_ERROR, task, 0);
        }

        // Warnings post nothing.
        @Override
        protected void warn(BaseDownloadTask task) {
        }
    };

    private DownloadManager2() {
        // Sets up the downloader once with the application context; getInstance runs this before
        // any start or pause.
        FileDownloader.setup(Utils.getApp());
    }

    public static DownloadManager2 getInstance() {
        if (instance == null) {
            synchronized (DownloadManager2.class) {
                if (instance == null) {
                    instance = new DownloadManager2();
                }
            }
        }
        return instance;
    }

    /**
     * Starts downloading url to path; returns the task id.
     */
    public int start(String url, String path, Object tag) {
        // The returned task id is the one pause takes later.
        return FileDownloader.getImpl().create(url).setPath(path).setTag(tag).setListener(listener).start();
    }

    public void pause(int taskId) {
        FileDownloader.getImpl().pause(taskId);
    }

    static int percent(int soFarBytes, int totalBytes) {
        // An unknown total size (0 or less) reports 0 and avoids dividing by zero.
        if (totalBytes <= 0) {
            return 0;
        }
        // Multiplying as long keeps large files from overflowing. For 30,000,000 of 60,000,000
        // bytes, 3,000,000,000 / 60,000,000 gives 50, where int arithmetic would wrap the product
        // to a negative number.
        return (int) (soFarBytes * 100L / totalBytes);
    }

    private static void post(int type, BaseDownloadTask task, int progress) {
        EventBus.getDefault().post(new DownloadEvent(type, task, progress));
    }
}
