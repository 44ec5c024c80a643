/*
 * Callbacks the photo viewer gets while its photo is deleted.
 */
package com.welreria.vehicle.cloud.presenter;

/**
 * The photo viewer.
 */
public interface CloudPhotoViewerView {

    void showLoading();

    void onDeleteSuccess();

    void onDeleteFailed(String errorMsg);
}
