/*
 * Drives the points screen. onSubscribe attaches a view, and each load method asks PointRepository
 * for data and reports the outcome back to that view. Every subscription is tied to the view's
 * DESTROY event through bindUntilEvent. Each callback rechecks the view, because onUnSubscribe may
 * clear it while a request is in flight. Loads must follow onSubscribe, since without a view they
 * return without sending anything. Total points and the expired count never report failure; errors
 * are logged and replaced with 0 or "0".
 */
package com.welreria.point.mvp;

import android.text.TextUtils;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.rm.kit.app.IViewDelegate;
import com.rm.lib.basemodule.model.http.ResultObserver;
import com.rm.lib.basemodule.model.sp.SharePreferenceHelper;
import com.rm.lib.basemodule.route.RouterManager;
import com.rm.lib.res.r.provider.ILoginService;
import com.rm.lib.res.r.provider.SwitcherService;
import com.welreria.point.bean.bo.PointRecordResponse;
import com.welreria.point.bean.dto.PointRecordRequest;
import com.welreria.point.model.PointRepository;

import javax.inject.Inject;

public class PointPresenter implements PointContract.IPointPresenter {
    private static final String TAG = "PointPresenter";
    private PointRepository repository;
    /**
     * Null until onSubscribe and again after onUnSubscribe; every load method and callback checks
     * it before use.
     */
    private PointContract.IPointView view;
    private SharePreferenceHelper sharePreferenceHelper;

    @Inject
    public PointPresenter(PointRepository repository, SharePreferenceHelper sharePreferenceHelper) {
        this.repository = repository;
        this.sharePreferenceHelper = sharePreferenceHelper;
    }

    @Override
    public void onSubscribe(PointContract.IPointView view) {
        this.view = view;
    }

    @Override
    public void onUnSubscribe() {
        view = null;
    }


    @Override
    public void getPointRecord(String userId, int pageNo, int pageSize) {
        // Builds the request from the page arguments plus the brand code and user token taken from
        // RouterManager services. A missing service leaves its field unset instead of failing.
        // Page values are sent as strings, so pageNo 2 and pageSize 20 become "2" and "20".
        PointRecordRequest pointRecordRequest = new PointRecordRequest();
        SwitcherService switcherService = RouterManager.getInstance().getService(SwitcherService.class);
        if (switcherService != null) {
            pointRecordRequest.setBrandCode(switcherService.getBrandCode());
        }
        ILoginService loginService = RouterManager.getInstance().getService(ILoginService.class);
        if (loginService != null) {
            pointRecordRequest.setToken(loginService.getUserToken());
        }
        pointRecordRequest.setPageNum(String.valueOf(pageNo));
        pointRecordRequest.setPageSize(String.valueOf(pageSize));
        pointRecordRequest.setUserId(userId);
        // The request is assembled before this check, but with no view nothing is sent, because
        // the view supplies the lifecycle binding below.
        if (view == null) {
            return;
        }
        // The request is serialized with Gson into the string payload the repository forwards to
        // the API. The chain stops emitting once the view reaches DESTROY.
        repository.getPointRecord(GsonUtils.toJson(pointRecordRequest)).compose(view.bindUntilEvent(IViewDelegate.ViewEvent.DESTROY))
                .subscribe(new ResultObserver<PointRecordResponse>() {
                    @Override
                    public void onSuccess(PointRecordResponse pointRecordResponse) {
                        if (view == null) {
                            return;
                        }
                        view.getPointRecordSuccess(pointRecordResponse);
                    }

                    // Loading emissions are ignored, so only final success or failure reaches the
                    // view.
                    @Override
                    public void onLoading(PointRecordResponse pointRecordResponse) {

                    }

                    @Override
                    public void onFailed(PointRecordResponse pointRecordResponse, Throwable e) {
                        if (view == null) {
                            return;
                        }
                        // Record loading is the only load here whose failure is reported to the
                        // view as a failure.
                        view.getPointRecordFailed();
                    }

                });
    }


    @Override
    public void getTotalPoint() {
        if (view == null) {
            return;
        }
        // An empty string is sent as the payload.
        repository.getTotalPoint("").compose(view.bindUntilEvent(IViewDelegate.ViewEvent.DESTROY))
                .subscribe(new ResultObserver<Integer>() {
                    @Override
                    public void onSuccess(Integer pointRecordResponse) {
                        if (view == null) {
                            return;
                        }
                        view.getTotalPointSuccess(pointRecordResponse);
                    }

                    @Override
                    public void onLoading(Integer pointRecordResponse) {

                    }

                    @Override
                    public void onFailed(Integer pointRecordResponse, Throwable e) {
                        if (view == null) {
                            return;
                        }
                        LogUtils.wTag(TAG, e.getMessage());
                        // A failed request is shown as a total of 0 rather than as an error, and
                        // the error message is logged under TAG.
                        view.getTotalPointSuccess(0);
                    }

                });
    }


    @Override
    public void getExpiredPointsCount() {
        if (view == null) {
            return;
        }
        // Like getTotalPoint, this sends an empty payload and is bound to the view's DESTROY
        // event.
        repository.getExpiredPointsCount("").compose(view.bindUntilEvent(IViewDelegate.ViewEvent.DESTROY))
                .subscribe(new ResultObserver<String>() {
                    @Override
                    public void onSuccess(String pointRecordResponse) {
                        if (view == null) {
                            return;
                        }
                        // Empty text and the literal string "null" are both normalized to "0", so
                        // the view always receives a displayable count.
                        if (TextUtils.isEmpty(pointRecordResponse) || "null".equals(pointRecordResponse)) {
                            pointRecordResponse = "0";
                        }
                        view.getExpiredPointsCountSuccess(pointRecordResponse);
                    }

                    @Override
                    public void onLoading(String pointRecordResponse) {

                    }

                    @Override
                    public void onFailed(String pointRecordResponse, Throwable e) {
                        if (view == null) {
                            return;
                        }
                        LogUtils.wTag(TAG, e.getMessage());
                        // As with the total, a failure is logged and shown as a count of "0".
                        view.getExpiredPointsCountSuccess("0");
                    }
                });
    }

}
