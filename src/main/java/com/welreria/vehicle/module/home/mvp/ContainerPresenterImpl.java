/*
 * Runs a home refresh as a round of two parts, the car list with the shown car's functions and the
 * MQTT permission check, and reports one result per round through a PublishSubject.
 * getRefreshObservable must be called first, because it opens the round. Each request captures the
 * current subject and acts on the round only if that subject is still current, so replies from a
 * superseded round are ignored. The car list is cached per mobile number on arrival, and the
 * function request for the car to show runs before the list reaches the view. Scan login is a
 * separate request outside any round.
 */
package com.welreria.vehicle.module.home.mvp;

import android.text.TextUtils;

import com.blankj.utilcode.util.AppUtils;
import com.welreria.vehicle.carlist.CarListHelper;
import com.welreria.vehicle.common.bean.remoteresponse.CarListInfoResponseBean;
import com.welreria.vehicle.core.component.datastore.VehicleBusinessCacheManager;
import com.welreria.vehicle.core.http.ErrorMessage;
import com.welreria.vehicle.core.http.VehicleBasicDataManager;
import com.welreria.vehicle.core.http.VehicleObserver;
import com.welreria.vehicle.main.bean.MqttIsWhiteRequest;
import com.welreria.vehicle.main.bean.remoterequest.carcontrol.carinfo.QRLoginRequestBean;
import com.welreria.vehicle.main.bean.remoterequest.carcontrol.carinfo.VehicleCommandRequest;
import com.welreria.vehicle.main.bean.remoterequest.lovecar.FindBoundVinListRequestBean;
import com.welreria.vehicle.main.bean.remoteresponse.carcontrol.carinfo.FunctionResponseBean;
import com.welreria.vehicle.main.bean.remoteresponse.carcontrol.carinfo.QRLoginResponseBean;
import com.welreria.vehicle.module.api.VehicleUrls;
import com.welreria.vehicle.module.common.AuthStateCache;
import com.welreria.vehicle.module.util.SecurityAlarmConfig;
import com.welreria.vehicle.utils.GsonUtils;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.PublishSubject;

/**
 * The car list comes from user/4.2/findBoundVinList; the functions of the car to show from
 * vehicle/1.0/getFuncByVin go into AuthStateCache before the home gets the list, and the reply is
 * cached for the next start. vehicle/1.0/mqttIsWhite says whether the car may use MQTT.
 */
public class ContainerPresenterImpl extends ContainerPresenter {

    /**
     * These are the only values a round emits; it emits fail if any of its parts failed.
     */
    static final String RESULT_SUCCESS = "success";
    static final String RESULT_FAIL = "fail";

    private PublishSubject<String> roundResult;

    /**
     * Counts the round's parts still outstanding. It starts at 2, and the part that brings it to 0
     * emits the result.
     */
    private final AtomicInteger pending = new AtomicInteger();

    /**
     * Set by any failing part and read only by the part that finishes last.
     */
    private volatile boolean roundFailed;

    public ContainerPresenterImpl(ContainerView view) {
        super(view);
    }

    @Override
    public Observable<String> getRefreshObservable() {
        // An unfinished previous round is completed without a value, so its subscribers get no
        // result, and its late replies fail the round == roundResult checks below.
        if (roundResult != null && !roundResult.hasComplete()) {
            roundResult.onComplete();
        }
        roundResult = PublishSubject.create();
        // Two parts per round: refreshCarList ends in deliverCarList or in its own error callback,
        // and refreshVehicleStatus ends in either of its callbacks.
        pending.set(2);
        roundFailed = false;
        return roundResult;
    }

    /**
     * One request of the round is done; the last one reports the round.
     */
    private void finishRequest(boolean success) {
        if (!success) {
            roundFailed = true;
        }
        // Read into a local so the emission goes to the subject in place at this moment.
        PublishSubject<String> result = roundResult;
        // Example: the status part succeeds first (2→1, nothing emitted), then the car list fails
        // (1→0), so the round emits "fail" and completes.
        if (pending.decrementAndGet() == 0 && result != null) {
            result.onNext(roundFailed ? RESULT_FAIL : RESULT_SUCCESS);
            result.onComplete();
        }
    }

