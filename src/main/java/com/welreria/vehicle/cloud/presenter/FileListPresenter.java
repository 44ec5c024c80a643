package com.welreria.vehicle.cloud.presenter;

/**
 * A folder's files presenter.
 */
public interface FileListPresenter {
}
