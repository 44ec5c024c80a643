package com.welreria.vehicle.tts.edit.contract.view;

import com.welreria.vehicle.core.mvp.view.MvpView;

/**
 * Renaming a voice.
 */
public interface EditNameView extends MvpView {

    void showLoading(String content);

    void hideLoading();

    void showToast(String content);

    /**
     * The name was saved.
     */
    void closeView();

    /**
     * The name may not be used (length or characters).
     */
    void showInvalidName();
}
