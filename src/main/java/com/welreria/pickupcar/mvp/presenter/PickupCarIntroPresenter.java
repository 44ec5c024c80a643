/*
 * Fetches the user's maintenance booking orders for the pick-up car intro screen. The result is
 * reported through two view callbacks, one for the list and one for an error text. The request
 * runs only when both the repository and the view are present, and it is bound to the view's
 * DESTROY event. It shows a loading indicator that each outcome closes. The view is attached by
 * onSubscribe and detached by onUnSubscribe.
 */
package com.welreria.pickupcar.mvp.presenter;

import com.rm.kit.app.IViewDelegate;
import com.rm.kit.widget.loading.Loading;
import com.rm.lib.basemodule.model.http.ResultObserver;
import com.rm.lib.basemodule.model.http.data.BaseResponseException;
import com.rm.lib.basemodule.model.sp.SharePreferenceHelper;
import com.welreria.pickupcar.R;
import com.welreria.pickupcar.bean.vo.MaintenanceOrderViewData;
import com.welreria.pickupcar.model.repository.PickUpCarRepository;
import com.welreria.pickupcar.mvp.contract.PickupCarIntroContract;

import java.util.List;

import javax.inject.Inject;

public class PickupCarIntroPresenter implements PickupCarIntroContract.Presenter {

    private PickupCarIntroContract.View mView;

    private PickUpCarRepository repository;
    
    private SharePreferenceHelper sharePreferenceHelper;

    @Inject
    public PickupCarIntroPresenter(PickUpCarRepository repository, SharePreferenceHelper sharePreferenceHelper) {
        this.repository = repository;
        this.sharePreferenceHelper = sharePreferenceHelper;
    }

    @Override
    public void onSubscribe(PickupCarIntroContract.View view) {
        this.mView = view;
    }

    @Override
    public void onUnSubscribe() {
        this.mView = null;
    }

    /**
     * 获取用户的保养预约订单
     */
    @Override
    public void findMaintenanceBookingOrderByUser() {
        // When either the repository or the view is absent, neither callback fires and no loading
        // indicator appears.
        if (null == repository || null == mView) {
            return;
        }
        // The repository call takes no arguments; composing with bindUntilEvent(DESTROY) ties the
        // observer to the view's lifecycle.
        repository.getMaintainOrderList()
                .compose(mView.bindUntilEvent(IViewDelegate.ViewEvent.DESTROY))
                .subscribe(new ResultObserver<List<MaintenanceOrderViewData>>() {
                    @Override
                    public void onLoading(List<MaintenanceOrderViewData> response) {
                        Loading.show(mView.getAppActivity());
                    }

                    @Override
                    public void onSuccess(List<MaintenanceOrderViewData> response) {
                        Loading.dismiss(mView.getAppActivity());
                        // The list goes to the view without a null or empty check, so the view's
                        // callback receives whatever the stream delivered.
                        mView.callbackMaintenanceBookingOrderByUser(response);
                    }

                    @Override
                    public void onFailed(List<MaintenanceOrderViewData> response, Throwable throwable) {
                        
                        Loading.dismiss(mView.getAppActivity());
                        // A BaseResponseException supplies its own server message; any other
                        // throwable maps to the generic pickupcar_no_net_info string. Either text
                        // goes to the view's error callback instead of a toast.
                        if (throwable instanceof BaseResponseException) {
                            mView.callbackMaintenanceBookingOrderByUserError(((BaseResponseException) throwable)
                                    .getErrorMessage());
                        }else {
                            mView.callbackMaintenanceBookingOrderByUserError(mView.getAppActivity().getResources().
                                    getString(R.string.pickupcar_no_net_info));
                        }
                    }
                });
    }
}
