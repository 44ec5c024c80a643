package com.welreria.vehicle.main.bean;

import android.graphics.drawable.Drawable;

/**
 * One entry of the vehicle home's "more" menu: its text and icon.
 */
public class VehicleMenuItem {

    private final String text;

    private final Drawable image;

    public VehicleMenuItem(String text, Drawable image) {
        this.text = text;
        this.image = image;
    }

    public String getText() {
        return text;
    }

    public Drawable getImage() {
        return image;
    }
}
