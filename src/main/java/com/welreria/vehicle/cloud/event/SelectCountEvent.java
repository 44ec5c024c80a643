package com.welreria.vehicle.cloud.event;

import com.welreria.vehicle.cloud.activity.CloudTransferActivity;

/**
 * A transfer list tells the transfer screen how many records are selected. Below zero: -1 plain
 * title, -2 "choose files" title, -3 a record was unselected (select-all ends), -4 hide and -5
 * show the select button.
 */
public class SelectCountEvent {

    private final CloudTransferActivity.TransferType transferType;

    private final int count;

    public SelectCountEvent(CloudTransferActivity.TransferType transferType, int count) {
        this.transferType = transferType;
        this.count = count;
    }

    public CloudTransferActivity.TransferType getTransferType() {
        return transferType;
    }

    public int getCount() {
        return count;
    }
}
