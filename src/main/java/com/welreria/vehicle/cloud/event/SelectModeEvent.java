/*
 * Carries the transfer screen's new select mode; each transfer list acts on it only while its own
 * tab is the current one.
 */
package com.welreria.vehicle.cloud.event;

import com.welreria.vehicle.cloud.activity.CloudTransferActivity;

/**
 * The transfer screen's select mode changed.
 */
public class SelectModeEvent {

    private final CloudTransferActivity.SelectMode selectMode;

    public SelectModeEvent(CloudTransferActivity.SelectMode selectMode) {
        this.selectMode = selectMode;
    }

    public CloudTransferActivity.SelectMode getSelectMode() {
        return selectMode;
    }
}
