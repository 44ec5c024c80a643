package com.welreria.vehicle.cloud.presenter;

/**
 * The cloud drive's agreement presenter.
 */
public interface CloudAuthPresenter {
}
