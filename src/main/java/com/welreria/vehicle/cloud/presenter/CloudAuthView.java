package com.welreria.vehicle.cloud.presenter;

/**
 * The cloud drive's agreement.
 */
public interface CloudAuthView {

    void onAuthPassed();

    void showAuthError(String message);

    void showLoading();
}
