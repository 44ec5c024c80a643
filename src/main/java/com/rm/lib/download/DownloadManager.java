/*
 * Wraps the FileDownloader library in a process-wide singleton that starts file downloads and
 * pauses them by id. The public start methods skip a null or empty url or target, then hand off to
 * one of two private downLoad overloads. One overload forwards the library's callbacks to an
 * optional DownloadListener. The other attaches a tag and the shared no-op listener lis. Methods
 * that return an id give the library's task id, which pauseDownload accepts, or -1 when nothing
 * was started.
 */
package com.rm.lib.download;

import android.text.TextUtils;

import com.blankj.utilcode.util.Utils;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.connection.FileDownloadUrlConnection;
import com.liulishuo.filedownloader.util.FileDownloadLog;

public class DownloadManager {
    /**
     * Every call turns library logging off and reapplies the downloader setup with the app context
     * from Utils.getApp() before it returns the single shared instance. So start and pause calls
     * reached through getImpl run against a configured library.
     */
    public static DownloadManager getImpl() {
        FileDownloadLog.NEED_LOG = false;
        FileDownloadUrlConnection.Configuration configuration = new FileDownloadUrlConnection.Configuration();
        FileDownloader.setupOnApplicationOnCreate(Utils.getApp())
                .connectionCreator(new FileDownloadUrlConnection.Creator(configuration))
                .commit();
        return HolderClass.INSTANCE;
    }

    public void startDownload(String url, String target, DownloadListener listener) {
        if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(target)) {
            downLoad(url, target, listener);
        }
    }

    /**
     * Returns the downloader's task id, or -1 without starting anything when url or target is null
     * or empty.
     */
    public int startDownloadId(String url, String target, DownloadListener listener) {
        if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(target)) {
            return downLoad(url, target, listener);
        }
        return -1;
    }

    public void startDownload(String url, String target) {
        if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(target)) {
            downLoad(url, target, null);
        }
    }

    public void startDownload(String url, String target, Object tag) {
        downLoad(url, target, tag);
    }

    /**
     * The null literal resolves to the DownloadListener overload of downLoad, because that
     * parameter type is more specific. So no tag is set, and every callback is dropped by its null
     * check.
     */
    public int startDownloadId(String url, String target) {
        if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(target)) {
            return downLoad(url, target, null);
        }
        return -1;
    }

    public int startDownloadId(String url, String target, Object tag) {
        if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(target)) {
            return downLoad(url, target, tag);
        }
        return -1;
    }

    /**
     * Stores the tag on the created task, where it can be read back from the BaseDownloadTask.
     * Uses the shared listener lis, whose callbacks all do nothing.
     */
    private int downLoad(String url, String target, Object tag) {
        return FileDownloader.getImpl()
                .create(url)
                .setPath(target)
                .setTag(tag)
                .setListener(lis)
                .start();
    }

    /**
     * Adapts the library's FileDownloadListener to DownloadListener. pending and warn have no
     * counterpart and are ignored, and a null downloadListener silences every callback. Returns
     * the id produced by start().
     */
    private int downLoad(String url, String target, DownloadListener downloadListener) {
        return FileDownloader.getImpl()
                .create(url)
                .setPath(target)
                .setListener(new FileDownloadListener() {
                    @Override
                    protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {

                    }

                    @Override
                    protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        if (downloadListener != null) {
                            downloadListener.onProgress(task, soFarBytes, totalBytes);
                        }
                    }

                    @Override
                    protected void completed(BaseDownloadTask task) {
                        if (downloadListener != null) {
                            downloadListener.onCompleted(task);
                        }
                    }

                    @Override
                    protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        if (downloadListener != null) {
                            downloadListener.onPaused(task, soFarBytes, totalBytes);
                        }
                    }

                    @Override
                    protected void error(BaseDownloadTask task, Throwable e) {
                        if (downloadListener != null) {
                            downloadListener.onError(task, e);
                        }
                    }

                    @Override
                    protected void warn(BaseDownloadTask task) {

                    }
                })
                .start();
    }

    /**
     * INSTANCE is built on first access to HolderClass, and JVM class initialisation makes that
     * happen once.
     */
    private static final class HolderClass {
        private static final DownloadManager INSTANCE = new DownloadManager();
    }

    public void pauseAllDownload(){
        FileDownloader.getImpl().pauseAll();
    }

    /**
     * Takes an id returned by one of the startDownloadId methods.
     */
    public void pauseDownload(int downloadId){
        FileDownloader.getImpl().pause(downloadId);
    }

    /**
     * Shared by every tagged download. Each callback is empty, so it holds no per-task state.
     */
    FileDownloadListener lis = new FileDownloadListener() {
        @Override
        protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {

        }

        @Override
        protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {

        }

        @Override
        protected void completed(BaseDownloadTask task) {

        }

        @Override
        protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {

        }

        @Override
        protected void error(BaseDownloadTask task, Throwable e) {

        }

        @Override
        protected void warn(BaseDownloadTask task) {

        }
    };

}
