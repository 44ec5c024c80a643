/*
 * Runs cloud uploads and downloads of transfer records as a started Android service, with at most
 * three uploads and three downloads running at once. Each direction keeps two static maps keyed by
 * record id: an insertion-ordered queue of every accepted record, whether waiting or running, and
 * a map of running tasks. Records arrive through onStartCommand. Task listener callbacks remove a
 * finished record and start the next waiting one. EventBus messages cancel or pause records, and
 * progress and status are broadcast back as EventBus events.
 */
package com.welreria.vehicle.cloud.service;

import android.app.Service;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.Utils;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.welreria.vehicle.cloud.CloudDirs;
import com.welreria.vehicle.cloud.f.CancelDownloadMessage;
import com.welreria.vehicle.cloud.f.CancelUploadMessage;
import com.welreria.vehicle.cloud.f.DownloadProgressEvent;
import com.welreria.vehicle.cloud.f.DownloadStatusEvent;
import com.welreria.vehicle.cloud.f.PauseDownloadMessage;
import com.welreria.vehicle.cloud.f.PauseUploadMessage;
import com.welreria.vehicle.cloud.f.UploadListUpdateEvent;
import com.welreria.vehicle.cloud.f.UploadProgressEvent;
import com.welreria.vehicle.cloud.event.UploadStatusEvent;
import com.welreria.vehicle.cloud.transfer.core.CloudAccountManager;
import com.welreria.vehicle.cloud.j.f.UploadTask;
import com.welreria.vehicle.cloud.utils.download.DownloadParams;
import com.welreria.vehicle.cloud.utils.download.DownloadProgress;
import com.welreria.vehicle.cloud.utils.download.OSSFileDownloadTask;
import com.welreria.vehicle.core.error.VehicleGlobalStateChangeReporter;
import com.welreria.vehicle.db.VehicleRoomDatabase;
import com.welreria.vehicle.db.dao.CloudTransferRecordDao;
import com.welreria.vehicle.db.entity.CloudTransferRecord;

