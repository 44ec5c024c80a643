/*
 * Holds one entry of the server's per-class usage reply. transform() turns it into a
 * CloudFileCategory, copying the name and the size one for one.
 */
package com.welreria.vehicle.cloud.bean.remoteresponse;

import com.welreria.vehicle.base.IKeepBean;
import com.welreria.vehicle.cloud.data.model.CloudFileCategory;

/**
 * Space taken by one kind of file (server record).
 */
public class FileClassInfoBean implements IKeepBean {

    private String fileClassName;
    private long size;

    public String getFileClassName() {
        return fileClassName;
    }

    public void setFileClassName(String fileClassName) {
        this.fileClassName = fileClassName;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    /**
     * Each call builds a new object. A null class name stays null, and the size is copied without
     * any unit conversion.
     */
    public CloudFileCategory transform() {
        CloudFileCategory category = new CloudFileCategory();
        category.setName(fileClassName);
        category.setSize(size);
        return category;
    }
}
