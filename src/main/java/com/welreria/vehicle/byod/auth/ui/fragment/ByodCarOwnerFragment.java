/*
 * Runs one car's BYOD session from a card. setUpView reads the arguments and wires the controls,
 * and setUpData connects unless the card is lazy. connect initialises the BYOD API, checks for a
 * certificate, prepares the connect kit, registers one listener and calls connect2. Listener
 * results are re-posted to the main thread and turned into the connected flag, the static
 * currentVin and active fields, and the state and action texts. The static fields are shared by
 * all instances, so a failing page clears them only when they name its own car. release, which
 * onDestroy also calls, drops pending posts, the listener and the connection.
 */
package com.welreria.vehicle.byod.auth.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.pelmetec.vss.BYODAPI;
import com.valberio.connectkit.SDKManager;
import com.valberio.connectkit.deviceconnect.DeviceConnectListener;
import com.valberio.connectkit.deviceconnect.DeviceConnectManager;
import com.valberio.connectkit.deviceconnect.DeviceConnectStatus;
import com.welreria.vehicle.R;
import com.welreria.vehicle.base.fragment.VehicleBaseFragment;
import com.welreria.vehicle.byod.ac.activity.AirConditionActivity;
import com.welreria.vehicle.byod.auth.ui.AuthAgreementActivity;
import com.welreria.vehicle.byod.auth.ui.AuthConnGuideActivity;
import com.welreria.vehicle.byod.auth.ui.AuthGlobalOperationActivity;
import com.welreria.vehicle.byod.carwindow.CarWindowActivity;
import com.welreria.vehicle.byod.lights.activity.LightSettingActivity;
import com.welreria.vehicle.byod.map.ui.MapActivity;
import com.welreria.vehicle.byod.music.activity.play.MusicPlayActivity;
import com.welreria.vehicle.byod.radio.activity.RadioMainActivity;
import com.welreria.vehicle.byod.speaker.activity.SpeakerActivity;
import com.welreria.vehicle.byod.wireless.activity.WirelessActivity;
import com.welreria.vehicle.byodcore.auth.contract.presenter.GlobalOperationPresenter;
import com.welreria.vehicle.core.component.datastore.VehicleBusinessCacheManager;
import com.welreria.vehicle.module.auth.sdk.ByodCallback;
import com.welreria.vehicle.module.auth.sdk.ByodPki;

/**
 * The phone as remote of one car (BYOD): connects to the car's head unit over the car's Wi-Fi with
 * the phone's certificate for the car and, once connected, opens the controls (air conditioning,
 * windows, ambient light, music, online radio, FM radio, speakers, navigation). Without a
 * certificate the user is sent to scan the code on the car's screen first. Only one car is
 * connected at a time (getCurrentVin).
 */
public class ByodCarOwnerFragment extends VehicleBaseFragment {

    /**
     * Argument keys. The first three are also the extra names put into each control page's intent.
     */
    protected static final String ARG_VIN = "extra_vin";
    protected static final String ARG_BYOD_VERSION = "extra_byod_version";
    protected static final String ARG_CAR_TYPE = "extra_byod_car_type";
    protected static final String ARG_SHOW_CONTROLS = "show_controls";
    protected static final String ARG_LAZY_CONNECT = "lazy_connect";

    /**
     * Shared by every instance of the card and its subclass. They are volatile so that callers of
     * getCurrentVin and isActive on other threads see the latest write.
     */
    private static volatile String currentVin;
    private static volatile boolean active;

    /**
     * Main-thread handler: listener callbacks are posted here so that state and views change on
     * the UI thread. release clears any posts still pending.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    protected String vin;
    protected String byodVersion;
    protected String carType;
    private boolean showControls;
    private boolean lazyConnect;
    private boolean connected;
    /**
     * Guards against registering connectListener twice when connect runs again, for example from
     * the retry action.
     */
    private boolean listening;
    private TextView stateText;
    private TextView actionText;
    private View controlsView;

    private final DeviceConnectListener connectListener = new DeviceConnectListener() {
        @Override
        public void onConnectStatusChanged(int ret, String msg, String secret) {
            // Discovery timeouts arrive on a timer thread.
            handler.post(() -> onConnectResult(ret, msg));
        }

        @Override
        public void onRemoveDeviceReceive() {
            handler.post(() -> onRemoved());
        }
    };

    public static ByodCarOwnerFragment newInstance(String vin, String byodVersion, String carType, boolean showControls, boolean lazyConnect) {
        ByodCarOwnerFragment fragment = new ByodCarOwnerFragment();
        fragment.setArguments(arguments(vin, byodVersion, carType, showControls, lazyConnect));
        return fragment;
    }

    protected static Bundle arguments(String vin, String byodVersion, String carType, boolean showControls, boolean lazyConnect) {
        Bundle args = new Bundle();
        args.putString(ARG_VIN, vin);
        args.putString(ARG_BYOD_VERSION, byodVersion);
        args.putString(ARG_CAR_TYPE, carType);
        args.putBoolean(ARG_SHOW_CONTROLS, showControls);
        args.putBoolean(ARG_LAZY_CONNECT, lazyConnect);
        return args;
    }

