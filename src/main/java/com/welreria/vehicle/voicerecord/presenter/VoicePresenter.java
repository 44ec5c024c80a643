/*
 * Keeps the car's welcome voice list in step with the server. refresh posts the query, stores the
 * result in VoiceUtils2, tells the view to redraw and downloads the audio of any voice whose file
 * is absent; upload, delete, status and rename requests all call refresh on success. Every request
 * is tracked in one CompositeDisposable, so detachView stops callbacks, and the upload is also
 * held on its own so only one runs at a time. Failures close the loading dialog and show the
 * parsed error as a toast.
 */
package com.welreria.vehicle.voicerecord.presenter;

import android.util.Base64;

import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.Utils;
import com.welreria.vehicle.R;
import com.welreria.vehicle.common.util.ToastUtils2;
import com.welreria.vehicle.core.http.ErrorMessage;
import com.welreria.vehicle.core.http.VehicleApiThrowableUtils;
import com.welreria.vehicle.core.http.VehicleBasicDataManager;
import com.welreria.vehicle.voice.bean.remoterequest.VoiceRequestBean;
import com.welreria.vehicle.voice.bean.remoteresponse.QueryVoiceResponseBean;
import com.welreria.vehicle.voice.bean.remoteresponse.QueryVoiceResponseData;
import com.welreria.vehicle.voice.bean.remoteresponse.UploadVoiceResponseBean;
import com.welreria.vehicle.voice.bean.remoteresponse.UploadVoiceResponseData;
import com.welreria.vehicle.voice.widget.VoiceListView;
import com.welreria.vehicle.voicerecord.VoiceFiles;
import com.welreria.vehicle.voicerecord.utils.VoiceUtils2;

import java.io.File;
import java.util.List;
import java.util.Locale;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * The welcome voices of the car: loads them (and fetches the audio of those not on the phone),
 * uploads a recorded take, names, deletes and sets the welcome voice.
 */
public class VoicePresenter {

    static final String URL_QUERY = "voice/1.0/queryVoice";
    static final String URL_UPLOAD = "voice/1.0/uploadVoice";
    static final String URL_UPDATE = "voice/1.0/updateVoice";
    static final String URL_DELETE = "voice/1.0/deleteVoice";
    /**
     * The voice id is appended directly to this query string.
     */
    static final String URL_DOWNLOAD = "voice/1.0/downloadVoice?id=";

    private final CompositeDisposable disposables = new CompositeDisposable();

    private VoiceView view;

    /**
     * Handle of the running upload; null once it ends or is reset.
     */
    private Disposable upload;

    public void attachView(VoiceView view) {
        this.view = view;
    }

    public void detachView() {
        view = null;
        // clear disposes every tracked request but keeps the container usable for a later
        // attachView.
        disposables.clear();
    }

    /**
     * Whether a take is being uploaded.
     */
    public boolean isBusy() {
        // Busy while the upload handle exists and is not disposed; reset and both upload callbacks
        // clear it.
        return upload != null && !upload.isDisposed();
    }

    /**
     * The take is thrown away: an upload still running is stopped.
     */
    public void reset() {
        if (upload != null) {
            upload.dispose();
            upload = null;
        }
    }

    /**
     * Loads the voices again and shows them.
     */
    public void refresh() {
        disposables.add(VehicleBasicDataManager.doPostToBean(URL_QUERY, new VoiceRequestBean(), QueryVoiceResponseBean.class)
                .subscribe(response -> {
                    List<QueryVoiceResponseData> voices = response.getData();
                    VoiceUtils2.setVoiceList(voices);
                    if (view != null) {
                        view.loadRecordings();
                    }
                    // The stored list is used instead of the response data, since setVoiceList
                    // turns a null list into an empty one.
                    downloadMissing(VoiceUtils2.getVoiceList());
                }, this::fail));
    }

    private void downloadMissing(List<QueryVoiceResponseData> voices) {
        for (QueryVoiceResponseData voice : voices) {
            File file = audioFile(voice.getId());
            if (!file.exists()) {
                // A failed download deletes the partial file, so the next refresh finds it missing
                // and tries again.
                disposables.add(VehicleBasicDataManager.doDownloadFile(URL_DOWNLOAD + voice.getId(), file)
                        .subscribe(saved -> {
                        }, throwable -> FileUtils.delete(file)));
            }
        }
    }

