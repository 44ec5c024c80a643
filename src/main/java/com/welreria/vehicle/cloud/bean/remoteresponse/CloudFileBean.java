/*
 * Response bean for one cloud file, filled through its setters. transform converts it into the
 * CloudFileItem the UI uses: it keeps the raw fields and adds display text for the format, times
 * and size.
 */
package com.welreria.vehicle.cloud.bean.remoteresponse;

import android.text.TextUtils;

import com.welreria.vehicle.base.IKeepBean;
import com.welreria.vehicle.cloud.data.model.CloudFileItem;
import com.welreria.vehicle.cloud.util.FileFormatUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class CloudFileBean implements IKeepBean {

    private long deleteTime;
    private int fileClass;
    private String fileName;
    /**
     * Held as an int, so the size passed to FileFormatUtils and stored on the item is bounded by
     * the int range.
     */
    private int fileSize;
    private String fileSource;
    private String fileType;
    private String id;
    private String ossKey;
    private long uploadTime;

    public long getDeleteTime() {
        return deleteTime;
    }

    public int getFileClass() {
        return fileClass;
    }

    public String getFileName() {
        return fileName;
    }

    public int getFileSize() {
        return fileSize;
    }

    public String getFileSource() {
        return fileSource;
    }

    public String getFileType() {
        return fileType;
    }

    public String getId() {
        return id;
    }

    public String getOssKey() {
        return ossKey;
    }

    public long getUploadTime() {
        return uploadTime;
    }

    public void setDeleteTime(long deleteTime) {
        this.deleteTime = deleteTime;
    }

    public void setFileClass(int fileClass) {
        this.fileClass = fileClass;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setFileSize(int fileSize) {
        this.fileSize = fileSize;
    }

    public void setFileSource(String fileSource) {
        this.fileSource = fileSource;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setOssKey(String ossKey) {
        this.ossKey = ossKey;
    }

    public void setUploadTime(long uploadTime) {
        this.uploadTime = uploadTime;
    }

    public CloudFileBean() {
    }

    public CloudFileItem transform() {
        CloudFileItem fileItem = new CloudFileItem();
        fileItem.setFileClass(fileClass);
        // Keeps the text after the last dot, so "clip.mp4" gives "mp4". A value with no dot is
        // kept whole, because lastIndexOf returns -1. A null or empty type gives a null format.
        String format = TextUtils.isEmpty(fileType) ? null : fileType.substring(fileType.lastIndexOf(".") + 1);
        fileItem.setFormat(format);
        fileItem.setFileName(fileName);
        fileItem.setOssKey(ossKey);
        fileItem.setFileSource(fileSource);
        // A new formatter is built on each call with the default locale; upload and delete times
        // are both treated as epoch milliseconds.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
        fileItem.setUploadTimeText(sdf.format(new Date(uploadTime)));
        fileItem.setUploadTime(getUploadTime());
        // The delete time is formatted even when it is 0, so items that were never deleted still
        // get a delete-time text.
        fileItem.setDeleteTimeText(sdf.format(new Date(deleteTime)));
        // Both the formatted size text and the raw byte count are stored on the item.
        fileItem.setFileSizeText(FileFormatUtils.INSTANCE.formatSize(fileSize));
        fileItem.setFileSize(fileSize);
        fileItem.setId(id);
        return fileItem;
    }
}