import java.io.File;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VehicleCloudTransferService extends Service {
    /**
     * Upload queue in arrival order, holding both waiting and running records; a record stays here
     * until it finishes or is cancelled. These maps are static, so their contents outlive a single
     * service instance.
     */
    private static final Map<Long, CloudTransferRecord> uploadRecords = Collections.synchronizedMap(new LinkedHashMap());
    /**
     * Running upload tasks; its size is what the limit of three checks, and a record with an entry
     * here counts as started.
     */
    private static final Map<Long, UploadTask> uploadTasks = Collections.synchronizedMap(new LinkedHashMap());
    private static final Map<Long, CloudTransferRecord> downloadRecords = Collections.synchronizedMap(new LinkedHashMap());
    private static final Map<Long, OSSFileDownloadTask> downloadTasks = Collections.synchronizedMap(new LinkedHashMap());
    /**
     * Main-looper handler used to start the next download; onDestroy clears its pending posts so
     * no queued start runs after teardown.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    private CloudTransferRecordDao cloudTransferRecordDao;
    /**
     * Registered in onCreate and unregistered in onDestroy; an expired token logs the cloud
     * account out, and unbinding with no vehicle is ignored.
     */
    private final VehicleGlobalStateChangeReporter.VehicleStateChangeListener vehicleStateChangeListener = new VehicleGlobalStateChangeReporter.VehicleStateChangeListener() {
        @Override
        public void onTokenExpired() {
            CloudAccountManager.logout();
        }

        @Override
        public void onUnbindAndNoVehicle() {

        }
    };;

    @Override
    public void onCreate() {
        super.onCreate();
        EventBus.getDefault().register(this);
        cloudTransferRecordDao = VehicleRoomDatabase.getDatabase(Utils.getApp()).cloudTransferRecordDao();
        FileUtils.createOrExistsDir(CloudDirs.DOWNLOAD_DIR);
        FileUtils.createOrExistsDir(CloudDirs.UPLOAD_DIR);
        FileUtils.createOrExistsDir(CloudDirs.TEMP_DIR);

        VehicleGlobalStateChangeReporter.registerVehicleStateChangeListener(vehicleStateChangeListener);
    }

    @Override
    public void onDestroy() {
        // Removing pending callbacks first stops a posted startNextDownload from launching a new
        // task while the maps are being cleared.
        mainHandler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
        // Each running task is paused, then both its map and its queue are cleared, so a fresh
        // service instance begins with empty static state.
        if(!uploadTasks.isEmpty()) {
            for (Map.Entry<Long, UploadTask> entry : uploadTasks.entrySet()) {
                entry.getValue().pause();
            }
            uploadTasks.clear();
            uploadRecords.clear();
        }
        if(!downloadTasks.isEmpty()) {
            for (Map.Entry<Long, OSSFileDownloadTask> entry : downloadTasks.entrySet()) {
                entry.getValue().pause();
            }
            downloadTasks.clear();
            downloadRecords.clear();
        }

        VehicleGlobalStateChangeReporter.unregisterVehicleStateChangeListener(vehicleStateChangeListener);

        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; clients start the service with an intent instead.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        VdsAgent.onServiceStartCommand(this, intent, flags, startId);
        // The intent can be null when the system restarts the service (the default Service return
        // value is START_STICKY), so there is nothing to enqueue.
        if (intent != null) {
            final CloudTransferRecord record = intent.getParcelableExtra("record");
            if(record != null) {
                final String type = intent.getStringExtra("type");
                if("download".equals(type)) {
                    // Duplicates are ignored by record id, so sending the same record twice
                    // neither re-queues it nor starts a second task.
                    boolean contains = downloadRecords.containsKey(record.getRecordId());
                    if(!contains) {
                        downloadRecords.put(record.getRecordId(), record);
                        // at most three downloads run at once, the rest wait in the queue
                        if(downloadTasks.size() < 3) {
                            startDownload(record);
                        }
                    }
                } else if("upload".equals(type)) {
                    boolean contains = uploadRecords.containsKey(record.getRecordId());
                    if(!contains) {
                        uploadRecords.put(record.getRecordId(), record);
                        // at most three uploads run at once, the rest wait in the queue
                        if(uploadTasks.size() < 3) {
                            startUpload(record);
                        }
                    }
                }
            }
        }

        // Uses the default Service return value.
        return super.onStartCommand(intent, flags, startId);
    }

    public void startUpload(CloudTransferRecord record) {
        // Each listener callback first calls finishUpload, so the maps are already updated when
        // status events go out. It then starts the next queued record, which keeps the number of
        // running uploads topped up.
        UploadTask uploadTask = new UploadTask(record, cloudTransferRecordDao, new UploadTask.UploadListener() {
            @Override
            public void onProgress(DownloadProgress downloadProgress) {
                UploadProgressEvent progressEvent = new UploadProgressEvent(downloadProgress.getRecordId(),
                        downloadProgress.getCurrentSize(), downloadProgress.getTotalSize(), downloadProgress.getProgress());
                EventBus.getDefault().post(progressEvent);
            }

            @Override
            public void onPause(CloudTransferRecord cloudTransferRecord) {
                finishUpload(cloudTransferRecord, true);
                // Pause status carries no error text; only failure passes the record's error
                // description.
                UploadStatusEvent transferStatusEvent = new UploadStatusEvent(cloudTransferRecord.getRecordStatus(), null, cloudTransferRecord.getRecordId());
                EventBus.getDefault().post(transferStatusEvent);

                startNextUpload();
            }

            @Override
            public void onCancel(CloudTransferRecord cloudTransferRecord) {
                // Cancel posts no status event, unlike pause, success and failure.
                finishUpload(cloudTransferRecord, true);
                startNextUpload();
            }

            @Override
            public void onSuccess(CloudTransferRecord cloudTransferRecord) {
                // false here because a completed upload used its whole reservation, so no bytes
                // are returned to pendingSize.
                finishUpload(cloudTransferRecord, false);

                UploadStatusEvent transferStatusEvent = new UploadStatusEvent(cloudTransferRecord.getRecordStatus(), null, cloudTransferRecord.getRecordId());
                EventBus.getDefault().post(transferStatusEvent);

                startNextUpload();
            }

            @Override
            public void onFailure(CloudTransferRecord cloudTransferRecord, int errorCode) {
                finishUpload(cloudTransferRecord, true);
                UploadStatusEvent transferStatusEvent = new UploadStatusEvent(cloudTransferRecord.getRecordStatus(), cloudTransferRecord.getErrorDesc(), cloudTransferRecord.getRecordId());
                EventBus.getDefault().post(transferStatusEvent);

                startNextUpload();
            }
        });

        // The task is put into the map before start so that it counts toward the limit of three
        // and startNextUpload skips its record.
        uploadTasks.put(record.getRecordId(), uploadTask);
        uploadTask.start();
    }

    private void finishUpload(CloudTransferRecord record, boolean timeOut) {
        // Removes the record from both the queue and the running map, which frees one of the three
        // slots.
        uploadRecords.remove(record.getRecordId());
        uploadTasks.remove(record.getRecordId());

        // give back the size that was reserved but not transferred
        if(timeOut) {
            // Example: a 100-byte record that stopped at 40 bytes adds 60 back to
            // CloudAccountManager.pendingSize.
            CloudAccountManager.pendingSize += (record.getTotalSize() - record.getCurrentSize());
        }
    }

    private void scheduleDownloads() {
        // Starts the next download on the main thread rather than inside the callback, which keeps
        // AsyncTask.executeOnExecutor on the main thread as AsyncTask requires.
        mainHandler.post(this::startNextDownload);
    }

    /**
     * Starts at most one upload per call: the first queued record, in arrival order, that has no
     * running task. If every queued record is already running, nothing happens. An empty queue
     * posts UploadListUpdateEvent instead.
     */
    private void startNextUpload() {
        Set<Map.Entry<Long, CloudTransferRecord>> entrySet = uploadRecords.entrySet();
        if(entrySet.iterator().hasNext()) {
            for (Map.Entry<Long, CloudTransferRecord> entry : entrySet) {
                if(uploadTasks.containsKey(entry.getValue().getRecordId())) {
                    continue;
                }
                startUpload(entry.getValue());
                break;
            }
        } else {
            EventBus.getDefault().post(new UploadListUpdateEvent());
        }
    }

    /**
     * Unlike finishUpload, this returns no bytes to pendingSize.
     */
    private void finishDownload(CloudTransferRecord record) {
        downloadRecords.remove(record.getRecordId());
        downloadTasks.remove(record.getRecordId());
    }

    private void startDownload(CloudTransferRecord record) {
        // Callbacks mirror the upload listener: finishDownload first, then a status event (none
        // for cancel), then scheduleDownloads to fill the freed slot.
        OSSFileDownloadTask task = new OSSFileDownloadTask(new OSSFileDownloadTask.DownloadListener2() {

            @Override
            public void onProgress(DownloadProgress downloadProgress) {
                DownloadProgressEvent progressEvent = new DownloadProgressEvent(downloadProgress.getRecordId(), downloadProgress.getCurrentSize(),
                        downloadProgress.getTotalSize(), downloadProgress.getProgress());
                EventBus.getDefault().post(progressEvent);
            }

            @Override
            public void onPause(CloudTransferRecord cloudTransferRecord) {
                finishDownload(cloudTransferRecord);
                DownloadStatusEvent transferStatusEvent = new DownloadStatusEvent(cloudTransferRecord.getRecordStatus(),
                        null, cloudTransferRecord.getRecordId());
                EventBus.getDefault().post(transferStatusEvent);

                scheduleDownloads();
            }

            @Override
            public void onCancel(CloudTransferRecord cloudTransferRecord) {
                finishDownload(cloudTransferRecord);
                scheduleDownloads();
            }

            @Override
            public void onSuccess(CloudTransferRecord cloudTransferRecord) {
                finishDownload(cloudTransferRecord);

                DownloadStatusEvent transferStatusEvent = new DownloadStatusEvent(cloudTransferRecord.getRecordStatus(),
                        null, cloudTransferRecord.getRecordId());
                EventBus.getDefault().post(transferStatusEvent);

                scheduleDownloads();
            }

            @Override
            public void onFailure(CloudTransferRecord cloudTransferRecord, int fail_code) {
                finishDownload(cloudTransferRecord);
                DownloadStatusEvent transferStatusEvent = new DownloadStatusEvent(cloudTransferRecord.getRecordStatus(),
                        cloudTransferRecord.getErrorDesc(), cloudTransferRecord.getRecordId());
                EventBus.getDefault().post(transferStatusEvent);

                scheduleDownloads();
            }
        });

        // Registered before execution so that it counts toward the limit of three. The file is
        // saved under DOWNLOAD_DIR by the record's file name, from the object URL that the current
        // session builds for the record's OSS key.
        downloadTasks.put(record.getRecordId(), task);
        String localPath = CloudDirs.DOWNLOAD_DIR + File.separator + record.getFileName();
        String endPoint = CloudAccountManager.getSession().getObjectUrl(record.getOssKey());
        // Runs on AsyncTask's shared thread pool, so downloads run in parallel.
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new DownloadParams(localPath, record, cloudTransferRecordDao, endPoint));
    }

    /**
     * Same selection as startNextUpload: the first queued record without a running task, one per
     * call; an empty queue simply returns without posting any event.
     */
    private void startNextDownload() {
        Set<Map.Entry<Long, CloudTransferRecord>> entrySet = downloadRecords.entrySet();
        if(!entrySet.iterator().hasNext()) {
            return;
        }
        for (Map.Entry<Long, CloudTransferRecord> entry : entrySet) {
            if(downloadTasks.containsKey(entry.getValue().getRecordId())) {
                continue;
            }
            startDownload(entry.getValue());
            break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveCancelDownloadRecordMessage(CancelDownloadMessage cancelDownloadMessage) {
        List<CloudTransferRecord> records = cancelDownloadMessage.getRecords();
        for (CloudTransferRecord record : records) {
            if(downloadTasks.containsKey(record.getRecordId())) {
                OSSFileDownloadTask task = downloadTasks.get(record.getRecordId());
                Objects.requireNonNull(task).cancel(false);

                downloadTasks.remove(record.getRecordId());
                downloadRecords.remove(record.getRecordId());
            } else if(downloadRecords.get(record.getRecordId()) != null) {
                downloadRecords.remove(record.getRecordId());
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveCancelUploadRecordMessage(CancelUploadMessage cancelUploadMessage) {
        List<CloudTransferRecord> records = cancelUploadMessage.getRecords();
        for (CloudTransferRecord record : records) {
            if(uploadTasks.containsKey(record.getRecordId())) {
                UploadTask task = uploadTasks.get(record.getRecordId());
                Objects.requireNonNull(task).cancel();

                uploadTasks.remove(record.getRecordId());
                uploadRecords.remove(record.getRecordId());
            } else if(uploadRecords.get(record.getRecordId()) != null) {
                uploadRecords.remove(record.getRecordId());

                CloudAccountManager.pendingSize += (record.getTotalSize() - record.getCurrentSize());
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceivePauseDownloadMessage(PauseDownloadMessage pauseDownloadMessage) {
        CloudTransferRecord record = pauseDownloadMessage.getRecord();
        if(downloadTasks.containsKey(record.getRecordId())) {
            OSSFileDownloadTask task = downloadTasks.get(record.getRecordId());
            Objects.requireNonNull(task).pause();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceivePauseUploadMessage(PauseUploadMessage pauseUploadMessage) {
        CloudTransferRecord record = pauseUploadMessage.getRecord();
        if(uploadTasks.containsKey(record.getRecordId())) {
            UploadTask task = uploadTasks.get(record.getRecordId());
            Objects.requireNonNull(task).pause();
        }
    }
}
