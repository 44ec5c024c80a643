package com.welreria.vehicle.byod.lights.activity;

import android.graphics.Color;
import android.text.TextUtils;

import com.welreria.vehicle.R;
import com.welreria.vehicle.library.widget.VehicleToast;

import java.lang.ref.WeakReference;

/**
 * Shows the ambient light's colour on the colour page as the car reports it, and tells the user
 * when the car refused a colour. One controller serves the page that is open.
 */
final class ColorController {

    static final class Holder {
        static final ColorController instance = new ColorController();
    }

    private WeakReference<LightColorActivity> pageRef = new WeakReference<>(null);

    private ColorController() {
    }

    void attach(LightColorActivity page) {
        pageRef = new WeakReference<>(page);
    }

    void release() {
        pageRef = new WeakReference<>(null);
    }

    private LightColorActivity page() {
        LightColorActivity page = pageRef.get();
        return page == null || page.isDestroyed() ? null : page;
    }

    /**
     * @param color a colour such as "#FF690C"; anything else is ignored
     */
    void showColor(String color) {
        LightColorActivity p = page();
        if (p == null || TextUtils.isEmpty(color)) {
            return;
        }
        try {
            p.carImage.setColorFilter(Color.parseColor(color));
        } catch (IllegalArgumentException e) {
            return;
        }
        p.colorRingView.selectColor(color);
    }

    void onColorRefused(String error) {
        LightColorActivity p = page();
        if (p != null) {
            VehicleToast.showShortToast(p, TextUtils.isEmpty(error) ? p.getString(R.string.vehicle_byod_command_failed) : error);
        }
    }
}
