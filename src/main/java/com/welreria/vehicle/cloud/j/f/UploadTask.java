/*
 * Runs one upload in two stages. start() stores the local file through the cloud session; on
 * success, saveRecord registers the stored file through CloudApiService, and only then is the
 * record completed. Progress is throttled to about once a second. The record's status, sizes and
 * error text are written through a single-thread executor shared by all tasks. pause() and
 * cancel() set flags before cancelling the storage request, so its failure callback can tell a
 * pause or cancel from a real error.
 */
package com.welreria.vehicle.cloud.j.f;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.welreria.vehicle.R;
import com.welreria.vehicle.cloud.api.CloudApiService;
import com.welreria.vehicle.cloud.transfer.core.CloudAccountManager;
import com.welreria.vehicle.cloud.transfer.core.CloudSession;
import com.welreria.vehicle.cloud.utils.download.DownloadProgress;
import com.welreria.vehicle.db.dao.CloudTransferRecordDao;
import com.welreria.vehicle.db.entity.CloudTransferRecord;
import com.welreria.vehicle.utils.UIUtils;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Uploads one file to the cloud drive: stores it in the drive's storage, then records it with the
 * car cloud. Progress (about once a second) and the outcome reach the listener on the main thread;
 * the record is kept up to date in the database.
 */
public class UploadTask {

    /**
     * Progress and outcome of the upload.
     */
    public interface UploadListener {
        void onProgress(DownloadProgress downloadProgress);

        void onPause(CloudTransferRecord record);

        void onCancel(CloudTransferRecord record);

        void onSuccess(CloudTransferRecord record);

        void onFailure(CloudTransferRecord record, int errorCode);
    }

    /**
     * Failure before or while the file is stored; the upload can be retried from the start.
     */
    public static final int ERROR_STORAGE = 1;

    /**
     * The file was stored, but registering it failed.
     */
    public static final int ERROR_RECORD = 2;

    /**
     * One static thread for all tasks, so saves and deletes run in the order they were queued.
     */
    static final ExecutorService DB = Executors.newSingleThreadExecutor();

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final CloudTransferRecord record;

    private final CloudTransferRecordDao dao;

    private final UploadListener listener;

    private OSSAsyncTask<PutObjectResult> storageTask;

    /**
     * Volatile because pause() and cancel() are called on one thread and read in the storage
     * request's callback thread.
     */
    private volatile boolean paused;

    private volatile boolean cancelled;

    /**
     * Time and byte count of the last progress report; onStored uses them to throttle reports and
     * work out the speed.
     */
    private long lastReport;

    private long lastReportSize;

    public UploadTask(CloudTransferRecord record, CloudTransferRecordDao dao, UploadListener listener) {
        this.record = record;
        this.dao = dao;
        this.listener = listener;
    }

    public void start() {
        CloudSession session = CloudAccountManager.getSession();
        String path = record.getUploadFileLocalPath();
        // A missing or unset file fails at once on the calling thread, and no storage request is
        // made.
        if (path == null || !new File(path).exists()) {
            fail(ERROR_STORAGE, UIUtils.getString(R.string.vehicle_cloud_error_upload_file_missing));
            return;
        }
        // The baseline starts at the bytes already recorded, so the first speed counts only bytes
        // sent in this run.
        lastReport = System.currentTimeMillis();
        lastReportSize = record.getCurrentSize();
        storageTask = session.upload(record.getOssKey(), path, (request, currentSize, totalSize) -> onStored(currentSize, totalSize),
                new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                    @Override
                    public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                        MAIN.post(UploadTask.this::saveRecord);
                    }

                    @Override
                    public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                        // A cancel takes priority over a pause; nothing is saved, because save()
                        // skips cancelled tasks and cancel() has already queued the delete.
                        if (cancelled) {
                            MAIN.post(() -> listener.onCancel(record));
                        } else if (paused) {
                            // The paused status is saved so the row can be resumed later.
                            record.setRecordStatus(CloudTransferRecord.RECORD_STATUS_PAUSED);
                            save();
                            MAIN.post(() -> listener.onPause(record));
                        } else {
                            MAIN.post(() -> fail(ERROR_STORAGE, UIUtils.getString(R.string.vehicle_cloud_error_upload_fail_by_net)));
                        }
                    }
                });
        // No request was created, which is reported the same way as a network failure.
        if (storageTask == null) {
            fail(ERROR_STORAGE, UIUtils.getString(R.string.vehicle_cloud_error_upload_fail_by_net));
        }
    }

    private void onStored(long currentSize, long totalSize) {
        long now = System.currentTimeMillis();
        // Example: a callback 400 ms after the last report is dropped; one 1200 ms after it, with
        // 600000 more bytes, reports 600000 × 1000 / 1200 = 500000 bytes per second.
        if (now - lastReport < 1000) {
            return;
        }
        float speed = (currentSize - lastReportSize) * 1000f / (now - lastReport);
        lastReport = now;
        lastReportSize = currentSize;
        record.setCurrentSize(currentSize);
        record.setTotalSize(totalSize);
        record.setRecordStatus(CloudTransferRecord.RECORD_STATUS_RUNNING);
        record.setLastUpdate(now);
        // Each report is also saved, so the database keeps the last reported size.
        save();
        DownloadProgress progress = new DownloadProgress(currentSize, totalSize, speed, record.getRecordId());
        MAIN.post(() -> listener.onProgress(progress));
    }

    /**
     * The file is stored: it is recorded with the car cloud so it shows in the drive.
     */
    private void saveRecord() {
        // The size is sent as a decimal string with "B" as its unit, together with the object key
        // and the session's bucket.
        new CloudApiService().saveUploadRecord(record.getFileName(), record.getExtension(),
                String.valueOf(record.getTotalSize()), "B", record.getOssKey(),
                CloudAccountManager.getSession().getBucket())
                .subscribe(done -> {
                    record.setCurrentSize(record.getTotalSize());
                    record.setRecordStatus(CloudTransferRecord.RECORD_STATUS_COMPLETED);
                    record.setLastUpdate(System.currentTimeMillis());
                    save();
                    // The listener hears of success only after the completed record has been
                    // queued for saving.
                    listener.onSuccess(record);
                }, throwable -> fail(ERROR_RECORD, UIUtils.getString(R.string.vehicle_cloud_error_upload_fail_by_net)));
    }

    /**
     * On failure, the record's status, error text and time are saved before the listener is told.
     */
    private void fail(int code, String desc) {
        record.setRecordStatus(CloudTransferRecord.RECORD_STATUS_ERROR);
        record.setErrorDesc(desc);
        record.setLastUpdate(System.currentTimeMillis());
        save();
        listener.onFailure(record, code);
    }

    private void save() {
        // After a cancel, no save is queued, so a write cannot put back the row that cancel()
        // deletes.
        if (cancelled) {
            return;
        }
        // The record object itself is handed to the executor, so the save writes whatever the
        // record holds when it runs.
        DB.execute(() -> dao.save(record));
    }

    public void pause() {
        // The flag is set before the request is cancelled, so the failure callback already sees
        // it.
        paused = true;
        if (storageTask != null) {
            storageTask.cancel();
        }
    }

    public void cancel() {
        cancelled = true;
        if (storageTask != null) {
            storageTask.cancel();
        }
        // The delete is queued behind any earlier saves on the same thread, so it runs last.
        DB.execute(() -> dao.delete(record));
    }
}
