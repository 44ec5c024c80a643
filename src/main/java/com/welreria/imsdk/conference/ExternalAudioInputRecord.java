/*
 * Captures 16-bit mono PCM at 32 kHz from the voice-communication microphone source and pushes
 * each chunk it reads into the Hyphenate conference manager as external audio. startRecording
 * opens an AudioRecord and starts a reader thread, and stopRecording clears the shared volatile
 * flag that ends that thread's loop, then releases the recorder. Both entry points are
 * synchronized on the single shared instance, so a start and a stop never interleave.
 */
package com.welreria.imsdk.conference;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import com.hyphenate.chat.EMClient;
import com.hyphenate.util.EMLog;

/**
 * Records the microphone itself and feeds the audio to the conference as external input (used
 * when the "external audio input" setting is on).
 */
public class ExternalAudioInputRecord {
    private static final String TAG = "ExternalAudioInput";
    private static final int SAMPLE_RATE = 32000;
    private static final ExternalAudioInputRecord instance = new ExternalAudioInputRecord();

    private AudioRecord audioRecord;
    private Thread recordThread;
    /**
     * Volatile because the reader thread polls it on each pass while start and stop write it from
     * the caller's thread; clearing it is the only way the read loop ends.
     */
    private volatile boolean recording;

    public static ExternalAudioInputRecord getInstance() {
        return instance;
    }

    public synchronized void startRecording() {
        // A second start while already running does nothing, so this object never owns more than
        // one recorder and reader thread at a time.
        if (recording) {
            return;
        }
        int bufferSize = AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
        // getMinBufferSize reports zero or a negative error code when the device cannot record in
        // this format; the read buffer below is sized to exactly this minimum.
        if (bufferSize <= 0) {
            EMLog.e(TAG, "no audio input");
            return;
        }
        try {
            audioRecord = new AudioRecord(MediaRecorder.AudioSource.VOICE_COMMUNICATION, SAMPLE_RATE,
                    AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, bufferSize);
            audioRecord.startRecording();
        } catch (RuntimeException e) {
            EMLog.e(TAG, "start recording failed: " + e.getMessage());
            // If the constructor threw, audioRecord is still null here; otherwise the recorder was
            // built but failed to start, and it is released before the field is cleared.
            if (audioRecord != null) {
                audioRecord.release();
            }
            audioRecord = null;
            return;
        }
        recording = true;
        final byte[] buffer = new byte[bufferSize];
        // The thread reads from this local copy, so it keeps a reference to its recorder even
        // after stopRecording nulls the field.
        final AudioRecord record = audioRecord;
        recordThread = new Thread(() -> {
            while (recording) {
                int read = record.read(buffer, 0, buffer.length);
                // read returns the number of bytes filled or a negative error code; only positive
                // counts are forwarded, with the length, so a short read passes just the filled
                // prefix of the reused buffer.
                if (read > 0) {
                    EMClient.getInstance().conferenceManager().inputExternalAudioData(buffer, read);
                }
            }
        }, TAG);
        recordThread.start();
    }

    public synchronized void stopRecording() {
        // Cleared first so the reader thread leaves its loop after its current read.
        recording = false;
        if (audioRecord != null) {
            try {
                audioRecord.stop();
            } catch (RuntimeException e) {
                EMLog.e(TAG, "stop recording failed: " + e.getMessage());
            }
            audioRecord.release();
            audioRecord = null;
        }
        recordThread = null;
    }
}
