package com.welreria.vehicle.cloud.transfer.core;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;
import com.welreria.vehicle.R;
import com.welreria.vehicle.cloud.data.model.CloudFileItem;
import com.welreria.vehicle.cloud.util.CloudConfig;
import com.welreria.vehicle.cloud.widgets.dialog.WiFiAlertDialog;
import com.welreria.vehicle.core.component.datastore.VehicleBusinessCacheManager;
import com.welreria.vehicle.db.VehicleRoomDatabase;
import com.welreria.vehicle.db.entity.CloudTransferRecord;
import com.welreria.vehicle.voice.bean.remoteresponse.VoiceOssDataBean;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The user's cloud-drive session and its transfers: the cloud id and storage keys handed out by
 * the car cloud, the free and reserved space, and the downloads handed to the transfer service.
 */
public final class CloudAccountManager {

    static final String TRANSFER_SERVICE = "com.welreria.vehicle.cloud.service.VehicleCloudTransferService";

    /** Free space of the drive, as last reported (bytes). */
    public static long availableSpace;

    /** Space reserved by uploads not finished yet (bytes). */
    public static long pendingSize;

    private static final CloudAccountManager INSTANCE = new CloudAccountManager();

    private static volatile String saicCloudId = "";

    private static volatile CloudSession session = CloudSession.EMPTY;

    private CloudAccountManager() {
    }

    public static CloudAccountManager getInstance() {
        return INSTANCE;
    }

    /**
     * The user's token, sent with the drive's file requests.
     */
    public String getToken() {
        return VehicleBusinessCacheManager.getUserToken();
    }

    public static String getSaicCloudId() {
        return saicCloudId;
    }

    public static void setSaicCloudId(String id) {
        saicCloudId = id == null ? "" : id;
    }

    /**
     * Opens the storage session with the temporary keys the car cloud handed out.
     */
    public static void setCredentials(VoiceOssDataBean keys) {
        session = CloudSession.create(Utils.getApp(), keys);
    }

    public static CloudSession getSession() {
        return session;
    }

    /**
     * Where the video player streams from.
     */
    public static CloudSession getProxy() {
        return session;
    }

    /**
     * Downloads the files to the phone (then into the gallery). With "only over Wi-Fi" set and no
     * Wi-Fi, the user is told instead.
     */
    public static void download(CloudFileItem... items) {
        Context context = Utils.getApp();
        if (CloudConfig.isOnlyWifiDownload() && !NetworkUtils.isWifiConnected()) {
            context.startActivity(new Intent(context, WiFiAlertDialog.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            return;
        }
        String userId = VehicleBusinessCacheManager.getUserId();
        for (CloudFileItem item : items) {
            if (item == null || TextUtils.isEmpty(item.getOssKey())) {
                continue;
            }
            CloudTransferRecord record = new CloudTransferRecord();
            record.setRecordType(CloudTransferRecord.RECORD_TYPE_DOWNLOAD);
            record.setRecordStatus(CloudTransferRecord.RECORD_STATUS_RUNNING);
            record.setFileName(item.getFileName());
            record.setOssKey(item.getOssKey());
            record.setExtension(item.getFileFormat() == null ? "" : item.getFileFormat());
            record.setTotalSize(item.getFileSize());
            record.setUserId(userId);
            record.setLastUpdate(System.currentTimeMillis());
            startTransfer(record, "download");
        }
    }

    public static void downloadFile(CloudFileItem item) {
        download(item);
    }

    /**
     * Saves the new transfer and hands it to the transfer service ("download" or "upload").
     */
    public static void startTransfer(CloudTransferRecord record, String type) {
        Context context = Utils.getApp();
        Observable.fromCallable(() -> VehicleRoomDatabase.getDatabase(context).cloudTransferRecordDao().save(record))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(id -> {
                    record.setRecordId(id);
                    context.startService(new Intent().setClassName(context, TRANSFER_SERVICE)
                            .putExtra("record", record)
                            .putExtra("type", type));
                }, throwable -> {
                    LogUtils.e("startTransfer " + type + " failed", throwable);
                    ToastUtils.showShort("download".equals(type)
                            ? R.string.vehicle_cloud_error_download_fail : R.string.vehicle_cloud_error_upload_fail);
                });
    }

    /**
     * The user's session ended: the transfers stop and the keys are dropped.
     */
    public static void logout() {
        saicCloudId = "";
        session = CloudSession.EMPTY;
        availableSpace = 0;
        pendingSize = 0;
        stopTransfer();
    }

    /**
     * Stops the running uploads and downloads (the transfer service).
     */
    public static void stopTransfer() {
        Utils.getApp().stopService(new Intent().setClassName(Utils.getApp(), TRANSFER_SERVICE));
    }
}
