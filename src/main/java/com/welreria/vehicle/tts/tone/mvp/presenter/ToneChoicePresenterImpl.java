/*
 * Drives the tone-choice screen: it fetches the agreement address in the background and opens it,
 * and it creates a clone task for the picked tone, then hands the returned voice to the record
 * screen. Each request runs on the io scheduler, reports on the main thread and is registered with
 * addDisposable. Every callback looks the view up again through view(), so a screen that went away
 * while the request ran is simply skipped. Errors of both user-started requests end in fail, which
 * hides the loading state and shows the parsed message.
 */
package com.welreria.vehicle.tts.tone.mvp.presenter;

import android.text.TextUtils;

import com.blankj.utilcode.util.Utils;
import com.cyderen.sdk.audioclone.bean.AudioTextType;
import com.cyderen.sdk.audioclone.bean.Gender;
import com.welreria.vehicle.R;
import com.welreria.vehicle.common.data.model.EditNameModel;
import com.welreria.vehicle.core.http.ErrorMessage;
import com.welreria.vehicle.core.http.VehicleApiThrowableUtils;
import com.welreria.vehicle.module.base.presenter.BasePresenter2;
import com.welreria.vehicle.tts.tone.mvp.view.ToneChoiceView;

import java.util.ArrayList;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Tone choice: loads the agreement's address and starts the clone task of the tone picked, named
 * "voice N" with the first N not used yet.
 */
public class ToneChoicePresenterImpl extends BasePresenter2<ToneChoicePresenter> implements ToneChoicePresenter {

    private final EditNameModel model;

    /**
     * Cached agreement address; null or empty means it must be fetched again.
     */
    private String protocolUrl;

    public ToneChoicePresenterImpl(EditNameModel model) {
        this.model = model;
    }

    private ToneChoiceView view() {
        Object view = getView();
        return view instanceof ToneChoiceView ? (ToneChoiceView) view : null;
    }

    @Override
    public void loadData() {
        // Prefetch only: a failure clears the cache, so requestProtocol will fetch the address on
        // demand.
        addDisposable(model.getProtocolUrl()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(url -> protocolUrl = url, throwable -> protocolUrl = null));
    }

    @Override
    public void requestProtocol() {
        ToneChoiceView view = view();
        if (view == null) {
            return;
        }
        if (!TextUtils.isEmpty(protocolUrl)) {
            view.openProtocol(protocolUrl);
            return;
        }
        // Loading stays up until the fetch succeeds or fail hides it.
        view.showLoading(null);
        addDisposable(model.getProtocolUrl()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(url -> {
                    protocolUrl = url;
                    ToneChoiceView current = view();
                    if (current != null) {
                        current.hideLoading();
                        current.openProtocol(url);
                    }
                }, this::fail));
    }

    @Override
    public void startRecord(String cloneType, Gender gender, AudioTextType audioTextType, ArrayList<String> usedNames) {
        ToneChoiceView view = view();
        if (view == null) {
            return;
        }
        view.showLoading(null);
        addDisposable(model.createTask(cloneType, gender.getValue(), audioTextType.getValue(), newName(usedNames))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(voice -> {
                    ToneChoiceView current = view();
                    if (current != null) {
                        current.hideLoading();
                        // The child flag is true only for the Child text type.
                        current.openRecord(voice, audioTextType == AudioTextType.Child);
                    }
                }, this::fail));
    }

    /**
     * Tries the default name with index 1, 2, 3 and so on until one is not in usedNames; e.g. with
     * the names for 1 and 2 used it returns the one for 3. A null list takes index 1.
     */
    static String newName(ArrayList<String> usedNames) {
        int index = 1;
        String name;
        do {
            name = Utils.getApp().getString(R.string.vehicle_tts_voice_default_name, index++);
        } while (usedNames != null && usedNames.contains(name));
        return name;
    }

    private void fail(Throwable throwable) {
        ToneChoiceView view = view();
        if (view == null) {
            return;
        }
        view.hideLoading();
        ErrorMessage error = VehicleApiThrowableUtils.parseErrorMessageByThrowable(throwable);
        // A null message is passed on when the throwable gives no ErrorMessage.
        view.showToast(error == null ? null : error.msg);
    }
}
