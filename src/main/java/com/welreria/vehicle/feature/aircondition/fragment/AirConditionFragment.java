/*
 * Controls the car's air conditioning through the head-unit manager. setUpData registers this
 * fragment as a listener and reads each current value. Both the replies and the car's pushes go
 * through the same change handlers, which store the state and update the views. Taps send toggle,
 * temperature, recirculation, direction and fan commands; on success the matching handler runs
 * with the value that was sent, and on failure a toast shows the error. The fan seek bar holds an
 * offset from the car's minimum speed. setUpView must run before the other setup methods, which
 * use its views.
 */
package com.welreria.vehicle.feature.aircondition.fragment;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.valberio.connectkit.aircondition.AirconditionManager;
import com.valberio.connectkit.aircondition.callback.BMGetTemperatureCallback;
import com.valberio.connectkit.aircondition.callback.BMGetWindSizeCallback;
import com.valberio.connectkit.aircondition.enumerate.CycleMode;
import com.valberio.connectkit.aircondition.signal.AirconditionListener;
import com.valberio.connectkit.base.BMResultCallback;
import com.welreria.vehicle.R;
import com.welreria.vehicle.base.fragment.VehicleBaseFragment;

import java.util.Locale;

/**
 * The car's air conditioning through the head unit: on/off, the driver's and passenger's
 * temperatures (17-32 degrees in half degrees), AUTO, AC, temperature sync, air recirculation,
 * wind direction and fan speed. The page asks for the current state when it opens and follows the
 * car's changes while it is shown.
 */
public class AirConditionFragment extends VehicleBaseFragment implements AirconditionListener {

    /**
     * A temperature change is clamped to this range and moves by this step for each tap.
     */
    static final float MIN_TEMP = 17f;
    static final float MAX_TEMP = 32f;
    static final float TEMP_STEP = 0.5f;
    private static final int ON = 1;
    private static final int OFF = 0;
    private static final int WIND_DIRECTIONS = 8;

    private TextView powerText;
    private TextView mainTempText;
    private TextView deputyTempText;
    private TextView autoText;
    private TextView acText;
    private TextView syncText;
    private TextView cycleText;
    private TextView windDirectionText;
    private TextView windSizeText;
    private SeekBar windSizeBar;

    private int powerStatus = OFF;
    private int autoStatus = OFF;
    private int acStatus = OFF;
    private int syncStatus = OFF;
    /**
     * Current AC state as last seen, used to decide the next command. Fresh air and OFF are only
     * the starting values until the car answers.
     */
    private int cycleMode = CycleMode.CYCLEMODE_FRESH_AIR;
    private int windDirection;
    /**
     * Lowest fan speed, taken from the car's reply. The seek bar runs from 0, so a speed equals
     * progress + windMin; 1 is used until the reply arrives.
     */
    private int windMin = 1;
    /**
     * Null until the car reports a temperature, and changeTemperature then starts from 24.
     */
    private Float mainTemp;
    private Float deputyTemp;

    @Override
    protected int setLayoutResourceID() {
        return R.layout.vehicle_byod_fragment_aircondition;
    }

    @Override
    protected void setUpView(View view) {
        powerText = view.findViewById(R.id.tv_ac_power);
        mainTempText = view.findViewById(R.id.tv_ac_main_temp);
        deputyTempText = view.findViewById(R.id.tv_ac_deputy_temp);
        autoText = view.findViewById(R.id.tv_ac_auto);
        acText = view.findViewById(R.id.tv_ac_ac);
        syncText = view.findViewById(R.id.tv_ac_sync);
        cycleText = view.findViewById(R.id.tv_ac_cycle);
        windDirectionText = view.findViewById(R.id.tv_ac_wind_direction);
        windSizeText = view.findViewById(R.id.tv_ac_wind_size);
        windSizeBar = view.findViewById(R.id.sb_ac_wind_size);
    }

