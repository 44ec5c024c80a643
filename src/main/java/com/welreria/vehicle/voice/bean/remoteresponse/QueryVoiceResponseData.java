/*
 * Holds one entry of a voice resource list: an id, a title, duration text, a numeric status and
 * creation-time text, each read and written through a plain getter and setter with no checks.
 * QueryVoiceResponseBean is parameterised with a List of these, and the class is Serializable and
 * marked with IKeepBean.
 */
package com.welreria.vehicle.voice.bean.remoteresponse;

import com.welreria.vehicle.base.IKeepBean;

import java.io.Serializable;

/**
 * <pre>
 *     desc   : 声音资源列表
 * </pre>
 */


public class QueryVoiceResponseData implements Serializable, IKeepBean {
    private long id; // 资源ID
    private String title; // 资源标题
    /**
     * Kept as text, so no unit or format is enforced here.
     */
    private String fileDuration; // 文件时长
    private long status; // 状态
    /**
     * Also plain text; nothing in this class parses it.
     */
    private String createTime; // 创建时间

    public String getCreateTime() {
        return createTime;
    }

    public String getFileDuration() {
        return fileDuration;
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

    public void setId(long id) {
        this.id = id;
    }

    public void setStatus(long status) {
        this.status = status;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
