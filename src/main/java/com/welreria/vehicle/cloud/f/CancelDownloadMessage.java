package com.welreria.vehicle.cloud.f;

import com.welreria.vehicle.db.entity.CloudTransferRecord;

import java.util.List;

/**
 * Asks the transfer service to drop these downloads (running or waiting).
 */
public class CancelDownloadMessage {

    private final List<CloudTransferRecord> records;

    public CancelDownloadMessage(List<CloudTransferRecord> records) {
        this.records = records;
    }

    public List<CloudTransferRecord> getRecords() {
        return records;
    }
}
