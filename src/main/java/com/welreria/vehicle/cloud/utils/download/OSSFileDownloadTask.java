/*
 * Downloads one cloud file to a local path with OkHttp, resuming from whatever is already on disk,
 * then copies it into MediaStore and tracks the transfer in a database record. doInBackground
 * first requests the file's length, then compares it with the local file's size and sends a Range
 * request starting at that size. It appends the chunks to the file, and about once per second it
 * saves progress and publishes the speed. When the stream ends it copies the file into MediaStore.
 * The dbInfo and dao fields are set at the start of doInBackground and are shared by the mark
 * helpers and the callbacks. pause() flips an atomic flag that the read loop polls, and
 * onPostExecute maps the integer result to a listener callback.
 */
package com.welreria.vehicle.cloud.utils.download;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.blankj.utilcode.util.CloseUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.Utils;
import com.welreria.vehicle.R;
import com.welreria.vehicle.common.util.ToastUtils2;
import com.welreria.vehicle.cloud.util.FileTypeResolver;
import com.welreria.vehicle.db.dao.CloudTransferRecordDao;
import com.welreria.vehicle.db.entity.CloudTransferRecord;
import com.welreria.vehicle.utils.UIUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.atomic.AtomicBoolean;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

@SuppressWarnings("all")
public final class OSSFileDownloadTask extends AsyncTask<DownloadParams, DownloadProgress, Integer> {

    /**
     * Callbacks run on the main thread through AsyncTask's onProgressUpdate, onPostExecute and
     * onCancelled; onFailure receives RESULT_404_ERROR, RESULT_NET_ERROR or RESULT_UNKNOWN_ERROR
     * as its code.
     */
    public interface DownloadListener2 {

        void onProgress(DownloadProgress progress);

        void onSuccess(CloudTransferRecord record);

        void onFailure(CloudTransferRecord record, int code);

        // 暂停后下载任务追踪中已对记录状态进行了更新
        void onPause(CloudTransferRecord record);

        void onCancel(CloudTransferRecord record);
    }

    /**
     * Result codes returned by doInBackground and dispatched in onPostExecute; the error values
     * are passed unchanged to onFailure.
     */
    private static final int RESULT_SUCCESS = 0;
    private static final int RESULT_NET_ERROR = 1;
    private static final int RESULT_404_ERROR = 2;
    private static final int RESULT_UNKNOWN_ERROR = 3;
    private static final int RESULT_PAUSED = 4;
    private static final int RESULT_CANCELED = 5;

    /**
     * Both stay null until doInBackground starts, because they come from the DownloadParams passed
     * to execute.
     */
    private CloudTransferRecord dbInfo;
    private CloudTransferRecordDao dao;

    private final DownloadListener2 listener;
    /**
     * Only ever set to true, so a paused task ends and cannot continue; resuming needs a new task
     * that picks up from the partial file.
     */
    private final AtomicBoolean paused = new AtomicBoolean();

    public OSSFileDownloadTask(DownloadListener2 listener) {
        this.listener = listener;
    }

    /**
     * AsyncTask calls this instead of onPostExecute once cancel() has been called, so
     * RESULT_CANCELED never reaches the switch below.
     */
    @Override
    protected void onCancelled() {
        if (listener != null) {
            listener.onCancel(dbInfo);
        }
    }


    /**
     * Like the other mark helpers, this updates the in-memory record first and skips only the save
     * when cancelled, so the listener sees the new status while the stored row keeps its old
     * state.
     */
    private void markDownloadPause() {
        dbInfo.setRecordStatus(CloudTransferRecord.RECORD_STATUS_PAUSED);
        dbInfo.setLastUpdate(System.currentTimeMillis());
        if (isCancelled()) {
            return;
        }
        dao.save(dbInfo);
    }

    private void markDownloadFail(String errorDesc) {
        dbInfo.setRecordStatus(CloudTransferRecord.RECORD_STATUS_ERROR);
        dbInfo.setErrorDesc(errorDesc);
        dbInfo.setLastUpdate(System.currentTimeMillis());
        if (isCancelled()) {
            return;
        }
        dao.save(dbInfo);
    }

    private void updateTaskProgressDBInfo(long currentSize, long totalSize) {
        dbInfo.setCurrentSize(currentSize);
        dbInfo.setTotalSize(totalSize);
        dbInfo.setRecordStatus(CloudTransferRecord.RECORD_STATUS_RUNNING);
        dbInfo.setLastUpdate(System.currentTimeMillis());
        if (isCancelled()) {
            return;
        }
        dao.save(dbInfo);
    }

    public final void pause() {
        paused.set(true);
    }

