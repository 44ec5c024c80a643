/*
 * Gathers one cloned voice's task, training and usage state: the recording texts, audition samples
 * with their audio URLs, per-vehicle status, and descriptive fields such as name, gender and type.
 * Every status-like field is kept as raw text, so callers match it by string, for example against
 * Gender.getValue() or AudioTextType.getValue(). The nested AuditionTextBean and the listed
 * AudioTextBean and VinStatusBean types are Serializable as well, which lets the whole bean, lists
 * included, go through Java serialization.
 */
package com.cyderen.sdk.audioclone.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 该类包含了音色生产和音色使用期间所需的Bean
 */
public class VoiceBean implements Serializable {

    /**
     * Changing this breaks reading back instances serialized earlier.
     */
    private static final long serialVersionUID = -7432224252803824186L;


    //音色训练原始语音文本列表
    private List<AudioTextBean> audioTextList;

    //试听文本列表。仅当状态为PENDING、PROBATION、EXPIRED时不为空。
    private List<AuditionTextBean> auditionTextList;

    //任务ID
    private String taskId;

    // 训练进度（UNSPECIFIED、GENERATED、IN_TRAINING、PENDING、ACTIVATED、SYSTEM_FAILED）
    private String trainingProgress;

    //已完成进度的音色语音文本总数。仅当状态为PENDING、IN_USE、EXPIRED时不为0。
    private int totalOriginAudioTextNum;

    //车辆VIN码及状态信息。仅有进行中的任务时不为空。
    private List<VinStatusBean> vinStatusList;

    //音色语音性别（MALE、FEMALE）
    private String voiceGender;

    //语音名称
    private String voiceName;

    //语音状态（UN_PROBATION、PROBATION、PROBATION_END、USING、USE_END）
    private String voiceStatus;

    //语音类型（CHILD、ADULT）
    private String voiceType;

    /**
     * 音色试听文本类
     */
    public static class AuditionTextBean implements Serializable {
        private static final long serialVersionUID = -3733519539951458147L;

        //试听文本
        private String text;

        //试听文本对应的语音wav文件的URL
        private String url;

        public String getText() {
            return text;
        }

        /**
         * URL of the audition audio, stored as given with no format check.
         */
        public String getUrl() {
            return url;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    /**
     * Returns the stored list reference, not a copy; the same holds for the other list getters in
     * this class.
     */
    public List<AudioTextBean> getAudioTextList() {
        return audioTextList;
    }

    public List<AuditionTextBean> getAuditionTextList() {
        return auditionTextList;
    }

    public String getTaskId() {
        return taskId;
    }

    /**
     * Returns 0 both when zero was reported and when the value was never set, since an int field
     * defaults to 0.
     */
    public int getTotalOriginAudioTextNum() {
        return totalOriginAudioTextNum;
    }

    /**
     * Raw progress text; nothing here checks it against the listed stages.
     */
    public String getTrainingProgress() {
        return trainingProgress;
    }

    public List<VinStatusBean> getVinStatusList() {
        return vinStatusList;
    }

    /**
     * Compare with Gender.getValue(), e.g. "MALE"; the stored text is not converted to the enum.
     */
    public String getVoiceGender() {
        return voiceGender;
    }

    public String getVoiceName() {
        return voiceName;
    }

    /**
     * Matching this against UserVoiceStatus is left to the caller as a string comparison.
     */
    public String getVoiceStatus() {
        return voiceStatus;
    }

    /**
     * Compare with AudioTextType.getValue(), e.g. "ADULT".
     */
    public String getVoiceType() {
        return voiceType;
    }

    public void setAudioTextList(List<AudioTextBean> audioTextList) {
        this.audioTextList = audioTextList;
    }

    public void setAuditionTextList(List<AuditionTextBean> auditionTextList) {
        this.auditionTextList = auditionTextList;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public void setTotalOriginAudioTextNum(int total_origin_audio_text_num) {
        this.totalOriginAudioTextNum = total_origin_audio_text_num;
    }

    public void setTrainingProgress(String trainingProgress) {
        this.trainingProgress = trainingProgress;
    }

    public void setVinStatusList(List<VinStatusBean> vinStatusList) {
        this.vinStatusList = vinStatusList;
    }

    public void setVoiceGender(String voiceGender) {
        this.voiceGender = voiceGender;
    }

    public void setVoiceName(String voiceName) {
        this.voiceName = voiceName;
    }

    public void setVoiceStatus(String voiceStatus) {
        this.voiceStatus = voiceStatus;
    }

    public void setVoiceType(String voiceType) {
        this.voiceType = voiceType;
    }
}
