package com.welreria.vehicle.cloud.presenter;

/**
 * The video viewer's presenter.
 */
public interface CloudPhotoPresenter {

    void onSubscribe(CloudPhotoView view);

    void onUnSubscribe();

    /**
     * Deletes the file (to the recycle bin).
     */
    void deleteFile(String fileId);
}
