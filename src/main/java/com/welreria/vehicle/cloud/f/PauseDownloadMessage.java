package com.welreria.vehicle.cloud.f;

import com.welreria.vehicle.db.entity.CloudTransferRecord;

/**
 * Asks the transfer service to pause this running download.
 */
public class PauseDownloadMessage {

    private final CloudTransferRecord record;

    public PauseDownloadMessage(CloudTransferRecord record) {
        this.record = record;
    }

    public CloudTransferRecord getRecord() {
        return record;
    }
}
