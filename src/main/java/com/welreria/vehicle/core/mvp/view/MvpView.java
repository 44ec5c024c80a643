package com.welreria.vehicle.core.mvp.view;

/**
 * Marker of the view side of a vehicle MVP screen; each screen's view interface extends it.
 */
public interface MvpView {
}