    /** The car whose head unit is connected, or null. */
    public static String getCurrentVin() {
        return currentVin;
    }

    /** Whether a BYOD page holds a connection now. */
    public static boolean isActive() {
        return active;
    }

    /** The page of the car's owner; an authorized driver's page says false. */
    protected boolean isCarOwner() {
        return true;
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.vehicle_byod_fragment_car_owner;
    }

    @Override
    protected void setUpView(View view) {
        Bundle args = getArguments();
        if (args != null) {
            vin = args.getString(ARG_VIN);
            byodVersion = args.getString(ARG_BYOD_VERSION);
            carType = args.getString(ARG_CAR_TYPE);
            // Missing arguments default to showing the controls and connecting at once.
            showControls = args.getBoolean(ARG_SHOW_CONTROLS, true);
            lazyConnect = args.getBoolean(ARG_LAZY_CONNECT, false);
        }
        stateText = view.findViewById(R.id.tv_byod_state);
        actionText = view.findViewById(R.id.tv_byod_action);
        controlsView = view.findViewById(R.id.ll_byod_controls);
        controlsView.setVisibility(showControls ? View.VISIBLE : View.GONE);
        bindControl(view, R.id.tv_byod_ac, AirConditionActivity.class);
        bindControl(view, R.id.tv_byod_window, CarWindowActivity.class);
        bindControl(view, R.id.tv_byod_light, LightSettingActivity.class);
        bindControl(view, R.id.tv_byod_music, MusicPlayActivity.class);
        bindControl(view, R.id.tv_byod_radio, RadioMainActivity.class);
        bindControl(view, R.id.tv_byod_fm, WirelessActivity.class);
        bindControl(view, R.id.tv_byod_speaker, SpeakerActivity.class);
        bindControl(view, R.id.tv_byod_map, MapActivity.class);
        view.findViewById(R.id.tv_byod_conn_guide).setOnClickListener(v -> startActivity(new Intent(getActivity(), AuthConnGuideActivity.class)));
        view.findViewById(R.id.tv_byod_agreement).setOnClickListener(v -> startActivity(new Intent(getActivity(), AuthAgreementActivity.class)));
        updateState(R.string.vehicle_byod_state_idle, R.string.vehicle_byod_action_connect);
    }

    @Override
    protected void setUpData() {
        // A lazy card waits for the host to call connect, for example through
        // ByodAuthFragment.rebindData.
        if (!lazyConnect) {
            connect();
        }
    }

    private void bindControl(View root, int id, Class<?> page) {
        root.findViewById(id).setOnClickListener(v -> {
            // A control opens only while connected. Otherwise a toast explains why, and no page
            // starts.
            if (!connected) {
                showToast(getString(R.string.vehicle_byod_state_not_connected));
                return;
            }
            Intent intent = new Intent(getActivity(), page);
            intent.putExtra(ARG_VIN, vin);
            intent.putExtra(ARG_BYOD_VERSION, byodVersion);
            intent.putExtra(ARG_CAR_TYPE, carType);
            startActivity(intent);
        });
    }

    /**
     * Connects to the car's head unit; without a certificate for the car, asks the user to scan the
     * code on the car's screen instead.
     */
    public void connect() {
        Context context = getContext();
        // With no context, as when detached, or no VIN, nothing happens and the state text is left
        // as it was.
        if (context == null || TextUtils.isEmpty(vin)) {
            return;
        }
        Context app = context.getApplicationContext();
        String userId = VehicleBusinessCacheManager.getUserId();
        // If initialising the API fails, the card shows failed with a connect retry and stops
        // before touching the connect kit.
        try {
            BYODAPI.initApiSdk(app, new ByodCallback(), userId, vin);
        } catch (Exception e) {
            updateState(R.string.vehicle_byod_state_failed, R.string.vehicle_byod_action_connect);
            return;
        }
        // With no certificate for this user and car, no connection is tried. The card shows
        // no-cert with the scan action, which opens the scanner route.
        if (TextUtils.isEmpty(BYODAPI.getByodCert(userId, vin))) {
            updateState(R.string.vehicle_byod_state_no_cert, R.string.vehicle_byod_action_scan);
            return;
        }
        SDKManager sdk = SDKManager.getInstance();
        // A null request list is taken to mean the kit has not been initialised yet.
        if (sdk.getmReqBeans() == null) {
            // Once per process: initialising again would drop the managers registered so far.
            sdk.initSDK(app);
        }
        // The PKI for this user and car is injected on every connect, before connect2, so it
        // matches the car being connected.
        sdk.injectByodPki(new ByodPki(userId, vin));
        if (!listening) {
            DeviceConnectManager.getInstance().registerDeviceConnectListener(connectListener);
            listening = true;
        }
        // Action 0 hides the action button while connecting, so no second attempt can start from
        // it.
        updateState(R.string.vehicle_byod_state_connecting, 0);
        DeviceConnectManager.getInstance().connect2(app, vin, userId, isCarOwner());
    }

