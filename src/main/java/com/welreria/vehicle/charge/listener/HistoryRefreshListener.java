package com.welreria.vehicle.charge.listener;

import com.welreria.vehicle.module.base.activity.BaseMvpActivity;

/**
 * The place-editing screen as its presenter drives it: told that the place-search history
 * changed.
 */
public interface HistoryRefreshListener {

    void refreshHistory();

    /**
     * The screen itself.
     */
    BaseMvpActivity getHostActivity();
}
