/*
 * Response bean for the cloud home screen: storage sizes, a status code, per-category info and
 * recent files. transform builds a CloudMainInfo by converting each FileClassInfoBean and
 * CloudFileBean through its own transform.
 */
package com.welreria.vehicle.cloud.bean.remoteresponse;

import com.welreria.vehicle.base.IKeepBean;
import com.welreria.vehicle.cloud.data.model.CloudFileCategory;
import com.welreria.vehicle.cloud.data.model.CloudFileItem;
import com.welreria.vehicle.cloud.data.model.CloudMainInfo;

import java.util.ArrayList;
import java.util.List;

public class CloudMainInfoBean implements IKeepBean {
    /**
     * Only status 1 counts as available; every other value maps to unavailable.
     */
    private static final int STATUS_AVAILABLE = 1;

    private long availableSize;
    private long defaultSize;
    private List<FileClassInfoBean> fileClassInfo;
    private List<CloudFileBean> recentFiles;
    private int status;

    public long getAvailableSize() {
        return availableSize;
    }

    public long getDefaultSize() {
        return defaultSize;
    }

    public List<FileClassInfoBean> getFileClassInfo() {
        return fileClassInfo;
    }

    public List<CloudFileBean> getRecentFiles() {
        return recentFiles;
    }

    public int getStatus() {
        return status;
    }

    public void setAvailableSize(long availableSize) {
        this.availableSize = availableSize;
    }

    public void setDefaultSize(long defaultSize) {
        this.defaultSize = defaultSize;
    }

    public void setFileClassInfo(List<FileClassInfoBean> fileClassInfo) {
        this.fileClassInfo = fileClassInfo;
    }

    public void setRecentFiles(List<CloudFileBean> recentFiles) {
        this.recentFiles = recentFiles;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public CloudMainInfoBean() {
    }

    public CloudMainInfo transform() {
        CloudMainInfo mainInfo = new CloudMainInfo();
        mainInfo.setAvailable(getStatus() == STATUS_AVAILABLE);
        mainInfo.setDefaultSize(getDefaultSize());
        mainInfo.setAvailableSize(getAvailableSize());
        List<CloudFileCategory> categoryList = new ArrayList<>();
        // fileClassInfo is iterated without a null check, so the response is expected to always
        // include this list, unlike recentFiles below.
        for (FileClassInfoBean fileClassInfoBean : getFileClassInfo()) {
            categoryList.add(fileClassInfoBean.transform());
        }
        mainInfo.setFileCategories(categoryList);

        // With no recent files, the method returns before calling setRecentFiles, so CloudMainInfo
        // keeps whatever default it starts with.
        if (getRecentFiles() == null || getRecentFiles().isEmpty()) {
            return mainInfo;
        } else {
            List<CloudFileItem> fileItems = new ArrayList<>();
            for (CloudFileBean fileBean : getRecentFiles()) {
                fileItems.add(fileBean.transform());
            }
            mainInfo.setRecentFiles(fileItems);

            return mainInfo;
        }
    }
}
