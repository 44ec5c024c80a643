/*
 * Builds the three anti-theft queries as Observables that post the car's VIN. Only once the caller
 * subscribes do they push each reply into the view. Failures of the last-status and photo queries
 * become a warning or a gallery error, and the function query stores its reply in AuthStateCache
 * before the view hears of it. Photo replies are mapped into VehiclePhoto items with a localized
 * direction name. Every callback reads getView() afresh and skips the view when it is null, so a
 * reply that arrives after the screen detaches is dropped.
 */
package com.welreria.vehicle.module.feature.security;

import com.blankj.utilcode.util.Utils;
import com.welreria.vehicle.R;
import com.welreria.vehicle.core.http.VehicleApiThrowableUtils;
import com.welreria.vehicle.core.http.VehicleBasicDataManager;
import com.welreria.vehicle.core.http.ErrorMessage;
import com.welreria.vehicle.main.bean.remoterequest.carcontrol.carinfo.VehicleCommandRequest;
import com.welreria.vehicle.main.bean.remoteresponse.carcontrol.carinfo.CarGalleryResponseBean;
import com.welreria.vehicle.main.bean.remoteresponse.carcontrol.carinfo.FunctionResponseBean;
import com.welreria.vehicle.main.bean.remoteresponse.carcontrol.remotecar.CarLastStatusResponseBean;
import com.welreria.vehicle.main.model.vo.VehiclePhoto;
import com.welreria.vehicle.main.model.vo.VehiclePhotoResult;
import com.welreria.vehicle.module.api.VehicleUrls;
import com.welreria.vehicle.module.common.AuthStateCache;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;

/**
 * vehicle/1.0/getLastStatus, vehicle/1.0/getFuncByVin and vehicle/1.0/getStolenPhotos.
 */
public class SecurityPresenterImpl extends SecurityPresenter {

    public SecurityPresenterImpl(SecurityView view) {
        super(view);
    }

    /**
     * Each of the three endpoints takes the same request body, which holds only the VIN.
     */
    private static VehicleCommandRequest requestFor(String vin) {
        VehicleCommandRequest request = new VehicleCommandRequest();
        request.setVin(vin);
        return request;
    }

    @Override
    public Observable<?> queryLastStatus(boolean showProgress, String vin) {
        // Nothing is sent here. The request starts when the returned Observable is subscribed, and
        // the doOnNext and doOnError hooks then run before the subscriber's own callbacks.
        return VehicleBasicDataManager.doPostToBean(VehicleUrls.GET_LAST_STATUS, requestFor(vin), CarLastStatusResponseBean.class)
                .doOnNext(response -> {
                    SecurityView view = getView();
                    if (view != null) {
                        view.showLastStatus(response);
                    }
                })
                .doOnError(throwable -> {
                    SecurityView view = getView();
                    // A warning shows only when the throwable parses into an ErrorMessage;
                    // otherwise the failure passes on to the subscriber with nothing shown.
                    ErrorMessage error = VehicleApiThrowableUtils.parseErrorMessageByThrowable(throwable);
                    if (view != null && error != null) {
                        view.showWarning(error.msg);
                    }
                });
    }

    @Override
    public Observable<?> queryFunctions(String vin) {
        return VehicleBasicDataManager.doPostToBean(VehicleUrls.GET_FUNC_BY_VIN, requestFor(vin), FunctionResponseBean.class)
                .doOnNext(functions -> {
                    // Caching comes before the view call, so anything that onFunctionLoaded
                    // triggers can already read this VIN's functions from AuthStateCache.
                    AuthStateCache.getInstance().putFunctions(vin, functions);
                    SecurityView view = getView();
                    if (view != null) {
                        view.onFunctionLoaded(vin, functions);
                    }
                });
    }

    @Override
    public Observable<?> queryPhotos(String vin) {
        return VehicleBasicDataManager.doPostToBean(VehicleUrls.GET_STOLEN_PHOTOS, requestFor(vin), CarGalleryResponseBean.class)
                .doOnNext(response -> {
                    SecurityView view = getView();
                    if (view != null) {
                        view.findPhotos(toResult(response));
                    }
                })
                .doOnError(throwable -> {
                    SecurityView view = getView();
                    ErrorMessage error = VehicleApiThrowableUtils.parseErrorMessageByThrowable(throwable);
                    if (view != null) {
                        // Unlike the status query, the gallery error reaches the view even when
                        // the throwable cannot be parsed, with "" in place of the numeric code.
                        view.showGalleryError(vin, error == null ? "" : String.valueOf(error.code));
                    }
                });
    }

    /**
     * Returns null when the reply or its data is missing, which findPhotos takes as no photos. A
     * null photo list instead gives an empty list that still carries the shooting time.
     */
    private static VehiclePhotoResult toResult(CarGalleryResponseBean response) {
        CarGalleryResponseBean.Data data = response == null ? null : response.getData();
        if (data == null) {
            return null;
        }
        List<VehiclePhoto> photos = new ArrayList<>();
        if (data.getVehicle_photos() != null) {
            for (CarGalleryResponseBean.PhotoInfo info : data.getVehicle_photos()) {
                if (info != null) {
                    // Direction is preferred and type is the fallback; when both are null the
                    // photo gets "" as its key and the overview name.
                    String direction = info.getDirection() != null ? info.getDirection() : info.getType();
                    photos.add(new VehiclePhoto(direction == null ? "" : direction, directionName(direction), info.getUrl()));
                }
            }
        }
        return new VehiclePhotoResult(photos, data.getShooting_time());
    }

    /**
     * The name shown under a photo, by its direction.
     */
    private static String directionName(String direction) {
        // Matching ignores case, and equalsIgnoreCase(null) is false, so a null or unknown
        // direction falls through to the overview name. For example, a lower-case variant of
        // TYPE_LEFT still gets the left label.
        if (CarGalleryResponseBean.PhotoInfo.TYPE_FRONT.equalsIgnoreCase(direction)) {
            return Utils.getApp().getString(R.string.vehicle_main_security_direction_front);
        } else if (CarGalleryResponseBean.PhotoInfo.TYPE_BACK.equalsIgnoreCase(direction)) {
            return Utils.getApp().getString(R.string.vehicle_main_security_direction_back);
        } else if (CarGalleryResponseBean.PhotoInfo.TYPE_LEFT.equalsIgnoreCase(direction)) {
            return Utils.getApp().getString(R.string.vehicle_main_security_direction_left);
        } else if (CarGalleryResponseBean.PhotoInfo.TYPE_RIGHT.equalsIgnoreCase(direction)) {
            return Utils.getApp().getString(R.string.vehicle_main_security_direction_right);
        }
        return Utils.getApp().getString(R.string.vehicle_main_security_direction_all);
    }
}
