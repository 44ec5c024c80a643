package com.welreria.vehicle.tts.home.model;

import com.welreria.vehicle.common.data.bean.VoiceBean2;

/**
 * A row of the voice list: a voice with its sample's play progress (100 when not playing), or the
 * divider before the unfinished voice.
 */
public class VoiceItem {

    private final boolean divider;

    private final VoiceBean2 voice;

    private int progress = 100;

    public VoiceItem(VoiceBean2 voice) {
        this(false, voice);
    }

    public VoiceItem(boolean divider, VoiceBean2 voice) {
        this.divider = divider;
        this.voice = voice;
    }

    public boolean isDivider() {
        return divider;
    }

    public VoiceBean2 getVoice() {
        return voice;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }
}
