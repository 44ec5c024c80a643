/*
 * Mutable transfer state that pairs a Status with a completion fraction, where 1f means done. The
 * two-argument update reports progress. The objectKey overload marks an upload as successful, the
 * File overload marks a download as successful, and both set the fraction to 1f.
 */
package com.obnonex.ossv2.bean;

import java.io.File;

/**
 * des  传输状态
 */
public class OssStatus {

    public String objectKey;
    public File file;
    public Status status;
    public float percent;
    private String remoteUrl;
    private String sourceFilePath;

    public String getRemoteUrl() {
        return remoteUrl;
    }

    public void setRemoteUrl(String remoteUrl) {
        this.remoteUrl = remoteUrl;
    }

    public void update(Status status, float percent) {
        this.status = status;
        this.percent = percent;
    }

    /**
     * Upload success: records the stored key and its remote URL, and leaves file untouched.
     */
    public void update(String objectKey, String remoteUrl) {
        this.status = Status.onSuccess;
        this.objectKey = objectKey;
        this.remoteUrl = remoteUrl;
        this.percent = 1f;
    }


    /**
     * Download success: records the local file, and objectKey and remoteUrl keep their earlier
     * values.
     */
    public void update(File file) {
        this.status = Status.onSuccess;
        this.file = file;
        this.percent = 1f;
    }


    public OssStatus(Status status, float percent) {
        this.status = status;
        this.percent = percent;
    }


    public enum Status {
        onProgress,onStart,
        onSuccess,
        onError
    }

    public String getSourceFilePath() {
        return sourceFilePath;
    }

    public void setSourceFilePath(String sourceFilePath) {
        this.sourceFilePath = sourceFilePath;
    }
}
