/*
 * Shows the last reported state of the car picked by the base fragment, and sends remote commands
 * for it. loadVehicle posts the vin to the last-status endpoint and hands the reply to showStatus.
 * showStatus fills the state texts, the range view and the update time, and keeps the reply in
 * lastStatus for the state and location pages. onClick either opens an entry page or starts a
 * command through VehicleRemoteController, with this fragment as the callback; commandRunning
 * blocks a second command until onCommandResult arrives, and a successful result reloads the
 * state. Every request's Disposable goes into one CompositeDisposable, which is cleared when the
 * view is destroyed.
 */
package com.welreria.vehicle.module.vehicle;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.welreria.vehicle.R;
import com.welreria.vehicle.core.http.ErrorMessage;
import com.welreria.vehicle.core.http.VehicleBasicDataManager;
import com.welreria.vehicle.core.http.VehicleObserver;
import com.welreria.vehicle.core.utils.ParseUtils;
import com.welreria.vehicle.main.bean.remoterequest.carcontrol.carinfo.VehicleCommandRequest;
import com.welreria.vehicle.main.bean.remoteresponse.carcontrol.remotecar.CarLastStatusResponseBean;
import com.welreria.vehicle.main.widgets.VehicleStateView;
import com.welreria.vehicle.module.api.VehicleUrls;
import com.welreria.vehicle.module.base.fragment.BaseVehicleFragment;
import com.welreria.vehicle.module.base.view.ContainerRefreshCallback;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * The owner's page of the vehicle home: the car's last reported state (locks, doors, windows,
 * climate, range) and its remote commands (lock, unlock, find, windows, climate), plus the
 * entries to the car's status, location, anti-theft and reservation pages. After a command the
 * car's state is loaded again.
 */
public class OwnerVehicleFragment extends BaseVehicleFragment implements View.OnClickListener, VehicleRemoteController.CommandCallback {

    /** Temperature asked for when the climate is switched on remotely. */
    static final int DEFAULT_CLIMATE_TEMPERATURE = 26;

    /**
     * Holds the status request and each running command so that onDestroyView can dispose them;
     * after clear() the container still accepts new ones, so a recreated view can load again.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    private VehicleStateView rangeView;
    private ImageView carImage;
    private TextView lockStateText;
    private TextView doorStateText;
    private TextView windowStateText;
    private TextView climateStateText;
    private TextView updateTimeText;

    /**
     * The latest status reply, which may be null or have null data. onClick passes it to the state
     * page and openLocation reads the car's position from it. It stays null until the first reply
     * arrives.
     */
    private CarLastStatusResponseBean lastStatus;

    /**
     * Set when a command is handed off, and reset in onCommandResult and onDestroyView. While it
     * is set, command buttons only show a toast; entry pages still open.
     */
    private boolean commandRunning;

    @Override
    protected int setLayoutResourceID() {
        return R.layout.vehicle_main_fragment_owner_vehicle;
    }

    @Override
    protected void setUpView(View view) {
        super.setUpView(view);
        rangeView = view.findViewById(R.id.vs_vehicle_range);
        carImage = view.findViewById(R.id.iv_vehicle_car);
        lockStateText = view.findViewById(R.id.tv_vehicle_lock_state);
        doorStateText = view.findViewById(R.id.tv_vehicle_door_state);
        windowStateText = view.findViewById(R.id.tv_vehicle_window_state);
        climateStateText = view.findViewById(R.id.tv_vehicle_climate_state);
        updateTimeText = view.findViewById(R.id.tv_vehicle_update_time);
        // Each button gets this fragment as its listener and is hidden (GONE) when isEntryAllowed
        // refuses it. Every id must exist in the layout, because the found view is used without a
        // null check.
        for (int id : new int[]{R.id.tv_vehicle_lock, R.id.tv_vehicle_unlock, R.id.tv_vehicle_find,
                R.id.tv_vehicle_window_close, R.id.tv_vehicle_window_open, R.id.tv_vehicle_climate_on,
                R.id.tv_vehicle_climate_off, R.id.tv_entry_state, R.id.tv_entry_location,
                R.id.tv_entry_security, R.id.tv_entry_reservation}) {
            View button = view.findViewById(id);
            button.setOnClickListener(this);
            button.setVisibility(isEntryAllowed(id) ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Whether this user may use the command or page of the view; the owner may use all.
     */
    protected boolean isEntryAllowed(int viewId) {
        return true;
    }

    @Override
    protected void loadVehicle(String vin) {
        // No request is made without a vin, so an empty vin leaves the previous state on screen.
        if (TextUtils.isEmpty(vin)) {
            return;
        }
        VehicleCommandRequest request = new VehicleCommandRequest();
        request.setVin(vin);
        VehicleBasicDataManager.doPostToBean(VehicleUrls.GET_LAST_STATUS, request, CarLastStatusResponseBean.class)
                .subscribe(new VehicleObserver<CarLastStatusResponseBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Adding the subscription here lets disposables.clear() cancel the status
                        // request once the view is gone.
                        disposables.add(d);
                    }

                    @Override
                    public void doOnNext(CarLastStatusResponseBean response) {
                        showStatus(response);
                    }

                    @Override
                    public void doOnError(Throwable throwable, ErrorMessage errorMessage) {
                        // Errors show a toast only while the fragment is attached, and only when
                        // an ErrorMessage was parsed.
                        if (isAdded() && errorMessage != null) {
                            showToast(errorMessage.msg);
                        }
                    }
                });
    }

    /**
     * The report time: epoch milliseconds are shown as MM-dd HH:mm, anything else as it came.
     */
    private static String formatUpdateTime(String updateTime) {
        // -1 is the default passed to ParseUtils.parseLong. Any result of zero or less returns the
        // text unchanged, while a positive value such as 1700000000000 is read as epoch
        // milliseconds and shown in the device's time zone and locale.
        long time = ParseUtils.parseLong(updateTime, -1L);
        return time <= 0 ? updateTime : new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault()).format(new Date(time));
    }

