package com.welreria.vehicle.voicerecord;

import com.blankj.utilcode.util.Utils;

import java.io.File;

/**
 * Where the welcome voices lie on the phone: the downloaded voices and the take being recorded.
 */
public final class VoiceFiles {

    /** The downloaded welcome voices (named by ToastUtils2.getVoiceFileName). */
    public static final File voiceDir = new File(Utils.getApp().getExternalFilesDir(null) != null
            ? Utils.getApp().getExternalFilesDir(null) : Utils.getApp().getFilesDir(), "welcome_voice");

    /** The take being recorded. */
    public static final File recordFile = new File(voiceDir, "record.wav");

    private VoiceFiles() {
    }
}
