package com.welreria.vehicle.common.base.ui;

import com.welreria.vehicle.core.mvp.view.MvpView;

/**
 * View side of the vehicle MVP screens that hand their view to the presenter through
 * BaseActivity2.getBaseView (the voice-clone screens).
 */
public interface BaseView extends MvpView {
}
