/*
 * Downloads a file over HTTP on an IO thread and optionally unzips it into a folder. It reports
 * progress, success or failure to a listener on the main thread. Inside the stream, values 0 to
 * 100 are progress percentages and 101 marks success; the observer maps each to a listener
 * callback. Before extracting, zip entries are checked so that none resolves outside the target
 * folder. One shared instance is reached through getInstance.
 */
package com.rm.module.advertisement.manager;

import android.text.TextUtils;
import android.util.Log;

import com.blankj.utilcode.util.ZipUtils;
import com.networkbench.agent.impl.instrumentation.NBSInstrumentation;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * 广告图片下载管理类
 *
 */
public class AdDownloadManager {

    private AdDownloadManager(){

    }

    /**
     * Double-checked locking: the unsynchronized null test skips the lock once the instance
     * exists. The field's volatile modifier makes a fully built instance visible to other threads.
     */
    public static AdDownloadManager getInstance() {
        if (homeIconDownloadUtils == null) {
            synchronized (AdDownloadManager.class) {
                if (homeIconDownloadUtils == null) {
                    homeIconDownloadUtils = new AdDownloadManager();
                }
            }
        }
        return homeIconDownloadUtils;
    }

    /**
     * @param downloadUrl url
     * @param dirPath 文件夹
     * @param fileName 文件名
     * @param unZipDir 解压文件夹
     * @param listener 下载监听器
     */
    public void download(final String downloadUrl, final String dirPath, final String fileName, final String unZipDir, final DownloadListener listener) {
        Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> emitter) throws Exception {

                // An empty URL, folder or file name ends the stream with an error, so the listener
                // gets onFail. An empty unZipDir only skips extraction.
                if (TextUtils.isEmpty(downloadUrl) || TextUtils.isEmpty(dirPath) || TextUtils.isEmpty(fileName)) {
                    emitter.onError(new NullPointerException("download params must not be null!"));
                    return;
                }
                String downFilePath = dirPath + File.separator + fileName;
                URL url = null;
                int length = 0;
                InputStream inputStream = null;
                BufferedInputStream bis = null;
                FileOutputStream fos = null;
                try {
                    url = new URL(downloadUrl);
                    HttpURLConnection connection = (HttpURLConnection) NBSInstrumentation.openConnection(url.openConnection());
                    // Only the connect timeout is set, to 5000 ms.
                    connection.setConnectTimeout(5000);
                    connection.connect();
                    // getContentLength returns -1 when the server sends no length. The length > 0
                    // test below then suppresses progress, but the download still runs.
                    length = connection.getContentLength();
                    // For any status other than 200 nothing is emitted before onComplete, so the
                    // listener gets no callback at all.
                    if (connection.getResponseCode() == 200) {
                        Log.d("AdV", "start down load~~~~~~~~200");
                        inputStream = connection.getInputStream();
                        fos = new FileOutputStream(downFilePath);
                        bis = new BufferedInputStream(inputStream);
                        int total = 0;
                        byte[] bt = new byte[1024];
                        int i = 0;
                        int per = 0;
                        while ((i = bis.read(bt)) != -1) {
                            fos.write(bt, 0, i);
                            total += i;
                            if (length > 0) {
                                // Integer percentage of bytes written so far. For example, 512 of
                                // 2048 bytes gives 51200 / 2048 = 25.
                                per = total * 100 / length;
                                emitter.onNext(per);
                            }
                        }
                        fos.flush();
                        Log.d("AdV", "down load ok~");

                        //如果有zip文件，就解压
                        if (downFilePath.endsWith(".zip") && !TextUtils.isEmpty(unZipDir) ) {
                            // Runs before unzipping, so an entry that resolves outside unZipDir
                            // throws and nothing is extracted. The IOException reaches the catch
                            // below and becomes onFail.
                            checkZipEntries(downFilePath, unZipDir);
                            ZipUtils.unzipFile(downFilePath,unZipDir);
                            Log.d("AdV", "onSuccess: -->icons解压icon成功   ");
                        }

                        // 101 lies above any real percentage, so the observer can tell success
                        // apart from progress. It is sent only after the write and any unzip
                        // finish without an exception.
                        emitter.onNext(101);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    emitter.onError(e);
                } finally {
                    // Streams are closed whether the copy succeeded or threw. A close failure is
                    // only printed and does not change what the listener receives.
                    try {
                        if (fos != null) {
                            fos.close();
                        }
                        if (bis != null) {
                            bis.close();
                        }
                        if (inputStream != null) {
                            inputStream.close();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<Integer>() {
                    // Runs on the main thread because of observeOn. With a null listener, every
                    // value is dropped.
                    @Override
                    public void onNext(Integer next) {
                        if (listener == null) {
                            return;
                        }
                        // Values 0 to 100 are forwarded as progress. The success sentinel 101
                        // fails this test and falls through to the next one.
                        if (next <= 100) {
                            listener.onProgress(next);
                        }
                        if (next == 101) {
                            listener.onSuccess();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (listener != null) {
                            listener.onFail(e);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Resolves each entry name against destDir to a canonical path, which collapses ".." segments.
     * It throws unless that path is the folder itself or lies beneath it. Adding the separator to
     * the prefix stops a sibling folder such as "icons2" from matching "icons".
     */
    private static void checkZipEntries(String zipPath, String destDir) throws IOException {
        String destPath = new File(destDir).getCanonicalPath();
        ZipFile zipFile = new ZipFile(zipPath);
        try {
            Enumeration<? extends ZipEntry> entries = zipFile.entries();
            while (entries.hasMoreElements()) {
                String entryPath = new File(destDir, entries.nextElement().getName()).getCanonicalPath();
                if (!entryPath.equals(destPath) && !entryPath.startsWith(destPath + File.separator)) {
                    throw new IOException("zip entry outside of target dir: " + entryPath);
                }
            }
        } finally {
            zipFile.close();
        }
    }

    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built instance.
     */
    private static volatile AdDownloadManager homeIconDownloadUtils = null;

    /**
     * 下载进度监听接口
     *
     */
    public interface DownloadListener {

        /**
         * Called on the main thread with 0 to 100, and only when the server reports a content
         * length.
         */
        void onProgress(int progress);

        /**
         * Called once, after the file is written and, for a zip, extracted.
         */
        void onSuccess();

        /**
         * Receives the empty-parameter NullPointerException or any exception thrown while
         * downloading or extracting.
         */
        void onFail(Throwable e);
    }
}
