package com.welreria.vehicle.support.voice;

import android.text.TextUtils;

import com.welreria.vehicle.common.data.bean.VoiceBean2;

/**
 * States of a cloned voice.
 */
public final class VoiceStateUtils {

    public static final String STATUS_UNFINISHED = "UNFINISHED";

    public static final String STATUS_FAILED = "FAILED";

    private VoiceStateUtils() {
    }

    /**
     * A clone task whose sentences are not all recorded yet.
     */
    public static boolean isUnfinished(VoiceBean2 voice) {
        return voice != null && TextUtils.equals(STATUS_UNFINISHED, voice.status);
    }

    /**
     * A voice whose training failed.
     */
    public static boolean isFailed(VoiceBean2 voice) {
        return voice != null && TextUtils.equals(STATUS_FAILED, voice.status);
    }
}
