package com.welreria.vehicle.common.holder;

/**
 * Makes a screen's dialog on first use and keeps it.
 */
public abstract class DialogHolder<T> {

    private T dialog;

    protected abstract T create();

    public T get() {
        if (dialog == null) {
            dialog = create();
        }
        return dialog;
    }
}
