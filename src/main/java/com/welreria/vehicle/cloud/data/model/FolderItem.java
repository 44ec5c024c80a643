/*
 * Plain holder of one folder with getters and setters only. FolderListAdapter shows fileSum
 * through a count template and turns ossKey into a signed cover address at bind time.
 */
package com.welreria.vehicle.cloud.data.model;

/**
 * A folder of the cloud drive: its name, number of files and cover file.
 */
public class FolderItem {

    private long id;
    private String name;
    private long fileSum;
    /**
     * A storage key, not an address. The address is signed from it by the current session each
     * time the row binds.
     */
    private String ossKey;
    private String format;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getFileSum() {
        return fileSum;
    }

    public void setFileSum(long fileSum) {
        this.fileSum = fileSum;
    }

    public String getOssKey() {
        return ossKey;
    }

    public void setOssKey(String ossKey) {
        this.ossKey = ossKey;
    }

    public String getFormat() {
        return format;
    }

    public void setFormat(String format) {
        this.format = format;
    }
}
