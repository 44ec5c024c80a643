package com.welreria.vehicle.cloud.presenter;

/**
 * The cloud drive's folders presenter.
 */
public interface FolderListPresenter {
}
