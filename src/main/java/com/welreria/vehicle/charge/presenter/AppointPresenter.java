package com.welreria.vehicle.charge.presenter;

import android.app.Activity;
import android.view.View;

import com.welreria.vehicle.charge.presenter.impl.AppointPresenterImpl;

/**
 * The pile-selection, time-picking and connection dialogs of the home charging screens.
 */
public interface AppointPresenter {

    /**
     * Lists the stored piles and "add a pile"; the callback gets the chosen number, or "" to add.
     */
    void showPileSelector(View anchor, AppointPresenterImpl.AppointTimeCallback callback);

    /**
     * Picks the start (start true) or end time, starting at {hour, minute}.
     */
    void showTimePicker(Activity activity, boolean start, int[] current);

    void showScanningDialog(Activity activity);

    void showConnectDialog(Activity activity, View.OnClickListener settingsListener);

    void dismissConnectDialog();

    void showConnectedDialog(Activity activity);

    void showAppointedDialog(Activity activity);

    void showAppointCanceledDialog(Activity activity);

    void showAppointSuccessDialog(Activity activity);

    void dismissWaitingDialog();

    void dismissProgressDialog();

    /**
     * The pile started charging: the appointment prompts are no longer needed.
     */
    void onChargeStarted();

    /**
     * Asks the current pile for its state.
     */
    void requestStatusSync();
}
