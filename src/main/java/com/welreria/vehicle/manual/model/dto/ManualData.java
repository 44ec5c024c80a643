/*
 * Record for one manual of a car that is kept on the phone. It pairs the book's identity and
 * display names with the download's state: paths, task, progress, a flag for downloading and a
 * time. Every field has a plain getter and setter with no checks. A new object holds null, 0 or
 * false until it is set.
 */
package com.welreria.vehicle.manual.model.dto;

import com.welreria.vehicle.base.IKeepBean;

/**
 * A manual kept on the phone for a car: what was downloaded and where it lies.
 */
public class ManualData implements IKeepBean {

    /**
     * The car that this record belongs to.
     */
    private String vin;
    private int eBookId;
    private String bookId;
    private String title;
    private String desc;
    private String downloadPath;
    private String filePath;
    /**
     * An int, so it holds at most 2,147,483,647; a bigger size would overflow.
     */
    private int fileSize;
    private String ffc;
    private String fileName;
    private String showName;
    /**
     * 0 until a task is set, so 0 cannot be told apart from "never set".
     */
    private int taskId;
    /**
     * Stored as given; no range is enforced here.
     */
    private int progress;
    /**
     * Not tied to progress in this class, so callers must keep the two consistent.
     */
    private boolean downloading;
    /**
     * A long, unlike taskId and progress; it starts at 0.
     */
    private long downloadTime;

    public String getVin() {
        return vin;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    public int getEBookId() {
        return eBookId;
    }

    public void setEBookId(int eBookId) {
        this.eBookId = eBookId;
    }

    public String getBookId() {
        return bookId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getDownloadPath() {
        return downloadPath;
    }

    public void setDownloadPath(String downloadPath) {
        this.downloadPath = downloadPath;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public int getFileSize() {
        return fileSize;
    }

    public void setFileSize(int fileSize) {
        this.fileSize = fileSize;
    }

    public String getFfc() {
        return ffc;
    }

    public void setFfc(String ffc) {
        this.ffc = ffc;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getShowName() {
        return showName;
    }

    public void setShowName(String showName) {
        this.showName = showName;
    }

    public int getTaskId() {
        return taskId;
    }

    public void setTaskId(int taskId) {
        this.taskId = taskId;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public boolean isDownloading() {
        return downloading;
    }

    public void setDownloading(boolean downloading) {
        this.downloading = downloading;
    }

    public long getDownloadTime() {
        return downloadTime;
    }

    public void setDownloadTime(long downloadTime) {
        this.downloadTime = downloadTime;
    }
}
