/*
 * Runs the recording screen's microphone and server work. checkNoise measures one second of
 * microphone input off the main thread and tells the view whether recording may start.
 * submitSentence uploads each read sentence and, once the last one passes, calls submitVoice
 * itself. submitVoice hands the voice in and returns to the voice list. Every callback fetches the
 * view again and does nothing if it is gone.
 */
package com.welreria.vehicle.tts.record.mvp.presenter;

import android.annotation.SuppressLint;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import com.blankj.utilcode.util.Utils;
import com.welreria.vehicle.R;
import com.welreria.vehicle.common.data.CloneConstants;
import com.welreria.vehicle.common.data.model.EditNameModel;
import com.welreria.vehicle.core.http.ErrorMessage;
import com.welreria.vehicle.core.http.VehicleApiThrowableUtils;
import com.welreria.vehicle.module.base.presenter.BasePresenter2;
import com.welreria.vehicle.tts.record.mvp.view.RecordView;

import java.io.File;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Recording a voice: checks the room is quiet (one second from the microphone), sends each
 * sentence to be checked, and hands the voice in once the last of the 20 passed.
 */
public class RecordPresenterImpl extends BasePresenter2<RecordPresenter> implements RecordPresenter {

    /**
     * Samples per second; measureLevel also reads this many samples, which is one second of mono
     * audio.
     */
    static final int SAMPLE_RATE = 16000;

    /** Loudest average level (16-bit samples) counted as quiet. */
    static final double QUIET_LEVEL = 1500;

    /** Level returned when the microphone could not be read. */
    static final double NO_MICROPHONE = -1;

    /**
     * Makes the sentence upload and voice hand-in requests.
     */
    private final EditNameModel model;

    public RecordPresenterImpl(EditNameModel model) {
        this.model = model;
    }

    /**
     * getView gives an Object here, so anything that is not a RecordView counts as no view.
     */
    private RecordView view() {
        Object view = getView();
        return view instanceof RecordView ? (RecordView) view : null;
    }

    @Override
    public void checkNoise() {
        addDisposable(Observable.fromCallable(RecordPresenterImpl::measureLevel)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(level -> {
                    RecordView view = view();
                    if (view == null) {
                        return;
                    }
                    // The -1 sentinel comes only from measureLevel's failure paths, since an
                    // average of absolute values is never negative. Example: an average of 1800 is
                    // above 1500 and shows the noise error; 900 lets recording start.
                    if (level == NO_MICROPHONE) {
                        view.showMicrophoneUnavailable();
                    } else if (level > QUIET_LEVEL) {
                        view.showNoiseCheckError();
                    } else {
                        view.onPermissionReady(false);
                    }
                }, throwable -> {
                    // An exception from the measurement also counts as no microphone.
                    RecordView view = view();
                    if (view != null) {
                        view.showMicrophoneUnavailable();
                    }
                }));
    }

    /**
     * Average level of one second from the microphone, or NO_MICROPHONE.
     */
    @SuppressLint("MissingPermission")
    static double measureLevel() {
        // getMinBufferSize returns a negative error code for unsupported settings, so zero or less
        // means the microphone cannot be used.
        int bufferSize = AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
        if (bufferSize <= 0) {
            return NO_MICROPHONE;
        }
        AudioRecord record = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT, bufferSize);
        try {
            // The recorder is still released in finally when it failed to initialise.
            if (record.getState() != AudioRecord.STATE_INITIALIZED) {
                return NO_MICROPHONE;
            }
            record.startRecording();
            // bufferSize is in bytes and each 16-bit sample takes two, so halving gives the number
            // of shorts per read.
            short[] buffer = new short[bufferSize / 2];
            long sum = 0;
            long count = 0;
            // Reads until at least 16000 samples are summed; the last read may overshoot, which
            // dividing by count allows for. A read of zero or an error code stops early with what
            // was gathered.
            while (count < SAMPLE_RATE) {
                int read = record.read(buffer, 0, buffer.length);
                if (read <= 0) {
                    break;
                }
                for (int i = 0; i < read; i++) {
                    sum += Math.abs(buffer[i]);
                }
                count += read;
            }
            record.stop();
            // Mean absolute amplitude. Example: 16000 samples summing to 8,000,000 give 500, quiet
            // enough; no samples read gives NO_MICROPHONE.
            return count == 0 ? NO_MICROPHONE : (double) sum / count;
        } finally {
            record.release();
        }
    }

    @Override
    public void submitSentence(String voiceId, String sentenceId, File file, int recordIndex) {
        RecordView view = view();
        if (view == null) {
            return;
        }
        // showMessage puts up the wait that hideLoading ends in both callbacks.
        view.showMessage(Utils.getApp().getString(R.string.vehicle_tts_record_checking));
        addDisposable(model.uploadSentence(voiceId, sentenceId, file)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    RecordView current = view();
                    if (current == null) {
                        return;
                    }
                    current.hideLoading();
                    // A failed check shows the marked text and the feedback. recordIndex is
                    // compared with SENTENCE_COUNT: if that is 20, index 20 hands the voice in and
                    // 19 moves to the next sentence.
                    if (!result.pass) {
                        current.showRecordError(result.markedText, result.feedback);
                    } else if (recordIndex >= CloneConstants.SENTENCE_COUNT) {
                        submitVoice(voiceId);
                    } else {
                        current.nextSentence();
                    }
                }, throwable -> {
                    RecordView current = view();
                    if (current == null) {
                        return;
                    }
                    current.hideLoading();
                    ErrorMessage error = VehicleApiThrowableUtils.parseErrorMessageByThrowable(throwable);
                    // A request error is shown twice: as a warning, and as a record error with no
                    // marked text and the message as feedback.
                    current.showWarning(error == null ? null : error.msg);
                    current.showRecordError(null, error == null ? null : error.msg);
                }));
    }

    @Override
    public void submitVoice(String voiceId) {
        RecordView view = view();
        if (view == null) {
            return;
        }
        view.showMessage(Utils.getApp().getString(R.string.vehicle_tts_record_submitting));
        addDisposable(model.submitVoice(voiceId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(done -> {
                    RecordView current = view();
                    if (current == null) {
                        return;
                    }
                    current.hideLoading();
                    current.showToast(Utils.getApp().getString(R.string.vehicle_tts_record_submitted));
                    current.openHome();
                    current.closeActivity();
                }, throwable -> {
                    RecordView current = view();
                    if (current != null) {
                        current.hideLoading();
                        // On failure the screen stays open and shows the hand-in error dialog.
                        current.showSubmitErrorDialog();
                    }
                }));
    }

    @Override
    public void cancelRecord() {
        // Nothing is sent to the server here; the screen just returns to the voice list.
        RecordView view = view();
        if (view != null) {
            view.openHome();
            view.closeActivity();
        }
    }
}
