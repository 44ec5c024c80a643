/*
 * View callbacks for loading and error, each a no-op unless an implementer overrides it.
 */
package com.rm.kit.lib_carchat_media.camera.mvp.contract;

public interface BaseView {
    default void showLoading() {

    }

    default void hideLoading() {

    }

    default void onError() {

    }
}
