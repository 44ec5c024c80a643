/*
 * Tracks the state of one file transfer: a Status value, a progress fraction and, once finished,
 * either the local file or the object key and remote URL. The constructor sets status and percent.
 * The two success overloads of update also pin percent to 1f, while the Status/percent overload
 * stores whatever values it is given.
 */
package com.rm.module.feedback.bean.vo;

import java.io.File;

public class FeedbackOssStatusVo {
    public enum Status{
        onProgress,onStart,onSuccess,onError,
    }
    public Status status;
    public float percent;
    public File file;
    private String remoteUrl;
    public String objectKey;

    public String getRemoteUrl() {
        return remoteUrl;
    }

    public void setRemoteUrl(String remoteUrl) {
        this.remoteUrl = remoteUrl;
    }

    public void update(Status status,float percent){
        this.status =status;
        this.percent = percent;
    }

    public void update(String objectKey, String remoteUrl){
        this.status =Status.onSuccess;
        this.objectKey = objectKey;
        this.remoteUrl = remoteUrl;
        this.percent = 1f;
    }

    public void update(File file){
        this.status =Status.onSuccess;
        this.file = file;
        this.percent = 1f;
    }

    public FeedbackOssStatusVo(Status status, float percent){
        this.status = status;
        this.percent = percent;
    }

}
