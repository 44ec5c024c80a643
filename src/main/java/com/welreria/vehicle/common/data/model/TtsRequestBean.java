package com.welreria.vehicle.common.data.model;

import com.welreria.vehicle.base.BaseRequestBean;

/**
 * Request of the voice clone service; each call fills the fields it needs (the others are not
 * sent).
 */
public class TtsRequestBean extends BaseRequestBean {

    public String vin;
    public String taskId;
    public String voiceId;
    public String sentenceId;
    public String name;
    public String cloneType;
    public String gender;
    public String textType;
    /** A recorded sentence: WAV, base64. */
    public String audio;
}
