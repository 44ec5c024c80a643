/*
 * Marks a view contract for presenters by extending the library view delegate.
 */
package com.welreria.vehicle.base.mvp;

import com.welreria.vehicle.library.base.IViewDelegate;

public interface BaseView extends IViewDelegate {
}