    @Override
    public void refreshCarList(String vin) {
        // Captured before the request, so the reply can tell whether a newer round has started in
        // the meantime.
        final PublishSubject<String> round = roundResult;
        VehicleBasicDataManager.doPostToBean(VehicleUrls.FIND_BOUND_VIN_LIST, new FindBoundVinListRequestBean(), CarListInfoResponseBean.class)
                .subscribe(new VehicleObserver<CarListInfoResponseBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void doOnNext(CarListInfoResponseBean response) {
                        // The list is cached even when its round has been superseded.
                        SecurityAlarmConfig.getInstance(null).putCarListCache(VehicleBusinessCacheManager.getMobile(), GsonUtils.obj2Json(response));
                        if (round == roundResult) {
                            // The car-list part of the round does not finish here; loadFunctions
                            // finishes it once the functions are in.
                            loadFunctions(vin, response);
                        }
                    }

                    @Override
                    public void doOnError(Throwable throwable, ErrorMessage errorMessage) {
                        ContainerView view = getView();
                        if (view != null && errorMessage != null) {
                            view.showErrorHud(errorMessage.msg);
                        }
                        if (round == roundResult) {
                            // A list failure finishes the part as failed without calling
                            // onCarListLoaded.
                            finishRequest(false);
                        }
                    }
                });
    }

    /**
     * The car the home will show (the wanted VIN when bound, else the first car) gets its
     * function list before the home sees the car list.
     */
    private void loadFunctions(String vin, CarListInfoResponseBean response) {
        String showVin = null;
        CarListInfoResponseBean.DataBean data = response == null ? null : (CarListInfoResponseBean.DataBean) response.getData();
        if (data != null && data.getBound_vin_list() != null) {
            List<CarListInfoResponseBean.CarInfoDetail> cars = CarListHelper.filterCarList(data.getBound_vin_list());
            if (!cars.isEmpty()) {
                // Example: if filtering leaves cars B and C, a wanted VIN of C shows C, while a
                // wanted VIN of A shows B.
                showVin = CarListHelper.containsVin(vin, cars) ? vin : cars.get(0).getVin();
            }
        }
        // With no car to show, the list goes to the view at once and the part counts as a success.
        if (TextUtils.isEmpty(showVin)) {
            deliverCarList(response, true);
            return;
        }
        VehicleCommandRequest request = new VehicleCommandRequest();
        request.setVin(showVin);
        final String functionVin = showVin;
        // Captured again here, since a new round may have begun while the list was loading.
        final PublishSubject<String> round = roundResult;
        VehicleBasicDataManager.doPostToBean(VehicleUrls.GET_FUNC_BY_VIN, request, FunctionResponseBean.class)
                .subscribe(new VehicleObserver<FunctionResponseBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void doOnNext(FunctionResponseBean functions) {
                        // Functions are cached before the list is delivered, so the home finds
                        // them in AuthStateCache when it draws the car.
                        AuthStateCache.getInstance().putFunctions(functionVin, functions);
                        if (round == roundResult) {
                            deliverCarList(response, true);
                        }
                    }

                    @Override
                    public void doOnError(Throwable throwable, ErrorMessage errorMessage) {
                        // The car still shows; its functions stay locked.
                        if (round == roundResult) {
                            // Passing false marks the round failed even though the list still
                            // reaches the view.
                            deliverCarList(response, false);
                        }
                    }
                });
    }

    /**
     * The view gets the list before finishRequest runs, so the list is in place before the round's
     * result can be emitted.
     */
    private void deliverCarList(CarListInfoResponseBean response, boolean success) {
        ContainerView view = getView();
        if (view != null) {
            view.onCarListLoaded(response);
        }
        finishRequest(success);
    }

    @Override
    public void refreshVehicleStatus(String vin) {
        final PublishSubject<String> round = roundResult;
        // The request carries the app version along with the VIN.
        MqttIsWhiteRequest request = new MqttIsWhiteRequest(vin, AppUtils.getAppVersionName());
        VehicleBasicDataManager.doPostToBeanData(VehicleUrls.MQTT_IS_WHITE, request, Boolean.class)
                .subscribe(new VehicleObserver<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void doOnNext(Boolean white) {
                        ContainerView view = getView();
                        if (view != null) {
                            // Boolean.TRUE.equals treats a null reply as false, which gives the
                            // same disabled state as an error.
                            if (Boolean.TRUE.equals(white)) {
                                view.onPinCodeChanged(vin);
                            } else {
                                view.updateMqttState(vin, false);
                            }
                        }
                        if (round == roundResult) {
                            finishRequest(true);
                        }
                    }

                    @Override
                    public void doOnError(Throwable throwable, ErrorMessage errorMessage) {
                        ContainerView view = getView();
                        if (view != null) {
                            // A failed check also leaves MQTT off for this car and fails the
                            // round.
                            view.updateMqttState(vin, false);
                        }
                        if (round == roundResult) {
                            finishRequest(false);
                        }
                    }
                });
    }

    @Override
    public void loginByScan(String qrCode) {
        ContainerView view = getView();
        // Without a view nothing is sent, since neither outcome could be shown.
        if (view == null) {
            return;
        }
        // An empty code is refused locally with an error hud, and no request is made.
        if (TextUtils.isEmpty(qrCode)) {
            view.showErrorHud("二维码无效");
            return;
        }
        QRLoginRequestBean request = new QRLoginRequestBean();
        request.code = qrCode;
        VehicleBasicDataManager.doPostToBean(VehicleUrls.QR_LOGIN, request, QRLoginResponseBean.class)
                .subscribe(new VehicleObserver<QRLoginResponseBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void doOnNext(QRLoginResponseBean response) {
                        ContainerView current = getView();
                        if (current != null) {
                            current.showQscanLoginSuccess();
                        }
                    }

                    @Override
                    public void doOnError(Throwable throwable, ErrorMessage errorMessage) {
                        ContainerView current = getView();
                        if (current != null) {
                            // An error that could not be parsed still reaches the view, as an
                            // empty message.
                            current.showErrorHud(errorMessage == null ? "" : errorMessage.msg);
                        }
                    }
                });
    }
}
