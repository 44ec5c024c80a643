/*
 * Drives the voice list screen from a cached copy of the user's voices. loadVoices fills the
 * cache, either from a list handed in or from the repository, and the other actions read it.
 * startRecord checks the cache for an unfinished voice and for the voice limit,
 * handleUnfinishedTask cancels the unfinished voice, and retryVoice reloads the cache after a
 * retry. Requests go through call, which runs them on the io scheduler, delivers on the ui
 * scheduler, and turns errors into a tip dialog or a toast.
 */
package com.welreria.vehicle.tts.home.mvp.presenter;

import android.text.TextUtils;

import com.welreria.vehicle.common.base.BasePresenter;
import com.welreria.vehicle.common.base.ui.BaseView;
import com.welreria.vehicle.common.data.CloneConstants;
import com.welreria.vehicle.common.data.SchedulerProvider;
import com.welreria.vehicle.common.data.bean.VoiceBean2;
import com.welreria.vehicle.common.data.repository.VoiceRepository;
import com.welreria.vehicle.core.http.ErrorMessage;
import com.welreria.vehicle.core.http.VehicleApiThrowableUtils;
import com.welreria.vehicle.support.voice.VoiceStateUtils;
import com.welreria.vehicle.tts.home.mvp.view.HomeView;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;

/**
 * The voice list: shows the user's voices, offers to continue an unfinished one, starts new ones
 * within the allowed number, and trains failed ones again.
 */
public class HomePresenterImpl extends BasePresenter<HomePresenter> implements HomePresenter {

    private final VoiceRepository repository;

    private final SchedulerProvider schedulers;

    /**
     * Cache of the voices last shown, read by startRecord, findUnfinished and usedNames; empty
     * until loadVoices has run.
     */
    private final List<VoiceBean2> voices = new ArrayList<>();

    public HomePresenterImpl(VoiceRepository repository, SchedulerProvider schedulers) {
        this.repository = repository;
        this.schedulers = schedulers;
    }

    private HomeView view() {
        BaseView view = getView();
        return view instanceof HomeView ? (HomeView) view : null;
    }

    @Override
    public void loadVoices(ArrayList<VoiceBean2> given, boolean dealContinue) {
        // A given list, even an empty one, is shown as is; only null triggers a fetch.
        if (given != null) {
            show(given, dealContinue);
            return;
        }
        reload(dealContinue);
    }

    private void reload(boolean dealContinue) {
        HomeView view = view();
        if (view == null) {
            return;
        }
        view.showLoading(null);
        call(repository.getVoices(), loaded -> {
            HomeView current = view();
            if (current != null) {
                current.hideLoading();
            }
            // Runs even when the view is gone, so the cache still gets the loaded voices.
            show(loaded, dealContinue);
        });
    }

    private void show(List<VoiceBean2> loaded, boolean dealContinue) {
        // The cache is replaced before the view check so it stays current with no screen attached;
        // the view gets a separate copy, so later removals from the cache leave the shown list
        // alone.
        voices.clear();
        voices.addAll(loaded);
        HomeView view = view();
        if (view == null) {
            return;
        }
        if (voices.isEmpty()) {
            view.showEmptyState();
            return;
        }
        view.showVoices(new ArrayList<>(voices));
        // The unfinished prompt comes only after the list is drawn and only when asked for, so the
        // reload after a retry does not raise it.
        if (dealContinue && findUnfinished() != null) {
            view.showUnfinishedDialog();
        }
    }

    @Override
    public void startRecord() {
        HomeView view = view();
        if (view == null) {
            return;
        }
        // An unfinished voice is dealt with before the limit, so the user is asked about it even
        // when at the limit.
        if (findUnfinished() != null) {
            view.showUnfinishedDialog();
            return;
        }
        // Example: if MAX_VOICES were 5, five cached voices show the max dialog instead of tone
        // choice.
        if (voices.size() >= CloneConstants.MAX_VOICES) {
            view.showMaxDialog();
            return;
        }
        view.openToneChoice(usedNames());
    }

    @Override
    public void handleUnfinishedTask() {
        VoiceBean2 unfinished = findUnfinished();
        HomeView view = view();
        if (unfinished == null || view == null) {
            return;
        }
        view.showLoading(null);
        // Cancelled by voiceId. On success the voice is dropped from the cache, so the names
        // passed to tone choice no longer include its name, and the list is redrawn from what
        // remains.
        call(repository.cancelTask(unfinished.voiceId), done -> {
            HomeView current = view();
            if (current == null) {
                return;
            }
            current.hideLoading();
            voices.remove(unfinished);
            current.openToneChoice(usedNames());
            if (voices.isEmpty()) {
                current.showEmptyState();
            } else {
                current.showVoices(new ArrayList<>(voices));
            }
        });
    }

    @Override
    public void resumeUnfinishedTask() {
        VoiceBean2 unfinished = findUnfinished();
        HomeView view = view();
        if (unfinished != null && view != null) {
            view.openRecord(unfinished);
        }
    }

    @Override
    public void retryVoice(VoiceBean2 voice) {
        HomeView view = view();
        if (view == null) {
            return;
        }
        view.showLoading(null);
        // Retried by taskId; on success the whole list is fetched again without the unfinished
        // prompt, and reload shows its own wait.
        call(repository.retryVoice(voice.taskId), done -> reload(false));
    }

    private VoiceBean2 findUnfinished() {
        for (VoiceBean2 voice : voices) {
            if (VoiceStateUtils.isUnfinished(voice)) {
                return voice;
            }
        }
        return null;
    }

    /**
     * Null or empty names are skipped.
     */
    private ArrayList<String> usedNames() {
        ArrayList<String> names = new ArrayList<>();
        for (VoiceBean2 voice : voices) {
            if (!TextUtils.isEmpty(voice.taskName)) {
                names.add(voice.taskName);
            }
        }
        return names;
    }

    private interface Result<T> {
        void accept(T value);
    }

    /**
     * Errors carrying CODE_LIMIT show the tip dialog; any other error, or one that cannot be
     * parsed, shows a toast with its message or null. Success callbacks look up the view
     * themselves.
     */
    private <T> void call(Observable<T> request, Result<T> onResult) {
        addDisposable(request
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.ui())
                .subscribe(onResult::accept, throwable -> {
                    HomeView view = view();
                    if (view == null) {
                        return;
                    }
                    view.hideLoading();
                    ErrorMessage error = VehicleApiThrowableUtils.parseErrorMessageByThrowable(throwable);
                    if (error != null && error.code == CloneConstants.CODE_LIMIT) {
                        view.showTipDialog();
                    } else {
                        view.showToast(error == null ? null : error.msg);
                    }
                }));
    }
}