    @Override
    protected Integer doInBackground(DownloadParams... params) {
        DownloadParams taskParams = params[0];
        dbInfo = taskParams.getRecord();
        dao = taskParams.getDao();
        String url = taskParams.getUrl();
        // A null or empty URL fails at once, before any network request.
        if (TextUtils.isEmpty(url)) {
            markDownloadFail(UIUtils.getString(R.string.vehicle_cloud_error_download_fail_by_params));
            return RESULT_UNKNOWN_ERROR;
        }
        String filePath = taskParams.getPath();

        OkHttpClient client = new OkHttpClient();

        File targetFile = new File(filePath);

        // The size of the existing local file is the resume offset for the Range request.
        long alreadyDownloadLength = (targetFile.exists() ? (long) targetFile.length() : 0);

        long contentLength = getContentLength(url, client);

        // getContentLength returns a positive size on success, 0 on network trouble and -1 on 404,
        // and each value takes its own branch.
        if (contentLength > 0) {
            // For example, if 5000 of 5000 bytes are already on disk, nothing is fetched and the
            // file goes straight to MediaStore.
            if (contentLength == alreadyDownloadLength) {
                copyToMediaStoreAndMarkSuccess(targetFile);
                return dbInfo.getRecordStatus() == CloudTransferRecord.RECORD_STATUS_COMPLETED ? RESULT_SUCCESS : RESULT_UNKNOWN_ERROR;
            }
            //只有本地下载缓存与数据库记录大小信息不同才刷新总进度信息
            if (alreadyDownloadLength != dbInfo.getCurrentSize()) {
                updateTaskProgressDBInfo(alreadyDownloadLength, contentLength);
            }
        } else if (contentLength == 0) {
            markDownloadFail(UIUtils.getString(R.string.vehicle_cloud_error_download_fail_by_net));
            return RESULT_NET_ERROR;
        } else {
            markDownloadFail(UIUtils.getString(R.string.vehicle_cloud_error_download_fail_by_file_not_found));
            return RESULT_404_ERROR;
        }

        // With 3000 bytes on disk this sends "bytes=3000-", asking only for the rest of the file.
        Request request = new Request.Builder().addHeader("RANGE", "bytes=" + alreadyDownloadLength + "-").url(url).build();
        InputStream is = null;
        FileOutputStream outputStream = null;
        try {
            Response response = client.newCall(request).execute();
            ResponseBody responseBody = response.body();
            if (responseBody == null || !response.isSuccessful()) {
                if (responseBody != null) {
                    responseBody.close();
                }
                markDownloadFail(UIUtils.getString(R.string.vehicle_cloud_error_download_fail_by_net));
                return RESULT_NET_ERROR;
            }
            // 206 means the range was honoured; otherwise the body is the whole file and replaces
            // the partial one.
            boolean append = response.code() == 206;
            if (!append) {
                // A full-body response replaces the file, so progress counts from zero again.
                alreadyDownloadLength = 0;
            }
            is = responseBody.byteStream();
            outputStream = new FileOutputStream(targetFile, append);
            byte[] bytes = new byte[2048];
            long total = 0;
            int len = 0;
            // Holds the downloaded size at the last speed sample and is reset after each sample.
            long speedDownloadLength = alreadyDownloadLength;
            long start = System.currentTimeMillis();


            // Cancel and pause are checked after each read but before the write, so that chunk is
            // dropped; a later resume asks for it again, starting from the file length.
            while ((len = is.read(bytes)) != -1) {
                if (isCancelled()) {
                    // clean download resource
                    responseBody.close();
                    return RESULT_CANCELED;
                }
                if (paused.get()) {
                    markDownloadPause();
                    responseBody.close();
                    return RESULT_PAUSED;
                }
                total += len;
                outputStream.write(bytes, 0, len);
                long currentDownloadSize = alreadyDownloadLength + total;
                // 获取当前时间
                long current = System.currentTimeMillis();
                // 时间间隔
                long diffTime = current - start;
                // Example: 1,200,000 bytes at the last sample and 1,450,000 after 1250 ms gives
                // 250,000 / 1250 * 1000 = 200,000 bytes per second.
                if (diffTime >= 1000L) {
                    updateTaskProgressDBInfo(currentDownloadSize, contentLength);
                    //计算每秒下载的大小
                    speedDownloadLength = currentDownloadSize - speedDownloadLength;
                    // The sizes are read back from dbInfo, which updateTaskProgressDBInfo has just
                    // set even when the save was skipped.
                    publishProgress(new DownloadProgress(dbInfo.getCurrentSize(), dbInfo.getTotalSize(), speedDownloadLength * 1.0f / diffTime * 1000, dbInfo.getRecordId()));
                    start = current;
                    speedDownloadLength = currentDownloadSize;
                }
            }
            outputStream.flush();
            responseBody.close();
            // The last sample can be up to a second old, so the record is brought to the full size
            // before the copy.
            if (dbInfo.getCurrentSize() != contentLength) {
                updateTaskProgressDBInfo(contentLength, contentLength);
            }
            copyToMediaStoreAndMarkSuccess(targetFile);
            return dbInfo.getRecordStatus() == CloudTransferRecord.RECORD_STATUS_COMPLETED ? RESULT_SUCCESS : RESULT_UNKNOWN_ERROR;
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (is != null) {
                    is.close();
                }
                if (outputStream != null) {
                    outputStream.close();
                }
                // Only a cancelled task removes its partial file; a paused or failed task keeps
                // it, so the next attempt can resume.
                if (isCancelled() && targetFile.exists()) targetFile.delete();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        markDownloadFail(UIUtils.getString(R.string.vehicle_cloud_error_download_fail_by_net));
        return RESULT_NET_ERROR;
    }

    /**
     * Marks the record completed and copies the file into MediaStore. Any extension that does
     * not resolve to IMAGE is treated as video. The local file is deleted and the record saved
     * only when the copy succeeds; otherwise the file is kept and the record marked failed.
     */
    private void copyToMediaStoreAndMarkSuccess(File targetFile) {
        dbInfo.setRecordStatus(CloudTransferRecord.RECORD_STATUS_COMPLETED);
        dbInfo.setLastUpdate(System.currentTimeMillis());
        // On cancel the record is marked completed in memory but not saved, and no copy is made.
        if (isCancelled()) {
            return;
        }
        String extension = dbInfo.getExtension().toLowerCase();
        FileTypeResolver fileTypeResolver = FileTypeResolver.resolve(extension);
        // The extension is lowercased first, so "JPG" gives "image/jpg" when it resolves to IMAGE,
        // and "mov" gives "video/mov".
        String mimeType = (fileTypeResolver == FileTypeResolver.IMAGE) ? "image/" + extension : "video/" + extension;
        ContentResolver resolver = Utils.getApp().getContentResolver();
        long nowTime = System.currentTimeMillis();
        ContentValues newValues = new ContentValues();
        // The title and display name are built from the current time in milliseconds plus the
        // extension, not from the downloaded file's name.
        String fileName = String.valueOf(nowTime);
        newValues.put(MediaStore.MediaColumns.TITLE, fileName);
        newValues.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName + "." + extension);
        newValues.put(MediaStore.MediaColumns.MIME_TYPE, mimeType);

        // DATE_ADDED is stored in seconds, so the millisecond time is divided by 1000.
        long currentTime = nowTime / 1000;
        newValues.put(MediaStore.MediaColumns.DATE_ADDED, currentTime);

        boolean isImage = mimeType.startsWith("image");
        Uri external = isImage ? MediaStore.Images.Media.EXTERNAL_CONTENT_URI : MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        Uri newUri = resolver.insert(external, newValues);


        if (newUri != null) {
            OutputStream os = null;
            FileInputStream fis = null;
            try {
                os = resolver.openOutputStream(newUri);
                fis = new FileInputStream(targetFile);
                // Streams the local file's bytes into the new MediaStore entry.
                ToastUtils2.copy(fis, os);
            } catch (IOException e) {
                e.printStackTrace();
                // Removes the entry that insert created, so a failed copy leaves no empty item in
                // MediaStore.
                resolver.delete(newUri, null, null);
                markDownloadFail(UIUtils.getString(R.string.vehicle_cloud_error_download_fail_by_net));
                return;
            } finally {
                CloseUtils.closeIOQuietly(os);
                CloseUtils.closeIOQuietly(fis);
            }
            // The local file is deleted only after a successful copy, and the completed record is
            // saved only here.
            FileUtils.delete(targetFile);
            dao.save(dbInfo);
        } else {
            markDownloadFail(UIUtils.getString(R.string.vehicle_cloud_error_download_fail_by_net));
        }
    }

