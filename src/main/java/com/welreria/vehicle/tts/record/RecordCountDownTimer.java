package com.welreria.vehicle.tts.record;

import android.os.CountDownTimer;

/**
 * Fills the read button's ring while a sentence is recorded (the time used of the limit).
 */
class RecordCountDownTimer extends CountDownTimer {

    private final TTSRecordActivity activity;

    private final long total;

    RecordCountDownTimer(TTSRecordActivity activity, long total, long interval) {
        super(total, interval);
        this.activity = activity;
        this.total = total;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        activity.readProgress.setProgress((int) (total - millisUntilFinished));
    }

    @Override
    public void onFinish() {
        activity.readProgress.setProgress((int) total);
    }
}
