package com.welreria.vehicle.schedule.presenter;

import android.app.Activity;
import android.text.TextUtils;

import com.blankj.utilcode.util.Utils;
import com.cyderen.sdk.core.net.exception.ApiException;
import com.cyderen.sdk.lbs.journey.bean.ScheduleData;
import com.cyderen.sdk.lbs.journey.bean.ScheduleDataEntity;
import com.cyderen.sdk.lbs.journey.helper.IUploadListener;
import com.cyderen.sdk.lbs.journey.helper.JourneyHelperRegistry;
import com.welreria.vehicle.R;
import com.welreria.vehicle.common.util.ToastUtils2;
import com.welreria.vehicle.schedule.contract.UnfinishedSchedulePresenter;
import com.welreria.vehicle.schedule.contract.UnfinishedScheduleView;

import java.util.ArrayList;
import java.util.List;

/**
 * The calendar trips of the phone that were not uploaded yet: the user gives each a place (or
 * deletes it), then all are uploaded to the car's cloud. Trips left without a place are marked as
 * dealt with when the user agrees to leave them out.
 */
public class UnfinishedSchedulePresenterImpl implements UnfinishedSchedulePresenter {

    /** modifyFlag of a calendar trip the user has dealt with. */
    static final int MODIFIED = 1;

    private final UnfinishedScheduleView view;

    private final List<ScheduleDataEntity> schedules = new ArrayList<>();

    public UnfinishedSchedulePresenterImpl(UnfinishedScheduleView view) {
        this.view = view;
    }

    public void loadSchedules() {
        schedules.clear();
        try {
            schedules.addAll(JourneyHelperRegistry.getInstance().queryAllUnModifyEventDb());
        } catch (RuntimeException e) {
            ToastUtils2.show(e.getMessage());
        }
        view.showUnfinishedSchedules(schedules);
        if (schedules.isEmpty()) {
            view.showEmpty();
        }
    }

    public void deleteSchedule(int position) {
        if (position < 0 || position >= schedules.size()) {
            return;
        }
        ScheduleDataEntity schedule = schedules.remove(position);
        JourneyHelperRegistry.getInstance().deleteEventDb(schedule.getUniqueId());
        view.refreshAdapter();
        if (schedules.isEmpty()) {
            view.showEmpty();
        }
    }

    /**
     * Uploads the trips; when some have no place yet, the user is asked first whether to leave
     * them out.
     */
    public void completeSchedules(String vin) {
        for (ScheduleDataEntity schedule : schedules) {
            if (!hasPlace(schedule)) {
                view.showConfirmDialog();
                return;
            }
        }
        upload(vin);
    }

    /**
     * Leaves out the trips without a place and uploads the others.
     */
    public void ignoreSchedules(String vin) {
        for (ScheduleDataEntity schedule : schedules) {
            if (!hasPlace(schedule)) {
                schedule.setModifyFlag(MODIFIED);
                JourneyHelperRegistry.getInstance().updateEventDb(schedule);
            }
        }
        upload(vin);
    }

    /**
     * A trip completed on the trip screen replaces its row.
     */
    public void onScheduleCompleted(ScheduleData scheduleData) {
        if (!(scheduleData instanceof ScheduleDataEntity)) {
            return;
        }
        ScheduleDataEntity completed = (ScheduleDataEntity) scheduleData;
        for (int i = 0; i < schedules.size(); i++) {
            if (TextUtils.equals(schedules.get(i).getUniqueId(), completed.getUniqueId())) {
                schedules.set(i, completed);
                view.refreshAdapter();
                return;
            }
        }
    }

    static boolean hasPlace(ScheduleData schedule) {
        return schedule.addrLat != null && schedule.addrLon != null;
    }

    private void upload(String vin) {
        view.showLoadingMessage(Utils.getApp().getString(R.string.vehicle_schedule_uploading));
        try {
            JourneyHelperRegistry.getInstance().uploadAllEventToCloud(vin, new IUploadListener() {
                @Override
                public void onSuccess() {
                    view.dismissLoadingDialog();
                    ToastUtils2.show(Utils.getApp().getString(R.string.vehicle_schedule_upload_success));
                    if (view instanceof Activity) {
                        ((Activity) view).setResult(Activity.RESULT_OK);
                        ((Activity) view).finish();
                    }
                }

                @Override
                public void onFail(ApiException apiException) {
                    view.dismissLoadingDialog();
                    view.showReUploadDialog(JourneyHelperRegistry.getInstance().queryAllUnModifyEventDb().size());
                }
            });
        } catch (RuntimeException e) {
            view.dismissLoadingDialog();
            ToastUtils2.show(e.getMessage());
        }
    }
}
