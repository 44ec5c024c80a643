package com.welreria.vehicle.cloud.f;

import com.welreria.vehicle.db.entity.CloudTransferRecord;

/**
 * Asks the transfer service to pause this running upload.
 */
public class PauseUploadMessage {

    private final CloudTransferRecord record;

    public PauseUploadMessage(CloudTransferRecord record) {
        this.record = record;
    }

    public CloudTransferRecord getRecord() {
        return record;
    }
}
