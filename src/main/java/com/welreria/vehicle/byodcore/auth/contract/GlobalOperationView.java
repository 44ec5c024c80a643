package com.welreria.vehicle.byodcore.auth.contract;

import android.content.Context;

/**
 * The authorization notice screen as GlobalOperationPresenter sees it.
 */
public interface GlobalOperationView {

    void close();

    Context getContext();

    void showToast(String msg);
}
