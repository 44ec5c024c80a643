package com.welreria.vehicle.moment.view;

import com.welreria.vehicle.moment.bean.Scene;

import java.util.List;

/**
 * The car-scene choice of a reminder.
 */
public interface IScenesSelectView {

    void showLoading();

    void showEmpty();

    void showMessage(String message);

    void showScenes(List<Scene> data);
}