    @Override
    protected void setUpListener() {
        AirconditionManager manager = AirconditionManager.getInstance();
        // The button changes only after the car confirms the open or close command, through the
        // same handler that pushes use.
        powerText.setOnClickListener(v -> {
            if (powerStatus == ON) {
                manager.closeAircondition(result(() -> onAirconditionStatusChanged(OFF)));
            } else {
                manager.openAircondition(result(() -> onAirconditionStatusChanged(ON)));
            }
        });
        // Each tap moves one side by one half-degree step. The main flag picks the driver's side.
        getView().findViewById(R.id.iv_ac_main_temp_up).setOnClickListener(v -> changeTemperature(true, TEMP_STEP));
        getView().findViewById(R.id.iv_ac_main_temp_down).setOnClickListener(v -> changeTemperature(true, -TEMP_STEP));
        getView().findViewById(R.id.iv_ac_deputy_temp_up).setOnClickListener(v -> changeTemperature(false, TEMP_STEP));
        getView().findViewById(R.id.iv_ac_deputy_temp_down).setOnClickListener(v -> changeTemperature(false, -TEMP_STEP));
        autoText.setOnClickListener(v -> {
            // Flips the stored state and sends the opposite value, so a state that is neither 0
            // nor 1 is sent as ON.
            int target = autoStatus == ON ? OFF : ON;
            manager.setAUTOStatus(target, result(() -> onAUTOStatusChanged(target)));
        });
        acText.setOnClickListener(v -> {
            int target = acStatus == ON ? OFF : ON;
            manager.setACStatus(target, result(() -> onACStatusChanged(target)));
        });
        syncText.setOnClickListener(v -> {
            int target = syncStatus == ON ? OFF : ON;
            manager.setTemperatureSync(target, result(() -> onTemperatureSyncChanged(target)));
        });
        // No target is sent; the manager switches the mode and returns the new one. A null reply
        // leaves the current mode showing.
        cycleText.setOnClickListener(v -> manager.changeCycleMode(new BMResultCallback<Integer>() {
            @Override
            public void onSuccess(Integer mode) {
                if (isAdded()) {
                    onCycleModeChanged(mode == null ? cycleMode : mode);
                }
            }

            @Override
            public void onFail(String error) {
                if (isAdded()) {
                    showToast(error);
                }
            }
        }));
        windDirectionText.setOnClickListener(v -> {
            // Steps through the eight directions and wraps, so 7 goes to 0.
            int target = (windDirection + 1) % WIND_DIRECTIONS;
            manager.setWindDirection(target, result(() -> onWindDirectionChanged(target)));
        });
        windSizeBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Runs for both user drags and programmatic setProgress, so the label always shows
                // the real speed. With windMin 1, progress 3 shows 4.
                windSizeText.setText(String.valueOf(progress + windMin));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The speed is sent only when the drag ends, so a drag sends one command rather
                // than one per step. result(null) means success changes nothing further; the label
                // already shows the value.
                manager.setWindSize(seekBar.getProgress() + windMin, result(null));
            }
        });
    }

    @Override
    protected void setUpData() {
        AirconditionManager manager = AirconditionManager.getInstance();
        manager.registerAirconditionListener(this);
        manager.getAirconditionStatus(value(this::onAirconditionStatusChanged));
        manager.getAUTOStatus(value(this::onAUTOStatusChanged));
        manager.getACStatus(value(this::onACStatusChanged));
        manager.getTemperatureSync(value(this::onTemperatureSyncChanged));
        manager.getCycleMode(value(this::onCycleModeChanged));
        manager.getWindDirection(value(this::onWindDirectionChanged));
        // onTemperatureChanged stores and shows only the values that are not null, so a side
        // missing from the reply keeps its old value.
        manager.getTemperature(new int[]{0, 1, 2}, new BMGetTemperatureCallback() {
            @Override
            public void onSuccess(Float outTemp, Float mainTemp, Float deputyTemp) {
                onTemperatureChanged(outTemp, mainTemp, deputyTemp);
            }

            @Override
            public void onSuccess(Object result) {
            }

            @Override
            public void onFail(String error) {
            }
        });
        manager.getWindSize(new BMGetWindSizeCallback() {
            @Override
            public void onSuccess(int value, int min, int max) {
                // The reply is dropped if the page has already left.
                if (!isAdded()) {
                    return;
                }
                // windMin is stored before onWindSizeChanged uses it. With min 1, max 7 and value
                // 4, the bar gets max 6 and progress 3. A max below min gives a bar with no range.
                windMin = min;
                windSizeBar.setMax(Math.max(0, max - min));
                onWindSizeChanged(value);
            }

            @Override
            public void onSuccess(Object result) {
            }

            @Override
            public void onFail(String error) {
            }
        });
    }

    private void changeTemperature(boolean main, float delta) {
        Float current = main ? mainTemp : deputyTemp;
        // With no known temperature, a raise from the 24 default asks for 24.5. A raise from 32 is
        // clamped and resends 32.
        float base = current == null ? 24f : current;
        float target = Math.max(MIN_TEMP, Math.min(MAX_TEMP, base + delta));
        if (main) {
            // Only the changed side is sent; the other is passed as null. On success the handler
            // receives the new value and the other side's stored value, so the other label stays
            // the same.
            AirconditionManager.getInstance().setTemperature(target, null, result(() -> onTemperatureChanged(null, target, deputyTemp)));
        } else {
            AirconditionManager.getInstance().setTemperature(null, target, result(() -> onTemperatureChanged(null, mainTemp, target)));
        }
    }

    private BMResultCallback<Boolean> result(Runnable onSuccess) {
        return new BMResultCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
                // A null update is allowed, for commands whose success needs no local change.
                if (onSuccess != null && isAdded()) {
                    onSuccess.run();
                }
            }

            @Override
            public void onFail(String error) {
                if (isAdded()) {
                    showToast(error);
                }
            }
        };
    }

    private interface IntConsumer {
        void accept(int value);
    }

    private BMResultCallback<Integer> value(IntConsumer consumer) {
        return new BMResultCallback<Integer>() {
            @Override
            public void onSuccess(Integer result) {
                // Initial reads that fail, return null or arrive after the page has left change
                // nothing.
                if (result != null && isAdded()) {
                    consumer.accept(result);
                }
            }

            @Override
            public void onFail(String error) {
            }
        };
    }

    private void setOn(TextView view, boolean on) {
        view.setSelected(on);
    }

    @Override
    public void onAirconditionStatusChanged(int status) {
        powerStatus = status;
        setOn(powerText, status == ON);
    }

    @Override
    public void onTemperatureSyncChanged(int status) {
        syncStatus = status;
        setOn(syncText, status == ON);
    }

    @Override
    public void onTemperatureChanged(Float outTemp, Float mainTemp, Float deputyTemp) {
        if (mainTemp != null) {
            this.mainTemp = mainTemp;
            // Locale.ROOT always gives a dot and one decimal, so 24.5 shows as "24.5" in any
            // locale.
            mainTempText.setText(String.format(Locale.ROOT, "%.1f", mainTemp));
        }
        if (deputyTemp != null) {
            this.deputyTemp = deputyTemp;
            deputyTempText.setText(String.format(Locale.ROOT, "%.1f", deputyTemp));
        }
    }

    @Override
    public void onAUTOStatusChanged(int status) {
        autoStatus = status;
        setOn(autoText, status == ON);
    }

    @Override
    public void onACStatusChanged(int status) {
        acStatus = status;
        setOn(acText, status == ON);
    }

    @Override
    public void onWindDirectionChanged(int value) {
        windDirection = value;
        String[] names = getResources().getStringArray(R.array.vehicle_byod_ac_wind_directions);
        // A direction outside the names array is shown as its number.
        windDirectionText.setText(value >= 0 && value < names.length ? names[value] : String.valueOf(value));
    }

    @Override
    public void onWindSizeChanged(int value) {
        // Converts the car's speed back to bar progress, and a speed below windMin is clamped to
        // 0. The label shows the raw speed.
        windSizeBar.setProgress(Math.max(0, value - windMin));
        windSizeText.setText(String.valueOf(value));
    }

    @Override
    public void onCycleModeChanged(int value) {
        cycleMode = value;
        String[] names = getResources().getStringArray(R.array.vehicle_byod_ac_cycle_modes);
        cycleText.setText(value >= 0 && value < names.length ? names[value] : String.valueOf(value));
    }

    @Override
    public void onDestroyView() {
        // Without this the manager would keep calling handlers that touch views which no longer
        // exist.
        AirconditionManager.getInstance().unregisterAirconditionListener(this);
        super.onDestroyView();
    }
}
