/*
 * Mutable progress record for one OSS transfer. Status and percent change through the update
 * overloads, and on success the record also stores the uploaded key and URL or the downloaded
 * file.
 */
package com.alnetor.lib.oss.bean;

import java.io.File;

/**
 * OSS状态bean
 */
public class OssStatus {
    public Status status;
    public float percent;
    // 下载的文件
    public File file;
    // 上传的Key
    public String objectKey;
    // 上传操作完成后返回的远程url
    private String remoteUrl;

    public String getRemoteUrl() {
        return remoteUrl;
    }

    public void setRemoteUrl(String remoteUrl) {
        this.remoteUrl = remoteUrl;
    }

    public  void update(Status status, float percent) {
        this.status = status;
        this.percent = percent;
    }

    /**
     * On upload success the status becomes onSuccess and percent is pinned to 1.0f, so completion
     * reads as 1.0 whatever progress came before.
     */
    public  void update(String objectKey, String remoteUrl) {
        this.status = Status.onSuccess;
        this.objectKey = objectKey;
        this.remoteUrl = remoteUrl;
        this.percent = 1.0f;
    }

    /**
     * Download success sets the file but leaves objectKey and remoteUrl as they were.
     */
    public void update(File file) {
        this.status = Status.onSuccess;
        this.file = file;
        this.percent = 1.0f;
    }

    public OssStatus(Status status, float percent) {
        this.status = status;
        this.percent = percent;
    }
    public enum  Status {
        // 执行中
        onProgress  ,
        // 开始
        onStart  ,
        // 成功
        onSuccess,
        // 错误
        onError

    }
}
