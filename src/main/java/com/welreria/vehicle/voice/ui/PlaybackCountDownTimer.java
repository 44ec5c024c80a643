/*
 * Countdown that rewrites the activity's time text on each tick with the seconds elapsed since
 * playback began.
 */
package com.welreria.vehicle.voice.ui;

import android.os.CountDownTimer;

import com.welreria.vehicle.common.util.ToastUtils2;

/**
 * Counts the seconds of the take being played back in the time text.
 */
class PlaybackCountDownTimer extends CountDownTimer {

    private final WelcomeVoiceActivity activity;

    private final long total;

    PlaybackCountDownTimer(WelcomeVoiceActivity activity, long total, long interval) {
        super(total, interval);
        this.activity = activity;
        this.total = total;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Elapsed = total minus remaining, truncated to whole seconds: with total 5000 ms and 3200
        // ms left it shows 1 second.
        activity.timeText.setText(ToastUtils2.formatSeconds((int) ((total - millisUntilFinished) / 1000)));
    }

    @Override
    public void onFinish() {
    }
}
