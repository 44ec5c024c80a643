/*
 * Sends each change of one authorization to the same update URL the list uses, with one request
 * class per kind of change, and reports the outcome to AuthDetailView. Every public action goes
 * through update, which shows a saving spinner, posts the request and hides the spinner when the
 * answer comes. A true data field counts as saved: it posts AuthItemChangedEvent with the grant
 * id, shows a toast and closes the page. Errors lead to a reopen-failed dialog, the server's own
 * message or a generic toast. The view may be gone by the time the answer arrives, so each step
 * checks getView first.
 */
package com.welreria.vehicle.business.auth.detail.presenter;

import android.text.TextUtils;

import com.welreria.vehicle.R;
import com.welreria.vehicle.base.BaseRequestBean;
import com.welreria.vehicle.business.auth.detail.AuthDetailView;
import com.welreria.vehicle.byod.auth.model.http.request.UpdateAuthItemEndTimeRequest;
import com.welreria.vehicle.byod.auth.model.http.request.UpdateAuthItemForeverRequest;
import com.welreria.vehicle.byod.auth.model.http.request.UpdateAuthItemStatusRequest;
import com.welreria.vehicle.byod.auth.model.http.response.UpdateAuthInfoResponse;
import com.welreria.vehicle.byodcore.auth.contract.presenter.AuthListPresenter;
import com.welreria.vehicle.byodcore.auth.event.AuthItemChangedEvent;
import com.welreria.vehicle.core.http.ErrorMessage;
import com.welreria.vehicle.core.http.VehicleBasicDataManager;
import com.welreria.vehicle.core.http.VehicleObserver;
import com.welreria.vehicle.module.base.presenter.BasePresenter2;
import com.welreria.vehicle.utils.UIUtils;

import org.greenrobot.eventbus.EventBus;

import io.reactivex.disposables.Disposable;

/**
 * Changes one phone authorization: forbid it, reopen it, give it a new end time (a negative end
 * time means "forever") or delete it. A saved change closes the page and tells the list.
 */
public class AuthDetailPresenter extends BasePresenter2<AuthDetailView> {

    /**
     * Operation codes sent in each request; they also pick the success toast and the error
     * handling. OP_DELETE takes the list presenter's value, so a delete sends the same code from
     * either page.
     */
    public static final int OP_FORBID = 1;
    public static final int OP_REOPEN = 2;
    public static final int OP_UPDATE_TIME = 3;
    public static final int OP_DELETE = AuthListPresenter.OP_DELETE;

    /** The server's answer when a reopened authorization has already ended. */
    static final int CODE_AUTH_ENDED = 43830;

    public void forbidAuth(long grantId) {
        update(grantId, new UpdateAuthItemStatusRequest(OP_FORBID, grantId), OP_FORBID);
    }

    /**
     * A reopen sends the period again, so a negative end time becomes the forever request here,
     * just as in updateAuthTime.
     */
    public void reopenAuth(long grantId, long grantStartTime, long grantEndTime) {
        update(grantId, timeRequest(OP_REOPEN, grantId, grantStartTime, grantEndTime), OP_REOPEN);
    }

    public void updateAuthTime(long grantId, long grantStartTime, long grantEndTime) {
        update(grantId, timeRequest(OP_UPDATE_TIME, grantId, grantStartTime, grantEndTime), OP_UPDATE_TIME);
    }

    public void deleteAuth(long grantId) {
        update(grantId, new UpdateAuthItemStatusRequest(OP_DELETE, grantId), OP_DELETE);
    }

    /**
     * Example: end -1 gives UpdateAuthItemForeverRequest(opType, grantId, start) with no end time;
     * an end of 0 or more gives the end-time request carrying both times.
     */
    private static BaseRequestBean timeRequest(int opType, long grantId, long start, long end) {
        return end < 0 ? new UpdateAuthItemForeverRequest(opType, grantId, start)
                : new UpdateAuthItemEndTimeRequest(opType, grantId, start, end);
    }

    private void update(long grantId, BaseRequestBean request, int opType) {
        AuthDetailView view = getView();
        if (view != null) {
            view.showLoading(UIUtils.getString(R.string.vehicle_byod_auth_saving));
        }
        // The subscription is handed to addDisposable in onSubscribe. The request is sent once and
        // is not retried.
        VehicleBasicDataManager.doPostToBean(AuthListPresenter.URL_UPDATE, request, UpdateAuthInfoResponse.class)
                .subscribe(new VehicleObserver<UpdateAuthInfoResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void doOnNext(UpdateAuthInfoResponse response) {
                        AuthDetailView view = getView();
                        if (view == null) {
                            return;
                        }
                        view.hideLoading();
                        // Only data equal to Boolean.TRUE counts as saved. A null response, null
                        // data or false all lead to the generic failure toast, and the page stays
                        // open.
                        if (response != null && Boolean.TRUE.equals(response.getData())) {
                            // The event is posted before closePage, so the list learns of the
                            // change to this grant even though this page is leaving.
                            EventBus.getDefault().post(new AuthItemChangedEvent(grantId));
                            view.showToast(UIUtils.getString(opType == OP_DELETE
                                    ? R.string.vehicle_byod_auth_delete_success : R.string.vehicle_byod_auth_alter_success));
                            view.closePage();
                        } else {
                            view.showToast(UIUtils.getString(R.string.vehicle_byod_auth_api_call_fail_with_server));
                        }
                    }

                    @Override
                    public void doOnError(Throwable throwable, ErrorMessage errorMessage) {
                        AuthDetailView view = getView();
                        if (view == null) {
                            return;
                        }
                        view.hideLoading();
                        // The ended-authorization code is handled specially only for a reopen. For
                        // any other operation the same code falls through to the server's message
                        // or the generic toast.
                        if (opType == OP_REOPEN && errorMessage.code == CODE_AUTH_ENDED) {
                            view.showReopenFailDialog();
                        } else if (!TextUtils.isEmpty(errorMessage.msg)) {
                            view.showTipDialog(errorMessage.msg);
                        } else {
                            view.showToast(UIUtils.getString(R.string.vehicle_byod_auth_api_call_fail_with_server));
                        }
                    }
                });
    }
}
