/*
 * A view type for presenters that adds nothing to IViewDelegate.
 */
package com.alnetor.platform.basic.mvp;

import com.alnetor.lib.base.IViewDelegate;

public interface BaseView extends IViewDelegate {
}
