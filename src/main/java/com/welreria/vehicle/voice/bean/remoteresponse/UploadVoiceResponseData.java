/*
 * Carries the fields returned for one uploaded voice: the same id, title, duration, status and
 * creation-time fields as a list entry, plus a file name. The getters and setters read and write
 * the private fields declared at the end of the class without validation, so a field that was
 * never set stays null or zero.
 */
package com.welreria.vehicle.voice.bean.remoteresponse;

import com.welreria.vehicle.base.IKeepBean;

import java.io.Serializable;

public class UploadVoiceResponseData implements Serializable, IKeepBean {
    public String getCreateTime() {
        return createTime;
    }

    public String getFileDuration() {
        return fileDuration;
    }

    public String getFileName() {
        return fileName;
    }

    public long getId() {
        return id;
    }

    public long getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setFileDuration(String fileDuration) {
        this.fileDuration = fileDuration;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setStatus(long status) {
        this.status = status;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    private String createTime;
    private String fileDuration;
    /**
     * This field has no counterpart in QueryVoiceResponseData.
     */
    private String fileName;
    private long id;
    private long status;
    private String title;


}
