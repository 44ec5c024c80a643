package com.hyphenate.easeui.widget;

/**
 * Stages of a voice recording, told to the record button and its overlay dialog.
 */
public interface RecordStatusListener {
    void onRecordStart();

    void onTick(long times);

    void onRecordStop();

    void onRecordCancel();

    void onRecordTooShort();

    void onRecordOver();
}
