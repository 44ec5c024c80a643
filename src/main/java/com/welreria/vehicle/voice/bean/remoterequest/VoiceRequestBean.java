package com.welreria.vehicle.voice.bean.remoterequest;

import com.welreria.vehicle.base.BaseRequestBean;

/**
 * Request of the welcome voice service; each call fills the fields it needs.
 */
public class VoiceRequestBean extends BaseRequestBean {

    public String id;
    public String title;
    public Long status;
    public String fileDuration;
    /** The recorded take: WAV, base64. */
    public String audio;
}
