/*
 * Carries the state of one transfer: a Status value, a progress fraction and the result. An upload
 * result is an object key plus a remote URL, and a download result is a local File. Each success
 * overload of update sets status to onSuccess and percent to 1f.
 */
package com.welreria.vehicle.utils.oss.bean;

import com.welreria.vehicle.base.IKeepBean;

import java.io.File;

public class OssStatus implements IKeepBean {

    private String remoteUrl;
    /**
     * These public fields can be written directly as well as through update.
     */
    public Status status;
    public float percent;
    public String objectKey;
    public File file;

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
     * Marks an upload as done. Any file set earlier is left as it was.
     */
    public void update(String objectKey, String remoteUrl) {
        this.status = Status.onSuccess;
        this.objectKey = objectKey;
        this.remoteUrl = remoteUrl;
        this.percent = 1f;
    }

    /**
     * Marks a download as done. objectKey and remoteUrl are left unchanged.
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
        onProgress,
        onStart,
        onSuccess,
        onError,
    }
}
