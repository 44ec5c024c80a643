/*
 * Adds showMessage and onError hooks to the base MVP view; both do nothing unless an implementing
 * view overrides them.
 */
package com.welreria.benefits.base;

import com.rm.lib.basemodule.mvp.BaseView;

/**
 * <pre>
 *     @describe 权益基类 view
 * </pre>
 */
public interface BenefitBaseView extends BaseView {

    default void showMessage(String message) {

    }

    default void onError(String message) {
    }
}
