/*
 * Wraps each voice clone endpoint as an RxJava Observable. Most methods fill a fresh
 * TtsRequestBean with only the fields that endpoint needs and post it through
 * VehicleBasicDataManager.doPostToBean, typed to a reply class from TtsResponses. Calls with no
 * useful answer go through result, which turns each reply into true. Uploading a sentence first
 * reads and base64-encodes the file inside the stream, so the read happens only on subscription,
 * on whatever scheduler the caller picks.
 */
package com.welreria.vehicle.common.data.model;

import android.util.Base64;

import com.blankj.utilcode.util.FileIOUtils;
import com.welreria.vehicle.common.data.bean.VoiceBean2;
import com.welreria.vehicle.core.http.VehicleBasicDataManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;

/**
 * The voice clone service of the car cloud: the user's voices, new clone tasks, recorded
 * sentences, naming, activating on the car and deleting.
 */
public class EditNameModel {

    /**
     * One path per endpoint, passed as given to doPostToBean.
     */
    static final String URL_VOICES = "tts/1.0/voiceList";
    static final String URL_CREATE = "tts/1.0/createTask";
    static final String URL_RENAME = "tts/1.0/renameVoice";
    static final String URL_PROTOCOL = "tts/1.0/protocol";
    static final String URL_SENTENCE = "tts/1.0/uploadSentence";
    static final String URL_SUBMIT = "tts/1.0/submitVoice";
    static final String URL_CANCEL = "tts/1.0/cancelTask";
    static final String URL_DELETE = "tts/1.0/deleteVoice";
    static final String URL_ACTIVATE = "tts/1.0/activateVoice";
    static final String URL_RETRY = "tts/1.0/retryVoice";

    public Observable<List<VoiceBean2>> getVoices() {
        // A missing data field becomes an empty list, so subscribers can iterate without a null
        // check.
        return VehicleBasicDataManager.doPostToBean(URL_VOICES, new TtsRequestBean(), TtsResponses.VoiceList.class)
                .map(response -> response.getData() == null ? new ArrayList<VoiceBean2>() : response.getData());
    }

    /**
     * Starts a clone task; the reply holds the sentences to record.
     */
    public Observable<VoiceBean2> createTask(String cloneType, String gender, String textType, String name) {
        TtsRequestBean request = new TtsRequestBean();
        request.cloneType = cloneType;
        request.gender = gender;
        request.textType = textType;
        request.name = name;
        return VehicleBasicDataManager.doPostToBean(URL_CREATE, request, TtsResponses.Voice.class)
                .map(TtsResponses.Voice::getData);
    }

    public Observable<Boolean> renameVoice(String taskId, String name) {
        TtsRequestBean request = new TtsRequestBean();
        request.taskId = taskId;
        request.name = name;
        return result(URL_RENAME, request);
    }

    /**
     * Address of the voice clone agreement.
     */
    public Observable<String> getProtocolUrl() {
        // Both a missing data block and a missing address give an empty string, so the stream
        // emits a non-null value.
        return VehicleBasicDataManager.doPostToBean(URL_PROTOCOL, new TtsRequestBean(), TtsResponses.Protocol.class)
                .map(response -> response.getData() == null || response.getData().getContentUrl() == null
                        ? "" : response.getData().getContentUrl());
    }

    /**
     * Sends one recorded sentence (a WAV file) to be checked.
     */
    public Observable<TtsResponses.SentenceResult> uploadSentence(String voiceId, String sentenceId, File file) {
        // fromCallable defers reading the whole file into memory until subscription. NO_WRAP keeps
        // the base64 text on one line with no line breaks.
        return Observable.fromCallable(() -> Base64.encodeToString(FileIOUtils.readFile2BytesByStream(file), Base64.NO_WRAP))
                .flatMap(audio -> {
                    TtsRequestBean request = new TtsRequestBean();
                    request.voiceId = voiceId;
                    request.sentenceId = sentenceId;
                    request.audio = audio;
                    return VehicleBasicDataManager.doPostToBean(URL_SENTENCE, request, TtsResponses.Sentence.class);
                })
                .map(response -> {
                    // A reply without data counts as a passed check, with no marked text or
                    // feedback.
                    if (response.getData() != null) {
                        return response.getData();
                    }
                    TtsResponses.SentenceResult passed = new TtsResponses.SentenceResult();
                    passed.pass = true;
                    return passed;
                });
    }

    /**
     * All sentences are recorded: the voice is trained.
     */
    public Observable<Boolean> submitVoice(String voiceId) {
        TtsRequestBean request = new TtsRequestBean();
        request.voiceId = voiceId;
        return result(URL_SUBMIT, request);
    }

    /**
     * Gives up an unfinished clone task.
     */
    public Observable<Boolean> cancelTask(String voiceId) {
        TtsRequestBean request = new TtsRequestBean();
        // cancelTask and submitVoice key on voiceId, while rename, delete, activate and retry key
        // on taskId.
        request.voiceId = voiceId;
        return result(URL_CANCEL, request);
    }

    public Observable<Boolean> deleteVoice(String taskId) {
        TtsRequestBean request = new TtsRequestBean();
        request.taskId = taskId;
        return result(URL_DELETE, request);
    }

    /**
     * Makes the voice the one the car speaks with.
     */
    public Observable<Boolean> activateVoice(String taskId, String vin) {
        TtsRequestBean request = new TtsRequestBean();
        request.taskId = taskId;
        // The only request here that also sends vin.
        request.vin = vin;
        return result(URL_ACTIVATE, request);
    }

    /**
     * Trains a voice whose training failed again.
     */
    public Observable<Boolean> retryVoice(String taskId) {
        TtsRequestBean request = new TtsRequestBean();
        request.taskId = taskId;
        return result(URL_RETRY, request);
    }

    /**
     * Drops the reply's content and emits true for each reply that arrives; a failure can only
     * reach subscribers as an error of the stream itself.
     */
    private static Observable<Boolean> result(String url, TtsRequestBean request) {
        return VehicleBasicDataManager.doPostToBean(url, request, TtsResponses.Result.class).map(response -> Boolean.TRUE);
    }
}
