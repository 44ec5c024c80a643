package com.welreria.vehicle.voicerecord.data.model;

/**
 * A row of the welcome voices: id, title, length, creation time (epoch ms as text) and state
 * (status 1: the voice is in use); welcomeFlag 1 marks the current welcome voice.
 */
public class VoiceRecord {

    public long id;
    public String title;
    public String fileDuration;
    public String createTime;
    public long status;
    public int welcomeFlag;
}
