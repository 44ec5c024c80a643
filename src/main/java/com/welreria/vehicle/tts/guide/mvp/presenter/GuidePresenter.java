/*
 * Handles the guide's record action. It shows a wait and fetches the user's voices on the io
 * scheduler. Back on the ui scheduler, it sends the user to tone choice when there are no voices,
 * or to the voice list with the voices otherwise. Each callback looks up the view again, since it
 * may be gone by the time the request ends.
 */
package com.welreria.vehicle.tts.guide.mvp.presenter;

import com.welreria.vehicle.common.base.BasePresenter;
import com.welreria.vehicle.common.base.ui.BaseView;
import com.welreria.vehicle.common.data.SchedulerProvider;
import com.welreria.vehicle.common.data.bean.VoiceBean2;
import com.welreria.vehicle.common.data.repository.VoiceRepository;
import com.welreria.vehicle.core.http.ErrorMessage;
import com.welreria.vehicle.core.http.VehicleApiThrowableUtils;
import com.welreria.vehicle.tts.guide.mvp.view.GuideView;

import java.util.ArrayList;
import java.util.List;

/**
 * Starting from the guide: a user without voices goes on to choose a tone; a user who has voices
 * (or an unfinished one) goes to the voice list, which deals with them.
 */
public class GuidePresenter extends BasePresenter<GuidePresenterApi> implements GuidePresenterApi {

    private final VoiceRepository repository;

    private final SchedulerProvider schedulers;

    public GuidePresenter(VoiceRepository repository, SchedulerProvider schedulers) {
        this.repository = repository;
        this.schedulers = schedulers;
    }

    /**
     * Returns the attached view only if it is a GuideView; null otherwise, which every caller
     * treats as nothing to do.
     */
    private GuideView view() {
        BaseView view = getView();
        return view instanceof GuideView ? (GuideView) view : null;
    }

    @Override
    public void startRecord() {
        GuideView view = view();
        if (view == null) {
            return;
        }
        view.showLoading(null);
        addDisposable(repository.getVoices()
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.ui())
                .subscribe(this::onVoices, throwable -> {
                    // Fetched afresh because the screen may have been detached while the request
                    // ran; an error that cannot be parsed gives a toast with a null message.
                    GuideView current = view();
                    if (current == null) {
                        return;
                    }
                    current.hideLoading();
                    ErrorMessage error = VehicleApiThrowableUtils.parseErrorMessageByThrowable(throwable);
                    current.showToast(error == null ? null : error.msg);
                }));
    }

    private void onVoices(List<VoiceBean2> voices) {
        GuideView view = view();
        if (view == null) {
            return;
        }
        view.hideLoading();
        // With no voices no names are taken yet, so tone choice gets an empty list; otherwise a
        // copy of the loaded list goes to the voice list.
        if (voices.isEmpty()) {
            view.openToneChoice(new ArrayList<>());
        } else {
            view.openHome(new ArrayList<>(voices));
        }
    }
}
