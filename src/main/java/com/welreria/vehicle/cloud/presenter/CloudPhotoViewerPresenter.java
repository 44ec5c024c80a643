package com.welreria.vehicle.cloud.presenter;

/**
 * The photo viewer's presenter.
 */
public interface CloudPhotoViewerPresenter {
}
