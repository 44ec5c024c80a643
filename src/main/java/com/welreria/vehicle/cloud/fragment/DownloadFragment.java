/*
 * Fills the shared transfer list with the download side: which records to read, which service type
 * to send, and which pause and cancel messages to post. It also subscribes on the main thread to
 * download progress, download status, tab and select-mode events. Each event is handed to the base
 * class, which updates one row, reloads everything or changes select mode.
 */
package com.welreria.vehicle.cloud.fragment;

import com.welreria.vehicle.cloud.activity.CloudTransferActivity;
import com.welreria.vehicle.cloud.event.SelectModeEvent;
import com.welreria.vehicle.cloud.event.TransferTypeEvent;
import com.welreria.vehicle.cloud.f.CancelDownloadMessage;
import com.welreria.vehicle.cloud.f.DownloadProgressEvent;
import com.welreria.vehicle.cloud.f.DownloadStatusEvent;
import com.welreria.vehicle.cloud.f.PauseDownloadMessage;
import com.welreria.vehicle.db.dao.CloudTransferRecordDao;
import com.welreria.vehicle.db.entity.CloudTransferRecord;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * The downloads: running, paused and failed ones first, then the finished ones.
 */
public class DownloadFragment extends TransferListFragment {

    @Override
    protected CloudTransferActivity.TransferType getTransferType() {
        return CloudTransferActivity.TransferType.DOWNLOAD;
    }

    @Override
    protected List<CloudTransferRecord> queryRecords(CloudTransferRecordDao dao, String userId) {
        // Records still in progress come first, so they sit above the finished ones in the list.
        List<CloudTransferRecord> list = new ArrayList<>(dao.getAllDownloadingRecord(userId));
        // Finished downloads follow in the order the query returns them.
        list.addAll(dao.getAllDownloadedRecord(userId));
        return list;
    }

    @Override
    protected String getServiceType() {
        // Sent as the "type" extra when a tap resumes a paused or failed download.
        return "download";
    }

    @Override
    protected void postPause(CloudTransferRecord record) {
        EventBus.getDefault().post(new PauseDownloadMessage(record));
    }

    @Override
    protected void postCancel(List<CloudTransferRecord> records) {
        EventBus.getDefault().post(new CancelDownloadMessage(records));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onProgress(DownloadProgressEvent event) {
        // Only a row already loaded is updated; an id that is not in the list is ignored until the
        // next reload.
        updateProgress(event.getRecordId(), event.getCurrentSize(), event.getTotalSize());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStatus(DownloadStatusEvent event) {
        // Any status change reloads the whole list, because a record may have moved between the
        // in-progress and finished queries.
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
