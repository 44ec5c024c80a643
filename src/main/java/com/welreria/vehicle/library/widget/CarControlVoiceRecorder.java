package com.welreria.vehicle.library.widget;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.core.content.ContextCompat;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * Records the microphone into a 16-bit PCM WAV file (the voice-clone sentences, the welcome voice).
 * A recording stops on stopRecording or when it reaches its maximum length; the file is complete
 * when the stop callback runs (on the main thread) with recorded true. While recording, the
 * loudness of each block is broadcast in the app's package as {@value #ACTION_VOICE_WAVE} with the
 * double extra {@value #VOICE_WAVE_MESSAGE_KEY} (root mean square of the samples), for the wave
 * views.
 */
public class CarControlVoiceRecorder {

    public static final String ACTION_VOICE_WAVE = "com.welreria.vehicle.VOICE_WAVE_BROADCAST";

    public static final String VOICE_WAVE_MESSAGE_KEY = "voice_wave_key";

    private static final String TAG = "CarControlVoiceRecorder";

    /**
     * Runs when a recording has ended: recorded is true when its file is written, false when the
     * microphone could not record (busy, no permission) or the file could not be written.
     */
    public interface RecordStopCallback {
        void onRecordStop(boolean recorded);
    }

    private final Context context;

    private final int sampleRate;

    private final int channels;

    private final long maxDurationMs;

    private final File file;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private RecordStopCallback recordStopCallback;

    private volatile boolean recording;

    private Thread worker;

    private CarControlVoiceRecorder(Context context, int sampleRate, int channels, long maxDurationMs, File file) {
        this.context = context.getApplicationContext();
        this.sampleRate = sampleRate;
        this.channels = channels;
        this.maxDurationMs = maxDurationMs;
        this.file = file;
    }

    /** 44.1 kHz stereo, at most maxDurationMs, into file. */
    public static CarControlVoiceRecorder get44KHzStereoRecorder(Context context, long maxDurationMs, File file) {
        return new CarControlVoiceRecorder(context, 44100, 2, maxDurationMs, file);
    }

    /** 16 kHz mono, at most maxDurationMs, into file. */
    public static CarControlVoiceRecorder get16KHzMonoRecorder(Context context, long maxDurationMs, File file) {
        return new CarControlVoiceRecorder(context, 16000, 1, maxDurationMs, file);
    }

    /**
     * Whether the microphone can be used now: the permission is granted and a recording can start
     * (another app may hold the microphone).
     */
    public static boolean getMicrophoneAvailable(Context context) {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            return false;
        }
        AudioRecord probe = null;
        try {
            int size = AudioRecord.getMinBufferSize(16000, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
            probe = new AudioRecord(MediaRecorder.AudioSource.MIC, 16000, AudioFormat.CHANNEL_IN_MONO,
                    AudioFormat.ENCODING_PCM_16BIT, Math.max(size, 2048));
            if (probe.getState() != AudioRecord.STATE_INITIALIZED) {
                return false;
            }
            probe.startRecording();
            boolean available = probe.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING;
            probe.stop();
            return available;
        } catch (RuntimeException e) {
            return false;
        } finally {
            if (probe != null) {
                probe.release();
            }
        }
    }

    public void setRecordStopCallback(RecordStopCallback recordStopCallback) {
        this.recordStopCallback = recordStopCallback;
    }

    public boolean isRecording() {
        return recording;
    }

    /** Starts a new recording into the file (replacing it); ignored while one runs. */
    public synchronized void startRecording() {
        if (recording) {
            return;
        }
        if (worker != null) {
            try {
                worker.join();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
        recording = true;
        worker = new Thread(this::record, TAG);
        worker.start();
    }

    /** Ends the recording; the stop callback follows once the file is written, unless a new take has started. */
    public void stopRecording() {
        recording = false;
    }

    private void record() {
        int channelConfig = channels == 2 ? AudioFormat.CHANNEL_IN_STEREO : AudioFormat.CHANNEL_IN_MONO;
        int minSize = AudioRecord.getMinBufferSize(sampleRate, channelConfig, AudioFormat.ENCODING_PCM_16BIT);
        int bufferSize = Math.max(minSize, 4096);
        long maxBytes = maxDurationMs <= 0 ? Long.MAX_VALUE : sampleRate * channels * 2L * maxDurationMs / 1000L;
        AudioRecord audioRecord = null;
        long dataBytes = 0;
        boolean recorded = false;
        try (RandomAccessFile out = openFile()) {
            out.write(new byte[44]);
            audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, sampleRate, channelConfig,
                    AudioFormat.ENCODING_PCM_16BIT, bufferSize);
            audioRecord.startRecording();
            if (audioRecord.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING) {
                throw new IllegalStateException("microphone busy");
            }
            byte[] buffer = new byte[bufferSize];
            while (recording && dataBytes < maxBytes) {
                int read = audioRecord.read(buffer, 0, (int) Math.min(buffer.length, maxBytes - dataBytes));
                if (read <= 0) {
                    break;
                }
                out.write(buffer, 0, read);
                dataBytes += read;
                broadcastAmplitude(buffer, read);
            }
            writeHeader(out, dataBytes);
            recorded = true;
        } catch (IOException | RuntimeException e) {
            Log.e(TAG, "recording failed", e);
        } finally {
            if (audioRecord != null) {
                try {
                    audioRecord.stop();
                } catch (RuntimeException ignored) {
                    // never started
                }
                audioRecord.release();
            }
            recording = false;
            final Thread current = Thread.currentThread();
            final boolean written = recorded;
            mainHandler.post(() -> {
                if (recordStopCallback != null && isCurrentWorker(current)) {
                    recordStopCallback.onRecordStop(written);
                }
            });
        }
    }

    private synchronized boolean isCurrentWorker(Thread thread) {
        return worker == thread;
    }

    private RandomAccessFile openFile() throws IOException {
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        RandomAccessFile out = new RandomAccessFile(file, "rw");
        out.setLength(0);
        return out;
    }

    private void broadcastAmplitude(byte[] buffer, int length) {
        long sum = 0;
        int samples = length / 2;
        for (int i = 0; i + 1 < length; i += 2) {
            int sample = (short) ((buffer[i] & 0xff) | (buffer[i + 1] << 8));
            sum += (long) sample * sample;
        }
        double rms = samples == 0 ? 0 : Math.sqrt(sum / (double) samples);
        Intent intent = new Intent(ACTION_VOICE_WAVE);
        intent.setPackage(context.getPackageName());
        intent.putExtra(VOICE_WAVE_MESSAGE_KEY, rms);
        context.sendBroadcast(intent);
    }

    private void writeHeader(RandomAccessFile out, long dataBytes) throws IOException {
        int byteRate = sampleRate * channels * 2;
        out.seek(0);
        out.writeBytes("RIFF");
        out.writeInt(Integer.reverseBytes((int) (36 + dataBytes)));
        out.writeBytes("WAVE");
        out.writeBytes("fmt ");
        out.writeInt(Integer.reverseBytes(16));
        out.writeShort(Short.reverseBytes((short) 1));
        out.writeShort(Short.reverseBytes((short) channels));
        out.writeInt(Integer.reverseBytes(sampleRate));
        out.writeInt(Integer.reverseBytes(byteRate));
        out.writeShort(Short.reverseBytes((short) (channels * 2)));
        out.writeShort(Short.reverseBytes((short) 16));
        out.writeBytes("data");
        out.writeInt(Integer.reverseBytes((int) dataBytes));
    }
}
