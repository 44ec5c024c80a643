/*
 * Fills the shared transfer list with the upload side: which records to read, which service type
 * to send, and which pause and cancel messages to post. It subscribes on the main thread to upload
 * progress, upload status, upload-queue-idle, tab and select-mode events. Progress updates one
 * row, and the status and queue events reload the whole list. Tab and select-mode events go to the
 * base class, which decides whether this list is current.
 */
package com.welreria.vehicle.cloud.fragment;

import com.welreria.vehicle.cloud.activity.CloudTransferActivity;
import com.welreria.vehicle.cloud.event.SelectModeEvent;
import com.welreria.vehicle.cloud.event.TransferTypeEvent;
import com.welreria.vehicle.cloud.event.UploadStatusEvent;
import com.welreria.vehicle.cloud.f.CancelUploadMessage;
import com.welreria.vehicle.cloud.f.PauseUploadMessage;
import com.welreria.vehicle.cloud.f.UploadListUpdateEvent;
import com.welreria.vehicle.cloud.f.UploadProgressEvent;
import com.welreria.vehicle.db.dao.CloudTransferRecordDao;
import com.welreria.vehicle.db.entity.CloudTransferRecord;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;

/**
 * The uploads not finished yet.
 */
public class UploadFragment extends TransferListFragment {

    @Override
    protected CloudTransferActivity.TransferType getTransferType() {
        return CloudTransferActivity.TransferType.UPLOAD;
    }

    @Override
    protected List<CloudTransferRecord> queryRecords(CloudTransferRecordDao dao, String userId) {
        // Only unfinished uploads are queried, so an upload leaves this list at the reload after
        // it completes.
        return dao.getAllUploadingRecord(userId);
    }

    @Override
    protected String getServiceType() {
        // Sent as the "type" extra when a tap resumes a paused or failed upload.
        return "upload";
    }

    @Override
    protected void postPause(CloudTransferRecord record) {
        EventBus.getDefault().post(new PauseUploadMessage(record));
    }

    @Override
    protected void postCancel(List<CloudTransferRecord> records) {
        EventBus.getDefault().post(new CancelUploadMessage(records));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onProgress(UploadProgressEvent event) {
        // Only a row already loaded is updated; an unknown id is ignored until the next reload.
        updateProgress(event.getRecordId(), event.getCurrentSize(), event.getTotalSize());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStatus(UploadStatusEvent event) {
        // A status change reloads every record rather than patching one row.
        reload();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onListUpdate(UploadListUpdateEvent event) {
        // When the upload queue empties, the list reloads, so finished uploads disappear.
        reload();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTransferType(TransferTypeEvent event) {
        onTransferTypeChanged(event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSelectMode(SelectModeEvent event) {
        onSelectModeChanged(event);
    }
}
