/*
 * Callback receiving a fragment's new visibility as a single boolean.
 */
package com.welreria.vehicle.base.fragment.lifecycle.visibility;

/**
 * Fragment可见性改变监听器
 */
public interface OnFragmentVisibilityChangedListener {
    void onFragmentVisibilityChanged(boolean isVisibleToUser);
}
