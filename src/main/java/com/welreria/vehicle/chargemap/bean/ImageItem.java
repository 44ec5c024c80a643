/*
 * Plain holder for one picked picture: several path fields for the same picture at different
 * stages, plus file name, folder, MIME type, dimensions and byte size. Every field has a plain
 * getter and setter with no checks. Each path is therefore null until something sets it, and
 * nothing here chooses which path to use.
 */
package com.welreria.vehicle.chargemap.bean;

import java.io.Serializable;

/**
 * A picture picked for a comment: the picked file and the copies made of it (compressed, cut,
 * the Android Q sandbox copy).
 */
public class ImageItem implements Serializable {

    /**
     * 0 until set.
     */
    private long id;
    /**
     * Each path field is set on its own; none is derived from another here, so they can disagree
     * if callers set them inconsistently.
     */
    private String path;
    private String realPath;
    private String originalPath;
    private String compressPath;
    private String cutPath;
    private String androidQToPath;
    private String fileName;
    private String parentFolderName;
    private String mimeType;
    /**
     * Width and height default to 0 until set.
     */
    private int width;
    private int height;
    /**
     * A long, so sizes above the int range of about 2 GiB still fit.
     */
    private long size;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getRealPath() {
        return realPath;
    }

    public void setRealPath(String realPath) {
        this.realPath = realPath;
    }

    public String getOriginalPath() {
        return originalPath;
    }

    public void setOriginalPath(String originalPath) {
        this.originalPath = originalPath;
    }

    public String getCompressPath() {
        return compressPath;
    }

    public void setCompressPath(String compressPath) {
        this.compressPath = compressPath;
    }

    public String getCutPath() {
        return cutPath;
    }

    public void setCutPath(String cutPath) {
        this.cutPath = cutPath;
    }

    public String getAndroidQToPath() {
        return androidQToPath;
    }

    public void setAndroidQToPath(String androidQToPath) {
        this.androidQToPath = androidQToPath;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getParentFolderName() {
        return parentFolderName;
    }

    public void setParentFolderName(String parentFolderName) {
        this.parentFolderName = parentFolderName;
    }

    public String getMimeType() {
        return mimeType;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }
}