    //通过网络获得文件的大小
    private long getContentLength(String downloadUrl, OkHttpClient client) {
        Request request = new Request.Builder().url(downloadUrl).build();
        long contentLength = 0;
        try {
            Response response = client.newCall(request).execute();
            if (response.isSuccessful()) {
                ResponseBody body = response.body();
                if (body != null) {
                    contentLength = body.contentLength();
                }
            }else if(response.code()==404){
                contentLength = -1L;
            }
            ResponseBody body = response.body();
            if (body != null) {
                body.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return contentLength;
    }

    @Override
    protected void onPostExecute(Integer result) {
        // With no listener, results are dropped, but the record has already been saved in the
        // background.
        if (listener == null) return;
        // UNKNOWN_ERROR is reported through onFailure like the other errors.
        switch (result) {
            case RESULT_SUCCESS:
                listener.onSuccess(dbInfo);
                break;
            case RESULT_404_ERROR:
            case RESULT_NET_ERROR:
            case RESULT_UNKNOWN_ERROR:
                listener.onFailure(dbInfo, result);
                break;
            case RESULT_PAUSED:
                listener.onPause(dbInfo);
                break;
            // Cancellation is reported through onCancelled, so this case does nothing.
            case RESULT_CANCELED:
            default:
                break;
        }
    }


    @Override
    protected void onProgressUpdate(DownloadProgress... values) {
        // Only the first value is forwarded; publishProgress is always called with a single
        // progress object.
        if (listener != null) {
            listener.onProgress(values[0]);
        }
    }
}
