/*
 * Reports the outcome of a recording upload together with a highlight hint for the recorded text;
 * Gson fills both fields from the JSON keys named in their annotations.
 */
package com.cyderen.sdk.audioclone.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 录制Bean
 */
public class RecordBean {

    /**
     * 录制文本的高亮提示
     */
    @SerializedName("audioTextHl")
    private AudioTextHint audioTextHint;

    /**
     * true 上传成功 false 上传失败
     */
    @SerializedName("result")
    private boolean isSuccess;

    public AudioTextHint getAudioTextHint() {
        return audioTextHint;
    }

    /**
     * Reads the value taken from the JSON key "result"; it is false both on a reported failure and
     * when the field was never set, since a boolean field defaults to false.
     */
    public boolean isSuccess() {
        return isSuccess;
    }

    public void setAudioTextHint(AudioTextHint audioTextHint) {
        this.audioTextHint = audioTextHint;
    }

    public void setSuccess(boolean success) {
        isSuccess = success;
    }
}
