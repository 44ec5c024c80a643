/*
 * Response bean for one folder; transform copies its fields into a FolderItem and derives a format
 * string from the OSS key.
 */
package com.welreria.vehicle.cloud.bean.remoteresponse;

import com.welreria.vehicle.base.IKeepBean;
import com.welreria.vehicle.cloud.data.model.FolderItem;

public class FolderBean implements IKeepBean {
    private long fileSum;
    private long id;
    private String name;
    private String ossKey;

    public long getFileSum() {
        return fileSum;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getOssKey() {
        return ossKey;
    }

    public void setFileSum(long fileSum) {
        this.fileSum = fileSum;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOssKey(String ossKey) {
        this.ossKey = ossKey;
    }

    public FolderBean() {
    }

    public FolderItem transform() {
        FolderItem folderItem = new FolderItem();
        folderItem.setFileSum(fileSum);
        folderItem.setId(id);
        folderItem.setOssKey(ossKey);
        // Takes the text after the last dot of ossKey, so "dir/cover.jpg" gives "jpg". A key with
        // no dot is kept whole, and ossKey must be non-null here.
        folderItem.setFormat(ossKey.substring(ossKey.lastIndexOf(".") + 1));
        folderItem.setName(name);
        return folderItem;
    }
}
