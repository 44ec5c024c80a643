package com.welreria.vehicle.schedule.presenter;

import android.app.Activity;

import com.amap.api.services.core.PoiItem;
import com.blankj.utilcode.util.Utils;
import com.cyderen.sdk.core.listener.BMResultCallback;
import com.cyderen.sdk.core.net.exception.ApiException;
import com.cyderen.sdk.lbs.journey.bean.ScheduleData;
import com.cyderen.sdk.lbs.journey.bean.ScheduleDataEntity;
import com.cyderen.sdk.lbs.journey.helper.JourneyHelperRegistry;
import com.welreria.vehicle.R;
import com.welreria.vehicle.common.util.ToastUtils2;
import com.welreria.vehicle.schedule.contract.SchedulePresenter;
import com.welreria.vehicle.schedule.contract.ScheduleView;
import com.welreria.vehicle.schedule.event.ScheduleCompleteEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Saves the trip of the trip screen through the journey SDK: new and changed trips go to the
 * cloud, a calendar trip of the phone is changed in the phone's copy. Once saved the screen closes
 * with RESULT_OK.
 */
public class SchedulePresenterImpl implements SchedulePresenter {

    /** Type of a trip the user made in the app. */
    static final int SCHEDULE_TYPE_APP = 16;

    static final String DATA_SOURCE_APP = "app";

    private final ScheduleView view;

    public SchedulePresenterImpl(ScheduleView view) {
        this.view = view;
    }

    /**
     * Adds a trip to the place, from start to end (seconds).
     */
    public void addSchedule(String vin, String name, PoiItem poi, long startTime, long endTime) {
        ScheduleData data = new ScheduleData();
        data.scheduleName = name;
        data.poiID = poi.getPoiId();
        data.scheduleAddr = poi.getTitle();
        data.addrLat = poi.getLatLonPoint().getLatitude();
        data.addrLon = poi.getLatLonPoint().getLongitude();
        data.startTime = startTime;
        data.endTime = endTime;
        data.scheduleType = SCHEDULE_TYPE_APP;
        data.dataSource = DATA_SOURCE_APP;
        data.editable = 1;
        data.deletable = 1;
        long now = System.currentTimeMillis() / 1000;
        data.gmtCreate = now;
        data.gmtModified = now;
        view.showProgressDialog(Utils.getApp().getString(R.string.vehicle_schedule_saving));
        try {
            JourneyHelperRegistry.getInstance().addSchedule(vin, data, new SaveCallback(R.string.vehicle_schedule_add_success));
        } catch (RuntimeException e) {
            fail(e.getMessage());
        }
    }

    /**
     * Saves the changes of a trip in the cloud.
     */
    public void updateSchedule(String vin, ScheduleData data) {
        data.gmtModified = System.currentTimeMillis() / 1000;
        view.showProgressDialog(Utils.getApp().getString(R.string.vehicle_schedule_saving));
        try {
            JourneyHelperRegistry.getInstance().updateSchedule(vin, data, new SaveCallback(R.string.vehicle_schedule_update_success));
        } catch (RuntimeException e) {
            fail(e.getMessage());
        }
    }

    /**
     * Saves the completed calendar trip in the phone's copy and tells the list of trips to
     * complete.
     */
    public void updateLocalSchedule(ScheduleDataEntity entity) {
        try {
            JourneyHelperRegistry.getInstance().updateEventDb(entity);
        } catch (RuntimeException e) {
            ToastUtils2.show(e.getMessage());
            return;
        }
        EventBus.getDefault().post(new ScheduleCompleteEvent(entity));
        close();
    }

    private void fail(String message) {
        view.dismissProgressDialog();
        ToastUtils2.show(message);
    }

    private void close() {
        if (view instanceof Activity) {
            ((Activity) view).setResult(Activity.RESULT_OK);
            ((Activity) view).finish();
        }
    }

    private final class SaveCallback extends BMResultCallback<String> {

        private final int successText;

        SaveCallback(int successText) {
            this.successText = successText;
        }

        @Override
        public void onSuccess(String result) {
            view.dismissProgressDialog();
            ToastUtils2.show(Utils.getApp().getString(successText));
            close();
        }

        @Override
        public void onFail(ApiException apiException) {
            fail(apiException.getDisplayMessage());
        }
    }
}
