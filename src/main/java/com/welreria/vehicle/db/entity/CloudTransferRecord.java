/*
 * Holds one cloud upload or download record as a mutable bean and lets it be passed between
 * Android components through Parcelable. Type and status are plain ints matched against the public
 * constants, and nothing here checks them. Transfer progress is kept as currentSize against
 * totalSize, while lastUpdate and lastSize hold the values from the previous update. writeToParcel
 * and the Parcel constructor must stay in lockstep: both handle the same fourteen fields in the
 * same order, and CREATOR rebuilds instances through that constructor.
 */
package com.welreria.vehicle.db.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Description ：云传输记录实体
 */
public final class CloudTransferRecord implements Parcelable {

    /**
     * 记录类型-下载
     */
    public static final int RECORD_TYPE_DOWNLOAD = 1;

    /**
     * 记录类型-上传
     */
    public static final int RECORD_TYPE_UPLOAD = 2;

    /**
     * 记录状态-出错
     */
    public static final int RECORD_STATUS_ERROR = 1;

    /**
     * 记录状态-暂停
     */
    public static final int RECORD_STATUS_PAUSED = 2;

    /**
     * 记录状态-正在进行中
     */
    public static final int RECORD_STATUS_RUNNING = 3;

    /**
     * 记录状态-完成
     */
    public static final int RECORD_STATUS_COMPLETED = 4;

    /**
     * 记录id
     */
    private long recordId;

    /**
     * 记录类型
     * <p>
     * 1:下载 2:上传
     * <p>
     * {{@link #RECORD_TYPE_DOWNLOAD}}
     */
    private int recordType;

    /**
     * 文件总大小
     */
    private long totalSize;

    /**
     * 当前文件大小
     */
    private long currentSize;

    /**
     * 记录状态
     * <p>
     * 1:err 2:暂停 3：正在进行 4:完成
     * <p>
     * {{@link #RECORD_STATUS_COMPLETED}}
     * {{@link #RECORD_STATUS_ERROR}}
     * {{@link #RECORD_STATUS_PAUSED}}
     * {{@link #RECORD_STATUS_RUNNING}}
     */
    private int recordStatus;

    /**
     * 扩展字段，建议使用json
     */
    private String extension;

    /**
     * 上传的文件 本地地址url
     */
    private String uploadFileLocalPath;

    /**
     * 上传的文件 M层地址
     */
    private String uploadFileMediaPath;

    /**
     * 文件名
     */
    private String fileName;

    /**
     * oss id
     */
    private String ossKey;

    /**
     * 用户id
     */
    private String userId;

    /**
     * 失败原因
     */
    private String errorDesc;

    /**
     * 最后更新时间
     */
    private long lastUpdate;

    /**
     * 最后更新时的当前文件大小
     */
    private long lastSize;

    public long getRecordId() {
        return recordId;
    }

    public void setRecordId(long recordId) {
        this.recordId = recordId;
    }

    public int getRecordType() {
        return recordType;
    }

    /**
     * Accepts any int. Only RECORD_TYPE_DOWNLOAD (1) and RECORD_TYPE_UPLOAD (2) are defined, and
     * an unset record keeps the default 0, which matches neither.
     */
    public void setRecordType(int recordType) {
        this.recordType = recordType;
    }

    public long getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(long totalSize) {
        this.totalSize = totalSize;
    }

    public long getCurrentSize() {
        return currentSize;
    }

    /**
     * Not checked against totalSize, so nothing here stops currentSize from going above it or
     * below zero.
     */
    public void setCurrentSize(long currentSize) {
        this.currentSize = currentSize;
    }

    public int getRecordStatus() {
        return recordStatus;
    }

    /**
     * Accepts any int. The defined states run from RECORD_STATUS_ERROR (1) to
     * RECORD_STATUS_COMPLETED (4), and a freshly constructed record holds 0.
     */
    public void setRecordStatus(int recordStatus) {
        this.recordStatus = recordStatus;
    }

    public String getExtension() {
        return extension;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public String getUploadFileLocalPath() {
        return uploadFileLocalPath;
    }

    public void setUploadFileLocalPath(String uploadFileLocalPath) {
        this.uploadFileLocalPath = uploadFileLocalPath;
    }

    public String getUploadFileMediaPath() {
        return uploadFileMediaPath;
    }

    public void setUploadFileMediaPath(String uploadFileMediaPath) {
        this.uploadFileMediaPath = uploadFileMediaPath;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getOssKey() {
        return ossKey;
    }

    public void setOssKey(String ossKey) {
        this.ossKey = ossKey;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getErrorDesc() {
        return errorDesc;
    }

    public void setErrorDesc(String errorDesc) {
        this.errorDesc = errorDesc;
    }

    public long getLastUpdate() {
        return lastUpdate;
    }

    /**
     * Stored as given; nothing in this class reads or compares it, so its unit is whatever the
     * caller writes.
     */
    public void setLastUpdate(long lastUpdate) {
        this.lastUpdate = lastUpdate;
    }

    public long getLastSize() {
        return lastSize;
    }

    public void setLastSize(long lastSize) {
        this.lastSize = lastSize;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.recordId);
        dest.writeInt(this.recordType);
        dest.writeLong(this.totalSize);
        dest.writeLong(this.currentSize);
        dest.writeInt(this.recordStatus);
        dest.writeString(this.extension);
        dest.writeString(this.uploadFileLocalPath);
        dest.writeString(this.uploadFileMediaPath);
        dest.writeString(this.fileName);
        dest.writeString(this.ossKey);
        dest.writeString(this.userId);
        dest.writeString(this.errorDesc);
        dest.writeLong(this.lastUpdate);
        dest.writeLong(this.lastSize);
    }

    /**
     * Leaves every number at 0 and every string null; fields are filled through the setters
     * afterwards.
     */
    public CloudTransferRecord() {

    }

    /**
     * Reads in exactly the order writeToParcel writes, so a new field must be added at the same
     * position in both methods. Protected, so code outside the package and subclasses gets
     * instances from CREATOR.
     */
    protected CloudTransferRecord(Parcel in) {
        this.recordId = in.readLong();
        this.recordType = in.readInt();
        this.totalSize = in.readLong();
        this.currentSize = in.readLong();
        this.recordStatus = in.readInt();
        this.extension = in.readString();
        this.uploadFileLocalPath = in.readString();
        this.uploadFileMediaPath = in.readString();
        this.fileName = in.readString();
        this.ossKey = in.readString();
        this.userId = in.readString();
        this.errorDesc = in.readString();
        this.lastUpdate = in.readLong();
        this.lastSize = in.readLong();
    }

    /**
     * Used by Parcel to rebuild records, for example when one is read back from an Intent extra or
     * a Bundle.
     */
    public static final Parcelable.Creator<CloudTransferRecord> CREATOR = new Parcelable.Creator<CloudTransferRecord>() {
        @Override
        public CloudTransferRecord createFromParcel(Parcel source) {
            return new CloudTransferRecord(source);
        }

        @Override
        public CloudTransferRecord[] newArray(int size) {
            return new CloudTransferRecord[size];
        }
    };
}
