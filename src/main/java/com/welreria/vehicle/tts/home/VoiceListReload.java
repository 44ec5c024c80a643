/*
 * Runs one change request from the voice list, then reloads the list into TTSHomeActivity, with a
 * wait shown meanwhile.
 */
package com.welreria.vehicle.tts.home;

import com.welreria.vehicle.common.data.repository.VoiceRepository;
import com.welreria.vehicle.core.http.ErrorMessage;
import com.welreria.vehicle.core.http.VehicleApiThrowableUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Runs a change of a voice from the list, then shows the voices again.
 */
final class VoiceListReload {

    private VoiceListReload() {
    }

    static void run(TTSHomeActivity activity, Observable<Boolean> change) {
        activity.showLoading(null);
        // The voices are fetched only after the change emits, and the emitted value is not looked
        // at; if the change fails, getVoices never runs and the error goes to the toast handler.
        change.flatMap(done -> new VoiceRepository().getVoices())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(voices -> {
                    activity.hideLoading();
                    // An empty result shows the empty state instead of an empty list.
                    if (voices.isEmpty()) {
                        activity.showEmptyState();
                    } else {
                        activity.showVoices(voices);
                    }
                }, throwable -> {
                    activity.hideLoading();
                    ErrorMessage error = VehicleApiThrowableUtils.parseErrorMessageByThrowable(throwable);
                    activity.showToast(error == null ? null : error.msg);
                });
    }
}