    /**
     * Shows the car's last reported state.
     */
    protected void showStatus(CarLastStatusResponseBean response) {
        // A reply that arrives after the fragment is detached or its view is destroyed is dropped,
        // so the text views of a destroyed view are not written.
        if (!isAdded() || getView() == null) {
            return;
        }
        // Stored before any null checks, so a null reply also clears lastStatus; the state and
        // location pages then get no state or position.
        lastStatus = response;
        CarLastStatusResponseBean.DataBean data = response == null ? null : response.getData();
        CarLastStatusResponseBean.VehicleStateBean state = data == null ? null : data.getVehicle_state();
        CarLastStatusResponseBean.VehicleValueBean value = data == null ? null : data.getVehicle_value();
        // Without a state block, all four texts say unknown instead of keeping their old values.
        if (state == null) {
            lockStateText.setText(R.string.vehicle_main_state_unknown);
            doorStateText.setText(R.string.vehicle_main_state_unknown);
            windowStateText.setText(R.string.vehicle_main_state_unknown);
            climateStateText.setText(R.string.vehicle_main_state_unknown);
        } else {
            lockStateText.setText(state.lock ? R.string.vehicle_main_state_locked : R.string.vehicle_main_state_unlocked);
            // Any single open door, the bonnet or the boot makes the whole text read open.
            // Likewise below, any open window or the sunroof makes the window text read open.
            boolean doorOpen = state.driver_door || state.passenger_door || state.rear_left_door || state.rear_right_door
                    || state.bonnet || state.boot;
            doorStateText.setText(doorOpen ? R.string.vehicle_main_state_door_open : R.string.vehicle_main_state_door_closed);
            boolean windowOpen = state.driver_window || state.passenger_window || state.rear_left_window
                    || state.rear_right_window || state.sunroof;
            windowStateText.setText(windowOpen ? R.string.vehicle_main_state_window_open : R.string.vehicle_main_state_window_closed);
            climateStateText.setText(state.climate ? R.string.vehicle_main_state_climate_on : R.string.vehicle_main_state_climate_off);
        }
        // Without a value block, the range view keeps what it showed before.
        if (value != null) {
            // A non-empty battery range marks the car as electric, so range and percent come from
            // the battery fields; otherwise they come from the fuel fields. The first argument to
            // updateRange is 0 for electric and 1 for fuel. With the fallback -1,
            // battery_pack_range "" with fuel_range "420" and fuel_level_prc "x" gives range 420
            // and percent -1, and the percent flag is false.
            boolean electric = !TextUtils.isEmpty(value.battery_pack_range);
            int range = ParseUtils.parseInt(electric ? value.battery_pack_range : value.fuel_range, -1);
            int percent = ParseUtils.parseInt(electric ? value.battery_pack_prc : value.fuel_level_prc, -1);
            rangeView.updateRange(electric ? 0 : 1, 0, range, false, getString(R.string.vehicle_main_common_km), percent, percent >= 0);
        }
        // The update line is blanked when there is no time, so a stale time is not left beside new
        // state.
        updateTimeText.setText(data == null || TextUtils.isEmpty(data.getUpdate_time()) ? "" : getString(R.string.vehicle_main_state_update_time, formatUpdateTime(data.getUpdate_time())));
        carImage.setImageResource(R.drawable.vehicle_main_detailspage_car);
        ContainerRefreshCallback container = getContainer();
        if (container != null && !container.isRefreshing()) {
            container.onRefreshComplete();
        }
    }

