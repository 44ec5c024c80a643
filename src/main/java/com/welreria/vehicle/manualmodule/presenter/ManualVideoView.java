package com.welreria.vehicle.manualmodule.presenter;

import com.welreria.vehicle.manual.model.vo.VideoManualInfo;

import java.util.List;

/**
 * The video manuals screen.
 */
public interface ManualVideoView {

    /**
     * One page of videos; empty at the end.
     */
    void showVideoList(List<VideoManualInfo> videoList);

    void showLoadError(String errorCode, String errorMsg);

    void updateBrowseNumber(String informationId, String browseNumber);
}
