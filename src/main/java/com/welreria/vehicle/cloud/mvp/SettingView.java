package com.welreria.vehicle.cloud.mvp;

/**
 * The cloud drive's settings.
 */
public interface SettingView {
}
