/*
 * Drives the car's air cleaner through the head-unit manager. It loads the current status, air
 * quality, gear, mode and filter life when the page is set up, then follows the car's pushed
 * changes as a registered listener until the view is destroyed. Taps send open, close, gear or
 * mode commands; only on success is the result written to the same change handlers the car's
 * pushes use. Gear and mode taps step through the ranges the car reported, using the gear and mode
 * fields those handlers keep. setUpListener and setUpData use the text views, so setUpView must
 * run before them.
 */
package com.welreria.vehicle.feature.aircondition.fragment;

import android.view.View;
import android.widget.TextView;

import com.valberio.connectkit.aircleaner.AircleanerManager;
import com.valberio.connectkit.aircleaner.callback.BMAircleanerFilterLifeCallback;
import com.valberio.connectkit.aircleaner.callback.BMAircleanerGearCallback;
import com.valberio.connectkit.aircleaner.callback.BMAircleanerModeCallback;
import com.valberio.connectkit.aircleaner.signal.AircleanerListener;
import com.valberio.connectkit.base.BMResultCallback;
import com.welreria.vehicle.R;
import com.welreria.vehicle.base.fragment.VehicleBaseFragment;

/**
 * The car's air cleaner through the head unit (on cars that have one): on/off, gear and mode, each
 * stepping to the next value the car offers, with the cabin air quality and the filter's used life.
 */
public class AirCleanerFragment extends VehicleBaseFragment implements AircleanerListener {

    private static final int ON = 1;
    private static final int OFF = 0;

    private TextView powerText;
    private TextView gearText;
    private TextView modeText;
    private TextView qualityText;
    private TextView filterText;

    /**
     * These fields mirror the last state shown, so they decide what the next tap sends. Status
     * starts as OFF, so a tap before the car answers sends an open command.
     */
    private int status = OFF;
    private int gear;
    private int mode;
    /**
     * Stay empty until the car reports its ranges. Until then next() returns the current value, so
     * a gear or mode tap resends the value already shown.
     */
    private int[] gears = new int[0];
    private int[] modes = new int[0];

    @Override
    protected int setLayoutResourceID() {
        return R.layout.vehicle_byod_fragment_aircleaner;
    }

    @Override
    protected void setUpView(View view) {
        powerText = view.findViewById(R.id.tv_cleaner_power);
        gearText = view.findViewById(R.id.tv_cleaner_gear);
        modeText = view.findViewById(R.id.tv_cleaner_mode);
        qualityText = view.findViewById(R.id.tv_cleaner_quality);
        filterText = view.findViewById(R.id.tv_cleaner_filter);
    }

    @Override
    protected void setUpListener() {
        AircleanerManager manager = AircleanerManager.getInstance();
        // The status field picks the command: when it is ON the tap closes the cleaner, otherwise
        // it opens it. The status field and button change only after the car confirms the command.
        powerText.setOnClickListener(v -> {
            if (status == ON) {
                manager.closeAircleaner(result(() -> onAircleanerStatusChanged(OFF)));
            } else {
                manager.openAircleaner(result(() -> onAircleanerStatusChanged(ON)));
            }
        });
        gearText.setOnClickListener(v -> {
            // The chosen value is captured before the call, so the success handler shows exactly
            // the value that was sent.
            int next = next(gears, gear);
            manager.setAircleanerGear(next, result(() -> onAircleanerGearChanged(next)));
        });
        modeText.setOnClickListener(v -> {
            int next = next(modes, mode);
            manager.setAircleanerMode(next, result(() -> onAircleanerModeChanged(next)));
        });
    }

    /**
     * The value after current in the offered values (wrapping round); current when none are offered.
     */
    static int next(int[] values, int current) {
        // With gears {1, 2, 3} and current 3, the match is at index 2, and (2 + 1) % 3 = 0 gives
        // 1. A current value that is not in the list, such as 5, restarts the cycle at values[0],
        // which is 1.
        if (values == null || values.length == 0) {
            return current;
        }
        for (int i = 0; i < values.length; i++) {
            if (values[i] == current) {
                return values[(i + 1) % values.length];
            }
        }
        return values[0];
    }

