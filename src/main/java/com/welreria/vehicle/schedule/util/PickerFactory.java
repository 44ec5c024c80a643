package com.welreria.vehicle.schedule.util;

/**
 * Makes a screen's picker on first use and keeps it.
 */
public abstract class PickerFactory<T> {

    private T picker;

    protected abstract T createPicker();

    public T getPicker() {
        if (picker == null) {
            picker = createPicker();
        }
        return picker;
    }
}
