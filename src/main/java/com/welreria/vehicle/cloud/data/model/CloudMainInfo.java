package com.welreria.vehicle.cloud.data.model;

import java.util.List;

/**
 * The cloud drive at a glance: whether the account is in use, its total and free space, the space
 * per kind of file and the recent files.
 */
public class CloudMainInfo {

    private boolean accountEnabled;
    private long totalSpace;
    private long availableSpace;
    private List<CloudFileCategory> categories;
    private List<CloudFileItem> recentFiles;

    public boolean isAccountEnabled() {
        return accountEnabled;
    }

    public void setAvailable(boolean available) {
        this.accountEnabled = available;
    }

    public long getTotalSpace() {
        return totalSpace;
    }

    public void setDefaultSize(long defaultSize) {
        this.totalSpace = defaultSize;
    }

    public long getAvailableSpace() {
        return availableSpace;
    }

    public void setAvailableSize(long availableSize) {
        this.availableSpace = availableSize;
    }

    public List<CloudFileCategory> getCategories() {
        return categories;
    }

    public void setFileCategories(List<CloudFileCategory> categories) {
        this.categories = categories;
    }

    public List<CloudFileItem> getRecentFiles() {
        return recentFiles;
    }

    public void setRecentFiles(List<CloudFileItem> recentFiles) {
        this.recentFiles = recentFiles;
    }
}
