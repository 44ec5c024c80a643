/*
 * Deletes one file for the photo viewer, following the video viewer's flow: a loading state first,
 * then success, or the failure text through onDeleteFailed.
 */
package com.welreria.vehicle.cloud.presenter;

import com.welreria.vehicle.cloud.api.CloudApiService;

/**
 * Deletes the photo shown (to the recycle bin).
 */
public class CloudPhotoViewerPresenterImpl extends CloudBasePresenter<CloudPhotoViewerView> implements CloudPhotoViewerPresenter {

    private final CloudApiService service;

    public CloudPhotoViewerPresenterImpl(CloudApiService service) {
        this.service = service;
    }

    public void deleteFile(String fileId) {
        CloudPhotoViewerView view = view();
        if (view != null) {
            view.showLoading();
        }
        // The request is registered with the base class so that detaching the screen disposes it;
        // the callbacks still check the view for null.
        add(service.deleteFiles(fileId).subscribe(done -> {
            CloudPhotoViewerView current = view();
            if (current != null) {
                current.onDeleteSuccess();
            }
        }, throwable -> {
            CloudPhotoViewerView current = view();
            if (current != null) {
                current.onDeleteFailed(message(throwable));
            }
        }));
    }
}
