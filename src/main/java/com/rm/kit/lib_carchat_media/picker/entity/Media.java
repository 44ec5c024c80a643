/*
 * Holds one picked image or video as a Parcelable value. Constructors that take a path also derive
 * extension from it. writeToParcel and the Parcel constructor must keep the same field order.
 * equals and hashCode both use only path, so hash-based collections and List.contains treat two
 * picks of the same file as one.
 */
package com.rm.kit.lib_carchat_media.picker.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

/**
 * One picked image or video. mediaType follows MediaStore (1 image, 3 video); -1 is the camera tile.
 * Two Media are equal when their paths are equal.
 */
public class Media implements Parcelable {
    public String path;
    public String name;
    public String extension;
    public long time;
    public int mediaType;
    public long size;
    public int id;
    public long duration;

    public Media() {
    }

    public Media(int mediaType) {
        this.mediaType = mediaType;
    }

    public Media(int mediaType, String path) {
        this.mediaType = mediaType;
        this.path = path;
        // Only the constructors derive the extension; setPath leaves the old extension in place.
        this.extension = extensionOf(path);
    }

    public Media(int mediaType, String path, long duration) {
        this(mediaType, path);
        this.duration = duration;
    }

    public Media(String path, String name, long time, int mediaType, long size, int id, long duration) {
        this.path = path;
        this.name = name;
        this.time = time;
        this.mediaType = mediaType;
        this.size = size;
        this.id = id;
        this.duration = duration;
        this.extension = extensionOf(path);
    }

    /**
     * Returns the suffix from the last dot, dot included, e.g. /sdcard/a.jpg gives .jpg; an empty
     * or dotless path gives an empty string.
     */
    private static String extensionOf(String path) {
        if (TextUtils.isEmpty(path) || path.lastIndexOf('.') < 0) {
            return "";
        }
        return path.substring(path.lastIndexOf('.'));
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them; a new field must be added
     * at the same spot in both, or every later field is read wrongly.
     */
    protected Media(Parcel in) {
        path = in.readString();
        name = in.readString();
        extension = in.readString();
        time = in.readLong();
        mediaType = in.readInt();
        size = in.readLong();
        id = in.readInt();
        duration = in.readLong();
    }

    public static final Creator<Media> CREATOR = new Creator<Media>() {
        @Override
        public Media createFromParcel(Parcel in) {
            return new Media(in);
        }

        @Override
        public Media[] newArray(int size) {
            return new Media[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
        dest.writeString(name);
        dest.writeString(extension);
        dest.writeLong(time);
        dest.writeInt(mediaType);
        dest.writeLong(size);
        dest.writeInt(id);
        dest.writeLong(duration);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Media)) {
            return false;
        }
        // Only the path counts, so the same file with different metadata is equal; two null paths
        // are equal too.
        return TextUtils.equals(path, ((Media) o).path);
    }

    @Override
    public int hashCode() {
        // A null path hashes to 0, which agrees with equals treating null paths alike.
        return path == null ? 0 : path.hashCode();
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getExtension() {
        return extension;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public int getMediaType() {
        return mediaType;
    }

    public void setMediaType(int mediaType) {
        this.mediaType = mediaType;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }
}
