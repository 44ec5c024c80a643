/*
 * Parcelable model of a drive file passed between screens. writeToParcel and the Parcel
 * constructor move the fields in the same fixed order. Several accessor pairs share one field, so
 * a change through either name shows through the other. The read address is not stored: getFileUrl
 * signs it from the session each time it is called.
 */
package com.welreria.vehicle.cloud.data.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.welreria.vehicle.cloud.transfer.core.CloudAccountManager;

/**
 * A file of the in-car cloud drive as the screens show it. The file's id is also its text form
 * (joined ids are what delete and recover requests send); two items are the same file when their
 * ids are equal. checked/selected and checkable/showCheckBox are the selection state of list rows.
 */
public class CloudFileItem implements Parcelable {

    /**
     * Because toString returns this id, TextUtils.join(",", items) yields a list such as "12,15".
     */
    private String id;
    private int fileClass;
    private String format;
    private String fileName;
    private String ossKey;
    private String fileSource;
    private String uploadTimeText;
    private long uploadTime;
    private String deleteTimeText;
    private String fileSizeText;
    /**
     * The number and the display text (fileSizeText) are set separately; neither is derived from
     * the other.
     */
    private int fileSize;
    private boolean checked;
    private boolean checkable;

    public CloudFileItem() {
    }

    /**
     * Reads must match writeToParcel field for field and in the same order. A field added to only
     * one side, or at a different place, shifts every later value.
     */
    protected CloudFileItem(Parcel in) {
        id = in.readString();
        fileClass = in.readInt();
        format = in.readString();
        fileName = in.readString();
        ossKey = in.readString();
        fileSource = in.readString();
        uploadTimeText = in.readString();
        uploadTime = in.readLong();
        deleteTimeText = in.readString();
        fileSizeText = in.readString();
        fileSize = in.readInt();
        // Each boolean travels as one byte, 1 or 0. Any non-zero byte reads back as true.
        checked = in.readByte() != 0;
        checkable = in.readByte() != 0;
    }

    /**
     * Android rebuilds items from a Parcel through this CREATOR.
     */
    public static final Creator<CloudFileItem> CREATOR = new Creator<CloudFileItem>() {
        @Override
        public CloudFileItem createFromParcel(Parcel in) {
            return new CloudFileItem(in);
        }

        @Override
        public CloudFileItem[] newArray(int size) {
            return new CloudFileItem[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeInt(fileClass);
        dest.writeString(format);
        dest.writeString(fileName);
        dest.writeString(ossKey);
        dest.writeString(fileSource);
        dest.writeString(uploadTimeText);
        dest.writeLong(uploadTime);
        dest.writeString(deleteTimeText);
        dest.writeString(fileSizeText);
        dest.writeInt(fileSize);
        dest.writeByte((byte) (checked ? 1 : 0));
        dest.writeByte((byte) (checkable ? 1 : 0));
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Returns the same field as getId.
     */
    public String getFileId() {
        return id;
    }

    public int getFileClass() {
        return fileClass;
    }

    public void setFileClass(int fileClass) {
        this.fileClass = fileClass;
    }

    /**
     * The extension, e.g. "mp4".
     */
    public String getFileFormat() {
        return format;
    }

    public void setFormat(String format) {
        this.format = format;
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

    public String getFileSource() {
        return fileSource;
    }

    public void setFileSource(String fileSource) {
        this.fileSource = fileSource;
    }

    public String getUploadTimeText() {
        return uploadTimeText;
    }

    public void setUploadTimeText(String uploadTimeText) {
        this.uploadTimeText = uploadTimeText;
    }

    public long getUploadTime() {
        return uploadTime;
    }

    public void setUploadTime(long uploadTime) {
        this.uploadTime = uploadTime;
    }

    public String getDeleteTimeText() {
        return deleteTimeText;
    }

    public void setDeleteTimeText(String deleteTimeText) {
        this.deleteTimeText = deleteTimeText;
    }

    public String getFileSizeText() {
        return fileSizeText;
    }

    public void setFileSizeText(String fileSizeText) {
        this.fileSizeText = fileSizeText;
    }

    public int getFileSize() {
        return fileSize;
    }

    public void setFileSize(int fileSize) {
        this.fileSize = fileSize;
    }

    /**
     * Address the file can be read from (signed for the current cloud session); empty without a
     * session.
     */
    public String getFileUrl() {
        // Built on every call from the session current at that time; the address itself is never
        // stored or parcelled.
        return CloudAccountManager.getSession().getObjectUrl(ossKey);
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    /**
     * isSelected and setSelected read and write the same field as isChecked and setChecked.
     */
    public boolean isSelected() {
        return checked;
    }

    public void setSelected(boolean selected) {
        this.checked = selected;
    }

    public boolean isCheckable() {
        return checkable;
    }

    public void setCheckable(boolean checkable) {
        this.checkable = checkable;
    }

    /**
     * Writes the same field as setCheckable.
     */
    public void setShowCheckBox(boolean showCheckBox) {
        this.checkable = showCheckBox;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // TextUtils.equals counts two null ids as equal, so two items without an id are the same
        // file.
        return o instanceof CloudFileItem && TextUtils.equals(id, ((CloudFileItem) o).id);
    }

    @Override
    public int hashCode() {
        // Matches equals: a null id hashes to 0.
        return id == null ? 0 : id.hashCode();
    }

    @Override
    public String toString() {
        // May return null when the id was never set.
        return id;
    }
}
