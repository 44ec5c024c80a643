/*
 * Callbacks the video viewer gets while its file is deleted.
 */
package com.welreria.vehicle.cloud.presenter;

/**
 * The video viewer.
 */
public interface CloudPhotoView {

    void showLoading();

    void onDeleteSuccess();

    void showError(String msg);
}
