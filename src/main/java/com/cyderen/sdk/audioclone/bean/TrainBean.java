/*
 * Bundles a training task id with the list of recording texts for that task.
 */
package com.cyderen.sdk.audioclone.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 训练Bean
 */
public class TrainBean implements Serializable {

    /**
     * Serializing this bean also writes every AudioTextBean in the list, so that class must stay
     * Serializable and the list must be a serializable implementation such as ArrayList.
     */
    private static final long serialVersionUID = 4596070611450648210L;

    //训练音频文本列表
    private List<AudioTextBean> audioTextList;

    //训练任务ID
    private String taskId;

    /**
     * Returns the stored list itself, not a copy, so changes made by the caller show up in this
     * bean.
     */
    public List<AudioTextBean> getAudioTextList() {
        return audioTextList;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setAudioTextList(List<AudioTextBean> audioTextList) {
        this.audioTextList = audioTextList;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }
}
