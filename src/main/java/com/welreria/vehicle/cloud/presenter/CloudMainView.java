/*
 * Home screen callbacks: the drive's space and info, and hiding the recent files.
 */
package com.welreria.vehicle.cloud.presenter;

import com.welreria.vehicle.cloud.data.model.CloudMainInfo;

/**
 * The cloud drive's home.
 */
public interface CloudMainView {

    void hideRecentFiles(String folderId);

    void updateSpaceInfo(CloudMainInfo cloudMainInfo);
}
