package com.hyphenate.easeui.widget;

/**
 * Holder of the voice recorder's completion callback.
 */
public class EaseVoiceRecorderView {

    public interface EaseVoiceRecorderCallback {
        /**
         * A recording finished.
         *
         * @param voiceFilePath the recorded file
         * @param voiceTimeLength its length in seconds
         */
        void onVoiceRecordComplete(String voiceFilePath, int voiceTimeLength);
    }
}
