/*
 * Asks the service for the user's authorisation and tells the attached screen either to go on or
 * to show an error. The screen is looked up only when the answer arrives, so a screen that
 * detached in the meantime gets nothing.
 */
package com.welreria.vehicle.cloud.presenter;

import com.blankj.utilcode.util.Utils;
import com.welreria.vehicle.R;
import com.welreria.vehicle.cloud.api.CloudApiService;

/**
 * The user agrees to the cloud drive's terms; once the drive can be used the screen goes on.
 */
public class CloudAuthPresenterImpl extends CloudBasePresenter<CloudAuthView> implements CloudAuthPresenter {

    private final CloudApiService service;

    public CloudAuthPresenterImpl(CloudApiService service) {
        this.service = service;
    }

    public void requestAuth() {
        add(service.getAuthInfo(true).subscribe(auth -> {
            CloudAuthView view = view();
            if (view == null) {
                return;
            }
            // Passes only when the drive is available and no further agreement is needed; every
            // other combination shows the fixed "unavailable" text.
            if (auth.isAuthAvailable() && !auth.isNeedAuth()) {
                view.onAuthPassed();
            } else {
                view.showAuthError(Utils.getApp().getString(R.string.vehicle_cloud_tip_auth_unavailable));
            }
        }, throwable -> {
            CloudAuthView view = view();
            if (view != null) {
                // The text may be null when the failure cannot be parsed into an error message.
                view.showAuthError(message(throwable));
            }
        }));
    }
}
