/*
 * Holds one row of app_key: the key, which is the primary key, and a save time.
 */
package com.welreria.groupchat.zclkxy.easeim.common.db.entity;

import androidx.annotation.NonNull;
import androidx.room.Entity;

/**
 * An IM app key used on this device, with when it was saved.
 */
@Entity(tableName = "app_key", primaryKeys = {"appKey"})
public class AppKeyEntity {
    @NonNull
    private String appKey;
    private double timestamp;

    public AppKeyEntity(@NonNull String appKey) {
        this.appKey = appKey;
        // Stores the milliseconds since the epoch at construction as a double in the timestamp
        // column.
        this.timestamp = System.currentTimeMillis();
    }

    @NonNull
    public String getAppKey() {
        return appKey;
    }

    public double getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(double timestamp) {
        this.timestamp = timestamp;
    }
}
