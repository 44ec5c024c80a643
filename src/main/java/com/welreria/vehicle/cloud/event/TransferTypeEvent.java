/*
 * Carries the tab, downloads or uploads, that the transfer screen now shows; each transfer list
 * compares it with its own type to know whether it is current.
 */
package com.welreria.vehicle.cloud.event;

import com.welreria.vehicle.cloud.activity.CloudTransferActivity;

/**
 * The transfer screen switched between downloads and uploads.
 */
public class TransferTypeEvent {

    private final CloudTransferActivity.TransferType transferType;

    public TransferTypeEvent(CloudTransferActivity.TransferType transferType) {
        this.transferType = transferType;
    }

    public CloudTransferActivity.TransferType getTransferType() {
        return transferType;
    }
}
