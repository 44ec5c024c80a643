package com.welreria.vehicle.feature.mvp.presenter;

import com.welreria.vehicle.module.base.presenter.BasePresenter2;

/**
 * Presenter type of the find-the-car and POI search pages, which do their map work themselves.
 */
public class PoiPresenter extends BasePresenter2<Object> {
}
