/*
 * addEvent and updateEvent both turn the form fields into the same request through build, which
 * derives the event type. Each then calls send with its own path and callback. send shows loading,
 * posts the request and reports success or failure to the callback. addEvent then confirms and
 * closes the activity, while updateEvent passes the result to the view. The view reference and the
 * subscription container are shared state: detachView clears both, and each response handler
 * checks the view first, so nothing reaches a detached screen.
 */
package com.welreria.vehicle.common.presenter;

import android.app.Activity;
import android.text.TextUtils;

import com.welreria.vehicle.R;
import com.welreria.vehicle.common.contract.EventEditView;
import com.welreria.vehicle.common.contract.EventPresenter;
import com.welreria.vehicle.core.http.ErrorMessage;
import com.welreria.vehicle.core.http.VehicleBasicDataManager;
import com.welreria.vehicle.core.http.VehicleObserver;
import com.welreria.vehicle.moment.bean.request.EventEditRequestBean;
import com.welreria.vehicle.moment.bean.response.EventEditResp;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Saves a reminder on the server. Its type follows from what is filled in: a car scene ("5"), a
 * time and a destination ("3"), a place ("4"), a time ("2"), or nothing to remind of ("1").
 */
public class EventPresenterImpl implements EventPresenter {

    /**
     * Both paths are posted through VehicleBasicDataManager with the same request shape.
     */
    static final String URL_ADD = "moment/1.0/addEvent";

    static final String URL_UPDATE = "moment/1.0/updateEvent";

    private EventEditView view;

    /**
     * Holds each in-flight request so that detachView can cancel it.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    public EventPresenterImpl(EventEditView view) {
        this.view = view;
    }

    /**
     * Adds a reminder; once saved the screen closes with RESULT_OK.
     */
    public void addEvent(Activity activity, String content, String eventTime, String longitude, String latitude,
                         String province, String city, String district, String address, String location,
                         String timeRepeatType, String repeatDay, String sceneCode, String sceneName, String sceneRepeat) {
        EventEditRequestBean request = build(eventTime, longitude, latitude, province, city, district, address, location,
                timeRepeatType, repeatDay, sceneCode, sceneName, sceneRepeat);
        request.setContent(content);
        // A failed save returns early. send has already shown any error message, and the screen
        // stays open.
        send(URL_ADD, request, saved -> {
            if (!saved) {
                return;
            }
            if (view != null) {
                view.showMessage(activity.getString(R.string.vehicle_moment_create_success));
            }
            // RESULT_OK tells the activity that started this one that a reminder was added.
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        });
    }

    /**
     * Changes when or where a reminder reminds; the screen is told through onUpdateFinished.
     */
    public void updateEvent(Activity activity, String eventId, String eventTime, String longitude, String latitude,
                            String province, String city, String district, String address, String location,
                            String timeRepeatType, String repeatDay, String sceneCode, String sceneName, String sceneRepeat) {
        EventEditRequestBean request = build(eventTime, longitude, latitude, province, city, district, address, location,
                timeRepeatType, repeatDay, sceneCode, sceneName, sceneRepeat);
        // The update request carries the id but no content, while addEvent sets content and no id.
        request.setEventId(eventId);
        send(URL_UPDATE, request, saved -> {
            if (view != null) {
                view.onUpdateFinished(saved);
            }
        });
    }

    @Override
    public void detachView() {
        view = null;
        // clear() disposes the pending requests but keeps the container usable, so later sends are
        // still tracked.
        disposables.clear();
    }

    /**
     * Checks run in priority order: a scene code wins over everything, then a location, split by
     * whether a time is set. For example, time "08:00" with a location and no scene gives "3",
     * while a scene with a time and a place still gives "5". TextUtils.isEmpty treats null and ""
     * the same.
     */
    static String eventType(String eventTime, String location, String sceneCode) {
        if (!TextUtils.isEmpty(sceneCode)) {
            return "5";
        }
        if (!TextUtils.isEmpty(location)) {
            return TextUtils.isEmpty(eventTime) ? "4" : "3";
        }
        return TextUtils.isEmpty(eventTime) ? "1" : "2";
    }

    private static EventEditRequestBean build(String eventTime, String longitude, String latitude, String province,
                                              String city, String district, String address, String location,
                                              String timeRepeatType, String repeatDay, String sceneCode,
                                              String sceneName, String sceneRepeat) {
        EventEditRequestBean request = new EventEditRequestBean();
        request.setEventType(eventType(eventTime, location, sceneCode));
        request.setEventTime(eventTime);
        request.setLongitude(longitude);
        request.setLatitude(latitude);
        request.setProvince(province);
        request.setCity(city);
        request.setDistrict(district);
        request.setAddress(address);
        request.setLocation(location);
        request.setTimeRepeatType(timeRepeatType);
        request.setTimeRepeatDay(repeatDay);
        request.setSceneCode(sceneCode);
        request.setSceneName(sceneName);
        request.setSceneRepeat(sceneRepeat);
        return request;
    }

    private interface SavedCallback {
        void onSaved(boolean saved);
    }

    private void send(String url, EventEditRequestBean request, SavedCallback callback) {
        if (view != null) {
            view.showLoading();
        }
        VehicleBasicDataManager.doPostToBean(url, request, EventEditResp.class)
                .subscribe(new VehicleObserver<EventEditResp>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registering the request on subscribe lets detachView cancel it even
                        // before a response arrives.
                        disposables.add(d);
                    }

                    @Override
                    public void doOnNext(EventEditResp response) {
                        // When the view was detached while waiting, the callback is skipped as
                        // well, so addEvent does not finish the activity.
                        if (view == null) {
                            return;
                        }
                        view.hideLoading();
                        callback.onSaved(true);
                    }

                    @Override
                    public void doOnError(Throwable throwable, ErrorMessage errorMessage) {
                        if (view == null) {
                            return;
                        }
                        view.hideLoading();
                        // Without an error message the screen shows no text, but the callback
                        // still receives false.
                        if (errorMessage != null) {
                            view.showMessage(errorMessage.msg);
                        }
                        callback.onSaved(false);
                    }
                });
    }
}
