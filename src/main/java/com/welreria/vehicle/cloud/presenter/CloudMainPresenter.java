package com.welreria.vehicle.cloud.presenter;

/**
 * The cloud drive's home presenter.
 */
public interface CloudMainPresenter {
}
