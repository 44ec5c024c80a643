/*
 * Opens the gallery for up to nine images and turns each picked file into an upload record handed
 * to the transfer service. Before each file it checks the free space less what pending uploads
 * have already reserved. Once a file passes, its size is added to the reservation, so later picks
 * in the same batch see less room. Also gives the cloud id and the selected car id that the
 * drive's requests carry.
 */
package com.welreria.vehicle.cloud.util;

import android.app.Activity;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.welreria.vehicle.R;
import com.welreria.vehicle.cloud.transfer.core.CloudAccountManager;
import com.welreria.vehicle.common.util.ToastUtils2;
import com.welreria.vehicle.core.component.datastore.VehicleBusinessCacheManager;
import com.welreria.vehicle.db.entity.CloudTransferRecord;

import java.util.List;

/**
 * Picks pictures from the phone and uploads them to the cloud drive, and the ids the drive's
 * requests carry (the user's cloud id, the selected car).
 */
public final class CloudFilePicker {

    /** Files picked at most at once. */
    static final int MAX_PICK = 9;

    private CloudFilePicker() {
    }

    public static String getSaicCloudId() {
        return CloudAccountManager.getSaicCloudId();
    }

    public static String getVin() {
        return VehicleBusinessCacheManager.getSelectVin();
    }

    /**
     * Lets the user pick files and hands them to the transfer service as uploads, as far as the
     * free space (less what is already reserved) allows.
     */
    public static void open(Activity activity) {
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .selectionMode(PictureConfig.MULTIPLE)
                .maxSelectNum(MAX_PICK)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        // Runs only when the user confirms a selection; cancelling does nothing.
                        upload(activity, result);
                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }

    static void upload(Activity activity, List<LocalMedia> picked) {
        String userId = VehicleBusinessCacheManager.getUserId();
        for (LocalMedia media : picked) {
            // Example: 100 MB free, nothing reserved, picks of 60 MB and 50 MB. The first passes
            // and reserves 60; the second finds 40 left and ends the loop, so no file after it is
            // uploaded either.
            if (CloudAccountManager.availableSpace - CloudAccountManager.pendingSize < media.getSize()) {
                ToastUtils2.show(activity.getString(R.string.vehicle_cloud_space_full_tip));
                return;
            }
            String fileName = media.getFileName();
            CloudTransferRecord record = new CloudTransferRecord();
            record.setRecordType(CloudTransferRecord.RECORD_TYPE_UPLOAD);
            record.setRecordStatus(CloudTransferRecord.RECORD_STATUS_RUNNING);
            record.setFileName(fileName);
            // Everything after the last dot; a name without a dot becomes its own extension.
            record.setExtension(fileName.substring(fileName.lastIndexOf('.') + 1));
            record.setTotalSize(media.getSize());
            record.setUploadFileLocalPath(media.getRealPath());
            record.setUploadFileMediaPath(media.getPath());
            // The key places the file under the user's cloud id and prefixes the file name with
            // the current time in milliseconds.
            record.setOssKey("cloud/" + getSaicCloudId() + "/" + System.currentTimeMillis() + "_" + fileName);
            record.setUserId(userId);
            record.setLastUpdate(System.currentTimeMillis());
            CloudAccountManager.pendingSize += media.getSize();
            CloudAccountManager.startTransfer(record, "upload");
        }
    }
}
