package com.welreria.vehicle.tts.edit.contract.presenter;

/**
 * What the rename screen asks of its presenter.
 */
public interface BaseEditNamePresenter {

    void editName(String taskId, String name);
}
