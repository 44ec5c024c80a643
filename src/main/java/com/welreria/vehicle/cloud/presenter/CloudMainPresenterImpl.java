/*
 * Chains three requests for the home screen: the authorisation check, then the storage keys, then
 * the main info, each started only after the previous one emits. A user who still has to agree is
 * sent to the agreement screen and the chain ends without an update. Otherwise the main info
 * reaches the screen's space display. A failure anywhere in the chain hides the recent files and
 * toasts the error text.
 */
package com.welreria.vehicle.cloud.presenter;

import android.app.Activity;
import android.content.Intent;

import com.welreria.vehicle.cloud.activity.CloudAuthActivity;
import com.welreria.vehicle.cloud.api.CloudApiService;
import com.welreria.vehicle.common.util.ToastUtils2;

import io.reactivex.Observable;

/**
 * The cloud drive's home: checks the user's authorisation (a user who has not agreed to the terms
 * goes to the agreement first), opens the storage session and shows the drive's space and recent
 * files.
 */
public class CloudMainPresenterImpl extends CloudBasePresenter<CloudMainView> implements CloudMainPresenter {

    private final CloudApiService service;

    public CloudMainPresenterImpl(CloudApiService service) {
        this.service = service;
    }

    public void loadData() {
        add(service.getAuthInfo(false)
                .flatMap(auth -> {
                    if (auth.isNeedAuth()) {
                        openAuth();
                        // An empty stream completes without emitting, so neither updateSpaceInfo
                        // nor the error handler runs after the redirect.
                        return Observable.empty();
                    }
                    return service.loadStorageKeys().flatMap(ready -> service.getMainInfo());
                })
                .subscribe(info -> {
                    CloudMainView view = view();
                    if (view != null) {
                        view.updateSpaceInfo(info);
                    }
                }, throwable -> {
                    CloudMainView view = view();
                    if (view != null) {
                        view.hideRecentFiles(null);
                    }
                    // The toast is shown even when the screen has already detached.
                    ToastUtils2.show(message(throwable));
                }));
    }

    private void openAuth() {
        CloudMainView view = view();
        // Only a view that is an Activity can be replaced by the agreement screen; for any other
        // view nothing happens.
        if (view instanceof Activity) {
            Activity activity = (Activity) view;
            activity.startActivity(new Intent(activity, CloudAuthActivity.class));
            activity.finish();
        }
    }
}