    @Override
    protected void setUpData() {
        AircleanerManager manager = AircleanerManager.getInstance();
        manager.registerAircleanerListener(this);
        manager.getAircleanerStatus(value(this::onAircleanerStatusChanged));
        manager.getAcInsideAirQuality(value(this::onAcInsideAirQualityChanged));
        // The reply carries both the value and the allowed range. A null range keeps the old one,
        // so a later gear tap still steps through the last range known. The shown gear updates
        // only when a value arrived and the fragment is still attached.
        manager.getAircleanerGear(new BMAircleanerGearCallback() {
            @Override
            public void onSuccess(Integer value, int[] range) {
                if (range != null) {
                    gears = range;
                }
                if (value != null && isAdded()) {
                    onAircleanerGearChanged(value);
                }
            }

            @Override
            public void onSuccess(Object result) {
            }

            @Override
            public void onFail(String error) {
            }
        });
        manager.getAircleanerMode(new BMAircleanerModeCallback() {
            @Override
            public void onSuccess(Integer value, int[] range) {
                if (range != null) {
                    modes = range;
                }
                if (value != null && isAdded()) {
                    onAircleanerModeChanged(value);
                }
            }

            @Override
            public void onSuccess(Object result) {
            }

            @Override
            public void onFail(String error) {
            }
        });
        // Filter life is updated only while the fragment is attached. A failure is dropped and
        // leaves the old text.
        manager.getAircleanerFilterLife(new BMAircleanerFilterLifeCallback() {
            @Override
            public void onSuccess(Integer used, Integer min, Integer max) {
                if (isAdded()) {
                    onAircleanerFilterLifeChanged(used, min, max);
                }
            }

            @Override
            public void onSuccess(Object result) {
            }

            @Override
            public void onFail(String error) {
            }
        });
    }

    /**
     * Wraps a command's outcome. On success it runs the given UI update, and on failure it shows
     * the error as a toast. Both happen only while the fragment is attached, since the reply can
     * arrive after the page has left.
     */
    private BMResultCallback<Boolean> result(Runnable onSuccess) {
        return new BMResultCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
                if (isAdded()) {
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

    /**
     * Used for the initial reads. A null result, a failure, or a reply that arrives after the
     * fragment is detached all leave the view as it is.
     */
    private BMResultCallback<Integer> value(IntConsumer consumer) {
        return new BMResultCallback<Integer>() {
            @Override
            public void onSuccess(Integer result) {
                if (result != null && isAdded()) {
                    consumer.accept(result);
                }
            }

            @Override
            public void onFail(String error) {
            }
        };
    }

    @Override
    public void onAcInsideAirQualityChanged(int value) {
        qualityText.setText(getString(R.string.vehicle_byod_cleaner_quality, value));
    }

    /**
     * Shows the used life as a share of the filter's range, e.g. 30 of 0..100 as "30%".
     */
    @Override
    public void onAircleanerFilterLifeChanged(Integer filterUsedLife, Integer min, Integer max) {
        if (filterUsedLife == null) {
            return;
        }
        // With no minimum the range starts at 0, and a missing or non-increasing maximum becomes
        // 100. Used 70 in 20..120 gives 100 × 50 / 100 = 50%, and used 30 with no bounds gives
        // 30%.
        int low = min == null ? 0 : min;
        int high = max == null || max <= low ? 100 : max;
        int percent = Math.round(100f * (filterUsedLife - low) / (high - low));
        filterText.setText(getString(R.string.vehicle_byod_cleaner_filter, percent));
    }

    @Override
    public void onAircleanerGearChanged(int gear) {
        this.gear = gear;
        gearText.setText(getString(R.string.vehicle_byod_cleaner_gear, gear));
    }

    @Override
    public void onAircleanerModeChanged(int mode) {
        this.mode = mode;
        String[] names = getResources().getStringArray(R.array.vehicle_byod_cleaner_modes);
        // The mode indexes the string array. A mode outside the array is shown as its plain
        // number.
        modeText.setText(mode >= 0 && mode < names.length ? names[mode] : String.valueOf(mode));
    }

    @Override
    public void onAircleanerStatusChanged(int status) {
        this.status = status;
        powerText.setSelected(status == ON);
    }

    @Override
    public void onDestroyView() {
        // Stops the car's pushes from reaching this fragment once its views are gone.
        AircleanerManager.getInstance().unregisterAircleanerListener(this);
        super.onDestroyView();
    }
}
