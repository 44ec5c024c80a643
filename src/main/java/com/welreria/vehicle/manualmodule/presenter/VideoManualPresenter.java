package com.welreria.vehicle.manualmodule.presenter;

/**
 * Loads a model's video manuals page by page and a video's browse count.
 */
public interface VideoManualPresenter {

    void loadVideoList(String model, String yearCode, int pageSize, int pageNo);

    void queryBrowseNumber(String informationId);
}
