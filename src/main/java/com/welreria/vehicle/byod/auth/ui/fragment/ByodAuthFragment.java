package com.welreria.vehicle.byod.auth.ui.fragment;

/**
 * The BYOD card of a car the user may drive by the owner's authorization: the same connection and
 * controls as the owner's page, as a non-owner. The host may listen to the connection and ask the
 * card to show its state again (refreshUi) or connect anew (rebindData).
 */
public class ByodAuthFragment extends ByodCarOwnerFragment {

    public interface Callback {
        void onConnectStateChanged(boolean connected);
    }

    private Callback callback;

    public static ByodAuthFragment newInstance(String vin, String byodVersion, String carType, boolean showControls, boolean lazyConnect) {
        ByodAuthFragment fragment = new ByodAuthFragment();
        fragment.setArguments(arguments(vin, byodVersion, carType, showControls, lazyConnect));
        return fragment;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    protected boolean isCarOwner() {
        return false;
    }

    @Override
    protected void onConnectionChanged(boolean connected) {
        if (callback != null) {
            callback.onConnectStateChanged(connected);
        }
    }

    /**
     * Shows the connection state again (e.g. after the host page came back).
     */
    public void refreshUi() {
        if (isConnected()) {
            updateState(com.welreria.vehicle.R.string.vehicle_byod_state_connected, 0);
        }
    }

    /**
     * Connects anew, e.g. after the selected car changed.
     */
    public void rebindData() {
        release();
        connect();
    }
}
