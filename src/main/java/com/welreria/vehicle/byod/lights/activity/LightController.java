/*
 * Holder keeps one shared controller that sends the light page's settings through AllightManager
 * and updates the page only in the answer callbacks. The page is held by a weak reference swapped
 * by attach and release, and page() hides a destroyed activity, so late answers skip it. Each
 * setter wraps its call in a SetCallback: the callback attaches the page, runs applied on success,
 * and on failure runs refused and then a toast. The controller also remembers the stand, breath
 * and brightness state, which the query callbacks and showModel and showLuminance keep in step
 * with the car.
 */
package com.welreria.vehicle.byod.lights.activity;

import android.text.TextUtils;

import com.valberio.connectkit.allight.AllightManager;
import com.valberio.connectkit.base.BMResultCallback;
import com.welreria.vehicle.R;
import com.welreria.vehicle.library.widget.VehicleToast;

import java.lang.ref.WeakReference;

/**
 * Sends the ambient-light settings of the light page to the head unit and shows each setting once
 * the car accepted it; a refused setting is shown as a toast and the page keeps the car's state.
 * One controller serves the page that is open (attach / release).
 */
final class LightController {

    /**
     * The instance is created on first use of Holder.instance. Class initialisation makes that
     * creation happen once, even across threads.
     */
    static final class Holder {
        static final LightController instance = new LightController();
    }

    /**
     * Starts empty, so page() returns null before any attach.
     */
    private WeakReference<LightSettingActivity> pageRef = new WeakReference<>(null);
    private boolean standEnabled = true;
    private boolean breathEnabled;
    /**
     * Last brightness the car confirmed or reported. A refused brightness puts the bar back to
     * this value.
     */
    private int luminance = 1;

    private LightController() {
    }

    void attach(LightSettingActivity page) {
        pageRef = new WeakReference<>(page);
    }

    void release() {
        pageRef = new WeakReference<>(null);
    }

    /**
     * Returns null when nothing is attached, when the activity was collected, or when it is
     * destroyed. Every callback checks for null before touching views.
     */
    LightSettingActivity page() {
        LightSettingActivity page = pageRef.get();
        return page == null || page.isDestroyed() ? null : page;
    }

    /** Whether the light stand (the lights as a whole) is on as far as the page knows. */
    void setStandEnabled(boolean enabled) {
        standEnabled = enabled;
    }

    /** The breath switch as it was when the stand went off, to restore it later. */
    void setBreathEnabled(boolean enabled) {
        breathEnabled = enabled;
    }

    boolean isStandEnabled() {
        return standEnabled;
    }

    boolean isBreathEnabled() {
        return breathEnabled;
    }

    /**
     * Model 0 turns the lights off; other models turn them on in that model.
     */
    void setModel(int index, LightSettingActivity page) {
        // Example: index 0 accepted leads showModel to set modelIndex 0 and turn the stand off. On
        // refusal the stand is redrawn from p.modelIndex, which showModel did not change for this
        // request.
        AllightManager.getInstance().setALLightOpenStatus(index, new SetCallback(page) {
            @Override
            void applied(LightSettingActivity p) {
                showModel(p, index);
            }

            @Override
            void refused(LightSettingActivity p) {
                p.updateStand(p.modelIndex > 0);
            }
        });
    }

    /**
     * Effect and zone keep the default refused step. On failure only the toast appears, and the
     * widgets keep their previous values.
     */
    void setEffect(int index, LightSettingActivity page) {
        AllightManager.getInstance().setALLightEffect(index, new SetCallback(page) {
            @Override
            void applied(LightSettingActivity p) {
                showEffect(p, index);
            }
        });
    }

    void setZone(int index, LightSettingActivity page) {
        AllightManager.getInstance().setALLightZone(index, new SetCallback(page) {
            @Override
            void applied(LightSettingActivity p) {
                showZone(p, index);
            }
        });
    }

    /**
     * 1 turns music follow on. On refusal the switch is set to the opposite of the requested
     * value.
     */
    void setMusic(int value, LightSettingActivity page) {
        AllightManager.getInstance().setALLightFollowMode(value, new SetCallback(page) {
            @Override
            void applied(LightSettingActivity p) {
                p.musicWidget.setSwitchChecked(value == 1);
            }

            @Override
            void refused(LightSettingActivity p) {
                p.musicWidget.setSwitchChecked(value != 1);
            }
        });
    }

