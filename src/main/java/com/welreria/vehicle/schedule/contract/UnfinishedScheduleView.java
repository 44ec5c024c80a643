package com.welreria.vehicle.schedule.contract;

import com.cyderen.sdk.lbs.journey.bean.ScheduleDataEntity;

import java.util.List;

/**
 * The calendar trips of the phone still to be completed (given a place) and uploaded.
 */
public interface UnfinishedScheduleView {

    void showEmpty();

    void showLoading();

    void showUnfinishedSchedules(List<ScheduleDataEntity> modelList);

    void refreshAdapter();

    /**
     * Asks whether the trips without a place are to be left out.
     */
    void showConfirmDialog();

    /**
     * Some trips could not be uploaded; the user may try again.
     */
    void showReUploadDialog(int count);

    void showLoadingMessage(String msg);

    void dismissLoadingDialog();
}