    @Override
    public void onClick(View v) {
        // The click goes to VdsAgent first. Without a vin, neither pages nor commands open.
        VdsAgent.onClick(this, v);
        String vin = getVin();
        if (TextUtils.isEmpty(vin)) {
            return;
        }
        int id = v.getId();
        // Entry pages are handled first and return early, so they open even while a command is
        // running.
        if (id == R.id.tv_entry_state) {
            Bundle extras = new Bundle();
            extras.putString("vin", vin);
            // The cached reply is passed only once one has arrived; before that the state page
            // gets just the vin.
            if (lastStatus != null) {
                extras.putSerializable("VehicleState", lastStatus);
            }
            ARouter.getInstance().build("/vehicle_main/VehicleStateActivity").with(extras).navigation(getActivity());
            return;
        } else if (id == R.id.tv_entry_location) {
            openLocation();
            return;
        } else if (id == R.id.tv_entry_security) {
            ARouter.getInstance().build("/vehicle_main/showVehicleSecurityViewController").withString("vincode", vin).navigation(getActivity());
            return;
        } else if (id == R.id.tv_entry_reservation) {
            ARouter.getInstance().build("/vehicle_main/showRemoteFunctionReservationController")
                    .withString("vin", vin).withInt("key_reservation_type", 1).withBoolean("vehicleCanUse", true)
                    .navigation(getActivity());
            return;
        }
        // Only one command runs at a time: a tap during a command shows a toast and sends nothing.
        if (commandRunning) {
            showToast(getString(R.string.vehicle_main_command_running));
            return;
        }
        // Stays null for an id that is not a command, so nothing is started and no HUD is shown
        // for it.
        Disposable command = null;
        if (id == R.id.tv_vehicle_lock) {
            command = VehicleRemoteController.lock(vin, true, this);
        } else if (id == R.id.tv_vehicle_unlock) {
            command = VehicleRemoteController.lock(vin, false, this);
        } else if (id == R.id.tv_vehicle_find) {
            command = VehicleRemoteController.findCar(vin, this);
        } else if (id == R.id.tv_vehicle_window_close) {
            command = VehicleRemoteController.windows(vin, false, this);
        } else if (id == R.id.tv_vehicle_window_open) {
            command = VehicleRemoteController.windows(vin, true, this);
        } else if (id == R.id.tv_vehicle_climate_on) {
            // Climate off still passes the default temperature; the controller drops it when
            // switching off.
            command = VehicleRemoteController.climate(vin, true, DEFAULT_CLIMATE_TEMPERATURE, this);
        } else if (id == R.id.tv_vehicle_climate_off) {
            command = VehicleRemoteController.climate(vin, false, DEFAULT_CLIMATE_TEMPERATURE, this);
        }
        if (command != null) {
            commandRunning = true;
            showHud(getString(R.string.vehicle_main_command_sending));
            // The command's Disposable joins disposables, so leaving the view stops both the
            // sending and the polling.
            disposables.add(command);
        }
    }

    /**
     * The car's position from its last state opens the find-the-car page.
     */
    private void openLocation() {
        // Without a last state or position, the page opens at 0,0 with an empty update time.
        // Coordinates that fail to parse also fall back to 0.
        CarLastStatusResponseBean.DataBean data = lastStatus == null ? null : lastStatus.getData();
        CarLastStatusResponseBean.VehiclePostionBean position = data == null ? null : data.getVehicle_position();
        double lat = position == null ? 0 : ParseUtils.parseDouble(position.latitude, 0);
        double lng = position == null ? 0 : ParseUtils.parseDouble(position.longitude, 0);
        Bundle extras = new Bundle();
        extras.putDouble("cna_extra_key_lat", lat);
        extras.putDouble("cna_extra_key_lng", lng);
        extras.putString("cna_extra_key_update_time", position == null ? "" : position.update_time);
        ARouter.getInstance().build("/vehicle_secondary_location/main").with(extras).navigation(getActivity());
    }

    @Override
    public void onCommandSent() {
        // Runs once the cloud has replied with a command id. The HUD switches from sending to
        // executing while the status is polled.
        if (isAdded()) {
            showHud(getString(R.string.vehicle_main_command_executing));
        }
    }

    @Override
    public void onCommandResult(boolean success, String message) {
        // Cleared before the isAdded check, so the flag is reset even when the result arrives
        // after detaching.
        commandRunning = false;
        if (!isAdded()) {
            return;
        }
        hideHud();
        if (success) {
            showToast(getString(R.string.vehicle_main_command_success));
            loadVehicle(getVin());
        } else {
            // A failed poll passes its status as the message, so the toast shows "failed". The
            // generic text is shown only when the message is empty, for example when an error had
            // no ErrorMessage.
            showToast(TextUtils.isEmpty(message) ? getString(R.string.vehicle_main_command_failed) : message);
        }
    }

    @Override
    public void onDestroyView() {
        // Disposing here stops any running command or status request, and no result callback
        // follows. Resetting commandRunning lets the next view send commands again.
        disposables.clear();
        commandRunning = false;
        super.onDestroyView();
    }
}
