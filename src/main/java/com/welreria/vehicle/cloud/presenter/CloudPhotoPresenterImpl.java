/*
 * Deletes one file through the service for the video viewer. The viewer first shows a loading
 * state, then hears either of success or of the error text.
 */
package com.welreria.vehicle.cloud.presenter;

import com.welreria.vehicle.cloud.api.CloudApiService;

/**
 * Deletes the video shown (to the recycle bin).
 */
public class CloudPhotoPresenterImpl extends CloudBasePresenter<CloudPhotoView> implements CloudPhotoPresenter {

    private final CloudApiService service;

    public CloudPhotoPresenterImpl(CloudApiService service) {
        this.service = service;
    }

    @Override
    public void deleteFile(String fileId) {
        CloudPhotoView view = view();
        if (view != null) {
            view.showLoading();
        }
        // The view is read again in each callback because the screen may have detached while the
        // request ran; the base class also disposes the request on detach.
        add(service.deleteFiles(fileId).subscribe(done -> {
            CloudPhotoView current = view();
            if (current != null) {
                current.onDeleteSuccess();
            }
        }, throwable -> {
            CloudPhotoView current = view();
            if (current != null) {
                current.showError(message(throwable));
            }
        }));
    }
}