    void setBreath(int value, LightSettingActivity page) {
        AllightManager.getInstance().setALLightBreathState(value, new SetCallback(page) {
            @Override
            void applied(LightSettingActivity p) {
                // breathEnabled is updated together with the switch, so isBreathEnabled matches
                // what the car accepted.
                breathEnabled = value == 1;
                p.breathWidget.setSwitchChecked(value == 1);
            }

            @Override
            void refused(LightSettingActivity p) {
                p.breathWidget.setSwitchChecked(value != 1);
            }
        });
    }

    /**
     * Remembers the brightness being sent, so a refusal can put the bar back.
     */
    void setLuminance(int value, LightSettingActivity page) {
        // No car call is made here. The page attaches and the value waits in pendingLuminance
        // until LuminanceSetCallback answers; that callback keeps it through onLuminanceApplied or
        // restores luminance through onLuminanceRefused.
        attach(page);
        pendingLuminance = value;
    }

    /**
     * Example: luminance is 5 and the user sets 8. If accepted, luminance becomes 8. If refused,
     * the bar goes back to 5 and a toast appears.
     */
    private int pendingLuminance = 1;

    void onLuminanceApplied() {
        luminance = pendingLuminance;
    }

    void onLuminanceRefused(String error) {
        LightSettingActivity p = page();
        if (p != null) {
            p.luminanceSeekBar.setProgress(luminance);
            toast(p, error);
        }
    }

    /**
     * Any index above 0 turns standEnabled and the stand on. 0 or below turns both off.
     */
    void showModel(LightSettingActivity p, int index) {
        p.modelIndex = index;
        standEnabled = index > 0;
        p.startModelWidget.setValue(option(p, R.array.vehicle_byod_light_models, index));
        p.updateStand(index > 0);
    }

    /**
     * refreshControls lets the page re-check which controls the new effect allows.
     */
    void showEffect(LightSettingActivity p, int index) {
        p.effectIndex = index;
        p.effectsWidget.setValue(option(p, R.array.vehicle_byod_light_effects, index));
        p.refreshControls();
    }

    void showZone(LightSettingActivity p, int index) {
        p.areaIndex = index;
        p.areaWidget.setValue(option(p, R.array.vehicle_byod_light_areas, index));
    }

    void showLuminance(LightSettingActivity p, int value) {
        // Both fields take the reported value, so a later refusal restores this value and a stale
        // pending value is dropped.
        luminance = value;
        pendingLuminance = value;
        p.luminanceSeekBar.setProgress(value);
    }

    private static String option(LightSettingActivity p, int arrayRes, int index) {
        String[] options = p.getResources().getStringArray(arrayRes);
        // An out-of-range index shows the number itself. For example, index 7 in a five-entry
        // array shows "7".
        return index >= 0 && index < options.length ? options[index] : String.valueOf(index);
    }

    static void toast(LightSettingActivity p, String error) {
        // An empty or null error becomes the generic command-failed text.
        VehicleToast.showShortToast(p, TextUtils.isEmpty(error) ? p.getString(R.string.vehicle_byod_command_failed) : error);
    }

    /**
     * The answer to one setting sent to the car.
     */
    abstract class SetCallback implements BMResultCallback<Boolean> {

        /**
         * Attaching in the constructor makes the page that issued the setting the target of its
         * answer.
         */
        SetCallback(LightSettingActivity page) {
            attach(page);
        }

        abstract void applied(LightSettingActivity p);

        /**
         * Does nothing by default, so on failure only the toast appears.
         */
        void refused(LightSettingActivity p) {
        }

        @Override
        public void onSuccess(Boolean result) {
            // The Boolean result is not read: any success call runs applied.
            LightSettingActivity p = page();
            if (p != null) {
                applied(p);
            }
        }

        @Override
        public void onFail(String error) {
            LightSettingActivity p = page();
            if (p != null) {
                // refused runs before the toast, so the widget is already reverted when the
                // message appears.
                refused(p);
                toast(p, error);
            }
        }
    }
}