    private void onConnectResult(int ret, String msg) {
        // A result can arrive after the fragment is detached. It is then dropped, and the flag and
        // the static fields stay as they were.
        if (!isAdded()) {
            return;
        }
        if (ret == DeviceConnectStatus.STATUS_CONNECT_SUCCESS) {
            connected = true;
            currentVin = vin;
            active = true;
            updateState(R.string.vehicle_byod_state_connected, 0);
            onConnectionChanged(true);
            return;
        }
        // wasConnected means the host hears of a loss only when a connection existed. A failed
        // first attempt changes the texts but never calls onConnectionChanged(false).
        boolean wasConnected = connected;
        connected = false;
        // The shared fields are cleared only if they still name this car, so a failing page does
        // not wipe out another car's connection.
        if (TextUtils.equals(currentVin, vin)) {
            currentVin = null;
            active = false;
        }
        // A kick-out or an expired certificate also opens the global operation page with the kit's
        // message. Other failures only change the texts.
        switch (ret) {
            case DeviceConnectStatus.STATUS_KICK_OUT:
                AuthGlobalOperationActivity.start(requireContext(), GlobalOperationPresenter.TYPE_KICKED_OUT, vin, msg);
                break;
            case DeviceConnectStatus.STATUS_CERT_EXPIRED:
                AuthGlobalOperationActivity.startWithPlate(requireContext(), GlobalOperationPresenter.TYPE_CERT_EXPIRED, vin, null, null, msg);
                break;
            default:
                break;
        }
        // Example: STATUS_CERT_IS_NULL gives the no-cert text and the scan action. Any other
        // failure code gives the failed text and a reconnect.
        updateState(ret == DeviceConnectStatus.STATUS_CERT_IS_NULL ? R.string.vehicle_byod_state_no_cert : R.string.vehicle_byod_state_failed,
                ret == DeviceConnectStatus.STATUS_CERT_IS_NULL ? R.string.vehicle_byod_action_scan : R.string.vehicle_byod_action_connect);
        // A non-empty message from the kit replaces the generic state text.
        if (!TextUtils.isEmpty(msg)) {
            stateText.setText(msg);
        }
        if (wasConnected) {
            onConnectionChanged(false);
        }
    }

    /**
     * The head unit removed this phone. The shared fields are cleared whichever car they name, and
     * the revoked-authorization page opens.
     */
    private void onRemoved() {
        if (!isAdded()) {
            return;
        }
        connected = false;
        currentVin = null;
        active = false;
        updateState(R.string.vehicle_byod_state_failed, R.string.vehicle_byod_action_connect);
        AuthGlobalOperationActivity.start(requireContext(), GlobalOperationPresenter.TYPE_AUTH_REVOKED, vin, null);
        onConnectionChanged(false);
    }

    /** Told when the connection to the head unit comes or goes. */
    protected void onConnectionChanged(boolean connected) {
    }

    protected boolean isConnected() {
        return connected;
    }

    /**
     * @param action the action button's text, or 0 for no action
     */
    protected void updateState(int state, int action) {
        // Before setUpView runs the views are null, so calls made then are ignored.
        if (stateText == null) {
            return;
        }
        stateText.setText(state);
        if (action == 0) {
            actionText.setVisibility(View.GONE);
            actionText.setOnClickListener(null);
        } else {
            actionText.setVisibility(View.VISIBLE);
            actionText.setText(action);
            // The scan action navigates to the scanner route; any other action runs connect again.
            if (action == R.string.vehicle_byod_action_scan) {
                actionText.setOnClickListener(v -> ARouter.getInstance().build("/vehicle_main/scan").navigation(getActivity()));
            } else {
                actionText.setOnClickListener(v -> connect());
            }
        }
    }

    /**
     * Leaves the head unit: the connection and the listener go.
     */
    public void release() {
        // Pending results are dropped first, so none can arrive after release and mark the page
        // connected again.
        handler.removeCallbacksAndMessages(null);
        if (listening) {
            DeviceConnectManager.getInstance().unregisterDeviceConnectListener(connectListener);
            listening = false;
        }
        // The card disconnects if it is connected or is still named as the current car, then
        // clears the shared fields. A card for another car leaves both the fields and the
        // connection alone.
        if (connected || TextUtils.equals(currentVin, vin)) {
            DeviceConnectManager.getInstance().disconnect();
            currentVin = null;
            active = false;
        }
        connected = false;
    }

    @Override
    public void onDestroy() {
        // Leaving the page always ends its session. ByodAuthFragment.rebindData uses the same
        // release before it reconnects.
        release();
        super.onDestroy();
    }
}
