/*
 * Base for seek-bar listeners that need only some callbacks: all three SeekBar callbacks are
 * empty, so a subclass overrides just the ones it uses.
 */
package com.welreria.vehicle.charge.listener;

import android.widget.SeekBar;

/**
 * A seek-bar listener whose callbacks do nothing unless overridden.
 */
public abstract class SeekBarChangeListener implements SeekBar.OnSeekBarChangeListener {

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