    static File audioFile(long id) {
        return new File(VoiceFiles.voiceDir, ToastUtils2.getVoiceFileName(String.valueOf(id)));
    }

    /**
     * Uploads the recorded take under the name, with its length in seconds.
     */
    public void uploadVoice(File file, String name, int seconds) {
        // Ignored while detached or while an earlier upload is still running.
        if (view == null || isBusy()) {
            return;
        }
        view.showLoadingDialog(Utils.getApp().getString(R.string.vehicle_voice_uploading));
        // The whole take is read into memory and encoded as Base64 without line breaks.
        upload = Observable.fromCallable(() -> Base64.encodeToString(FileIOUtils.readFile2BytesByStream(file), Base64.NO_WRAP))
                .flatMap(audio -> {
                    VoiceRequestBean request = new VoiceRequestBean();
                    request.title = name;
                    // Length is sent as text with an s suffix: 7 seconds gives 7s.
                    request.fileDuration = String.format(Locale.getDefault(), "%ds", seconds);
                    request.audio = audio;
                    return VehicleBasicDataManager.doPostToBean(URL_UPLOAD, request, UploadVoiceResponseBean.class);
                })
                .subscribe(response -> {
                    // Cleared first so isBusy turns false before the view is reset.
                    upload = null;
                    UploadVoiceResponseData data = response.getData();
                    if (data != null) {
                        // Copying the take under the new id's file name means the refresh below
                        // finds it on the phone and does not download it.
                        FileUtils.copy(file, audioFile(data.getId()));
                    }
                    FileUtils.delete(file);
                    if (view != null) {
                        view.dismissLoadingDialog();
                        view.clearRecordedSeconds();
                        view.resetTimeAndButtons();
                        view.showRecordedTab();
                    }
                    refresh();
                }, throwable -> {
                    upload = null;
                    fail(throwable);
                });
        // Added to the shared container as well, so detachView also stops it.
        disposables.add(upload);
    }

    /**
     * Sets (status 1) or stops (0) the voice as the car's welcome voice.
     */
    public void updateVoiceStatus(String id, long status, String title) {
        VoiceRequestBean request = new VoiceRequestBean();
        request.id = id;
        request.status = status;
        request.title = title;
        update(URL_UPDATE, request);
    }

    public void deleteVoice(String id) {
        VoiceRequestBean request = new VoiceRequestBean();
        request.id = id;
        disposables.add(VehicleBasicDataManager.doPostToBeanData(URL_DELETE, request)
                .subscribe(done -> {
                    try {
                        // An id that is not a number has no local file to delete.
                        FileUtils.delete(audioFile(Long.parseLong(id)));
                    } catch (NumberFormatException e) {
                        // no file of its own
                    }
                    refresh();
                }, this::fail));
    }

    /**
     * Renames a voice; a refused name puts the old one back in its row.
     */
    public void renameVoice(String id, long status, String name, String oldTitle, VoiceListView.ItemHolder holder) {
        VoiceRequestBean request = new VoiceRequestBean();
        request.id = id;
        request.status = status;
        request.title = name;
        disposables.add(VehicleBasicDataManager.doPostToBeanData(URL_UPDATE, request)
                .subscribe(done -> refresh(), throwable -> {
                    if (view != null) {
                        view.setItemName(oldTitle, holder);
                    }
                    fail(throwable);
                }));
    }

    /**
     * Used by status changes: posts the request and reloads the list once it succeeds.
     */
    private void update(String url, VoiceRequestBean request) {
        disposables.add(VehicleBasicDataManager.doPostToBeanData(url, request)
                .subscribe(done -> refresh(), this::fail));
    }

    private void fail(Throwable throwable) {
        if (view != null) {
            view.dismissLoadingDialog();
        }
        ErrorMessage error = VehicleApiThrowableUtils.parseErrorMessageByThrowable(throwable);
        // No toast when the throwable gives no ErrorMessage.
        if (error != null) {
            ToastUtils2.show(error.msg);
        }
    }
}
